/*
 * Plugins may implement this alongside PluginInterface, and NativePluginManager.privacyPlugin
 * returns the first plugin that does.
 */
package com.tencent.luggage.wxa.SaaA.plugin

import android.content.Context

/** A plugin that runs its own privacy consent flow. */
interface NativePrivacyPluginInterface {
    /** Shown when the user declines the terms and the app stays. */
    fun launchRejectedActivity(ctx: Context)

    fun onPluginPrivacyResult(result: Boolean)
}
