/*
 * Handles the verifyPlugin call. It reads nativePluginId and answers ok with installed set by
 * whether NativePluginManager returns info for that id; a missing id fails instead.
 */
package com.tencent.mm.plugin.appbrand.jsapi

import com.tencent.luggage.wxa.SaaA.plugin.NativePluginManager
import org.json.JSONObject

/** Answers whether the native plugin nativePluginId is installed in the host app. */
class SaaAJsApiVerifyPlugin : AppBrandAsyncJsApi<AppBrandComponent>() {
    private companion object {
        const val NAME = "verifyPlugin"
        const val CTRL_INDEX = -2
    }

    override fun invoke(env: AppBrandComponent?, data: JSONObject, callbackId: Int) {
        if (env == null) {
            return
        }
        // optString yields an empty string for a missing key, so absent and empty ids both take
        // the fail path.
        val id = data.optString("nativePluginId")
        if (id.isEmpty()) {
            env.callback(callbackId, makeReturnJson("fail:nativePluginId is null"))
            return
        }
        val installed = NativePluginManager.getNativePluginInfo(id) != null
        env.callback(callbackId, makeReturnJson("ok", mapOf("installed" to installed)))
    }
}
