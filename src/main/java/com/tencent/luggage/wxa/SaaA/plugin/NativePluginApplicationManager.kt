/*
 * Runs onApplicationCreate on every plugin, which also loads the plugin list on first use.
 */
package com.tencent.luggage.wxa.SaaA.plugin

import android.app.Application

object NativePluginApplicationManager {
    /** Runs each plugin's application hook. */
    fun runOnCreate(app: Application) {
        NativePluginManager.plugins.forEach { it.onApplicationCreate(app) }
    }
}
