// Stand-in for the web-view extension module ("xweb", not in this source): its hit report is only logged.
package com.tencent.luggage.standalone_ext

import com.tencent.mm.plugin.appbrand.AppBrandRuntime
import com.tencent.mm.sdk.platformtools.Log

object XWebHitReporter {
    fun reportHit(runtime: AppBrandRuntime) {
        Log.i("XWebHitReporter", "hit ${runtime.appId}")
    }
}
