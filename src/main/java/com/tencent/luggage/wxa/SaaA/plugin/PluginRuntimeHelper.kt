/*
 * Keeps the runtime passed to init and forwards each event string, together with that runtime, to
 * every plugin in NativePluginManager. Events that arrive before init are dropped.
 */
package com.tencent.luggage.wxa.SaaA.plugin

import com.tencent.mm.plugin.appbrand.AppBrandRuntime

/** Passes the running module's runtime events to the plugins. */
object PluginRuntimeHelper {
    private var runtime: AppBrandRuntime? = null

    fun init(runtime: AppBrandRuntime) {
        this.runtime = runtime
    }

    fun receive(event: String) {
        // Copying the field into a local gives the loop a non-null value even if init runs again
        // in the meantime.
        val rt = runtime ?: return
        NativePluginManager.plugins.forEach { it.onRuntimeEvent(event, rt) }
    }
}
