/*
 * Forwards a module message to the host listener registered in AppMsgManager under the method
 * name. It answers ok with whatever that listener replies as data.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import com.tencent.luggage.wxa.SaaA.utils.AppMsgManager
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import org.json.JSONObject

/** The module sends {method, param} to the host app's listener of that name; its reply is the result. */
class SaaAJsApiSendExtNative : AppBrandAsyncJsApi<AppBrandComponent>() {
    private companion object {
        const val NAME = "sendExtNative"
        const val CTRL_INDEX = -2
    }

    override fun invoke(env: AppBrandComponent?, data: JSONObject, callbackId: Int) {
        if (env == null) {
            return
        }
        val method = data.optString("method")
        // An unregistered method fails at once, and the fail text names the method.
        if (!AppMsgManager.has(method)) {
            env.callback(callbackId, makeReturnJson("fail:no listener for $method"))
            return
        }
        // A missing or non-object param is sent as an empty JSONObject.
        AppMsgManager.receive(method, data.optJSONObject("param") ?: JSONObject()) { reply ->
            env.callback(callbackId, makeReturnJson("ok", mapOf("data" to reply)))
        }
    }
}
