/*
 * Handles a JS call that looks up a native plugin by the id in nativePluginId and answers with the
 * names of its sync and async methods. Every path with a non-null component ends in exactly one
 * callback: a fail message for an empty id or an unknown plugin, otherwise ok with a pluginInfo
 * object.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import com.tencent.luggage.wxa.SaaA.plugin.NativePluginManager
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import com.tencent.mm.sdk.platformtools.Log
import org.json.JSONObject

class SaaAJsApiSendNativePluginsMsg: AppBrandAsyncJsApi<AppBrandComponent>() {
    private companion object {
        @Deprecated("")
        const val NAME = "sendNativePluginsMsg"

        @Deprecated("")
        const val TAG = NAME

        @Deprecated("")
        const val CTRL_INDEX = -2
    }

    override fun invoke(env: AppBrandComponent?, data: JSONObject, callbackId: Int) {
        if (env == null) {
            return
        }

        var errorMsg: String
        // optString yields an empty string for a missing key, so an absent id also takes the fail
        // branch below.
        data.optString("nativePluginId").let {
            if (it.isNullOrEmpty()) {
                Log.w(TAG, "nativePluginId is null")
                errorMsg = "fail:nativePluginId is null"
                env.callback(callbackId, makeReturnJson(errorMsg))
            } else {
                // The let block always returns true, so the comparison with null holds only when
                // getNativePluginInfo found nothing; the inner map named data shadows the request
                // parameter.
                if (NativePluginManager.getNativePluginInfo(it, env)?.let { nativePlugin ->
                    val data = HashMap<String, Any?>()
                    data["synMethodList"] = nativePlugin.syncApiNames
                    data["asynMethodList"] = nativePlugin.asyncApiNames
                    Log.i(TAG, "invoke $it!")
                    val map = HashMap<String, Any?>()
                    map["pluginInfo"] = data
                    env.callback(callbackId, makeReturnJson("ok", map))
                    true
                } == null) {
                    Log.e(TAG, "$it nativePlugin is null")
                    errorMsg = "fail:$it nativePlugin is null"
                    env.callback(callbackId, makeReturnJson(errorMsg))
                }
            }
        }
    }
}
