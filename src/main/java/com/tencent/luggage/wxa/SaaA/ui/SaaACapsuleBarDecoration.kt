/*
 * Replaces the handlers on a runtime's capsule bar. Each Runnable captures the runtime it was
 * built for, so apply must run once for every runtime.
 */
package com.tencent.luggage.wxa.SaaA.ui

import com.tencent.luggage.wxa.SaaA.ui.SaaAActionSheet.SaaAActionSheet
import com.tencent.mm.plugin.appbrand.AppBrandRuntime

/** The capsule bar of a module's pages: "more" opens the SDK's action sheet, "close" sends the module to the background. */
class SaaACapsuleBarDecoration {
    fun apply(runtime: AppBrandRuntime) {
        val bar = runtime.decorWidgetFactory.capsuleBar
        bar.onMore = Runnable { SaaAActionSheet.instance.show(runtime.context) }
        bar.onClose = Runnable { runtime.runtimeContainer.close(runtime, null) }
    }
}
