/*
 * Checks that the url has a scheme, then either opens it directly or first asks the user in a
 * dialog. It answers with an ActionCode value telling which path ran and whether the start worked.
 * open is shared by both paths and turns any start failure into false.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import com.tencent.luggage.wxa.SaaA.R
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import com.tencent.mm.sdk.platformtools.Log
import org.json.JSONObject
import saaa.shared.hook.ActivityStartHook

/**
 * Opens a url in the app that handles it; with showDialog the user confirms first. The outcome is
 * answered as actionCode (ActionCode).
 */
class SaaAJsApiSaaaOpenUrl : AppBrandAsyncJsApi<AppBrandComponent>() {
    private companion object {
        const val NAME = "openUrl"
        const val TAG = "SaaA.SaaAJsApiSaaaOpenUrl"
        const val CTRL_INDEX = -2
    }

    /**
     * Every exception from the hook or from startActivity is caught and logged, not only a missing
     * handler.
     */
    private fun open(env: AppBrandComponent, url: String): Boolean = try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        ActivityStartHook.beforeStartActivity(env.context, intent)
        env.context.startActivity(intent)
        true
    } catch (e: Exception) {
        Log.w(TAG, "open $url fail: $e")
        false
    }

    override fun invoke(env: AppBrandComponent?, data: JSONObject, callbackId: Int) {
        if (env == null) {
            return
        }
        val url = data.optString("url")
        // A url without a scheme, such as a bare host name or an empty string, fails here with
        // FAIL_OPEN.
        if (Uri.parse(url).scheme.isNullOrEmpty()) {
            env.callback(callbackId, makeReturnJson("fail:invalid url", mapOf("actionCode" to ActionCode.FAIL_OPEN.value)))
            return
        }
        val activity = env.context as? Activity
        // Without an Activity the dialog is skipped and the url opens at once, even when
        // showDialog is true.
        if (!data.optBoolean("showDialog") || activity == null) {
            val code = if (open(env, url)) ActionCode.OPEN_URL else ActionCode.FAIL_OPEN
            env.callback(callbackId, makeReturnJson(if (code == ActionCode.OPEN_URL) "ok" else "fail", mapOf("actionCode" to code.value)))
            return
        }
        // Cancel and back both answer fail cancel with no actionCode. Only the confirm button
        // reports DIALOG_OPEN or DIALOG_FAIL_OPEN.
        env.scheduleToUiThread {
            AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.saaa_open_url_confirm, url))
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    val code = if (open(env, url)) ActionCode.DIALOG_OPEN else ActionCode.DIALOG_FAIL_OPEN
                    env.callback(callbackId, makeReturnJson(if (code == ActionCode.DIALOG_OPEN) "ok" else "fail", mapOf("actionCode" to code.value)))
                }
                .setNegativeButton(android.R.string.cancel) { _, _ -> env.callback(callbackId, makeReturnJson("fail cancel")) }
                .setOnCancelListener { env.callback(callbackId, makeReturnJson("fail cancel")) }
                .show()
        }
    }
}
