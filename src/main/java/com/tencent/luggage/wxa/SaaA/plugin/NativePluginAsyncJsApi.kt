/*
 * Adapts a plugin's callback-style method to the async JsApi contract. invoke passes the request
 * data as args, and each callback result is answered as ok with that result under data.
 */
package com.tencent.luggage.wxa.SaaA.plugin

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import org.json.JSONObject

/** A plugin's asynchronous JsApi: called by name, or through invokeNativePluginMethod. */
abstract class NativePluginAsyncJsApi : AppBrandAsyncJsApi<AppBrandComponent>() {
    abstract fun invoke(args: JSONObject?, callback: (Any) -> Unit)

    override fun invoke(env: AppBrandComponent, data: JSONObject, callbackId: Int) {
        invoke(data) { result -> env.callback(callbackId, makeReturnJson("ok", mapOf("data" to result))) }
    }
}
