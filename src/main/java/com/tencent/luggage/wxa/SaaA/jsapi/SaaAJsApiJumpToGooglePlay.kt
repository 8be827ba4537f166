/*
 * Builds a view intent for an app's store page and starts it. It prefers the store app's own
 * scheme when something can handle it and falls back to the web page otherwise. packageName
 * defaults to the host app's own package when it is missing or empty.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import org.json.JSONObject
import saaa.shared.hook.ActivityStartHook

/** Opens an app's store page (this app's unless packageName is given), in the store app or else the browser. */
class SaaAJsApiJumpToGooglePlay : AppBrandAsyncJsApi<AppBrandComponent>() {
    private companion object {
        const val NAME = "jumpToGooglePlay"
        const val CTRL_INDEX = -2
    }

    override fun invoke(env: AppBrandComponent?, data: JSONObject, callbackId: Int) {
        if (env == null) {
            return
        }
        val pkg = data.optString("packageName").ifEmpty { env.context.packageName }
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg"))
        // resolveActivity probes the market intent first, so the web fallback is chosen without
        // needing an exception.
        val intent = if (market.resolveActivity(env.context.packageManager) != null) market
        else Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$pkg"))
        try {
            ActivityStartHook.beforeStartActivity(env.context, intent)
            env.context.startActivity(intent)
            env.callback(callbackId, makeReturnJson("ok"))
        } catch (e: ActivityNotFoundException) {
            env.callback(callbackId, makeReturnJson("fail:no app can open the store page"))
        }
    }
}
