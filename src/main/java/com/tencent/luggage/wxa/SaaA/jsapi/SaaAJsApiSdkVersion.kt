/*
 * Answers every sdkVersion call with the fixed SDK_VERSION string under the sdkVersion key. The
 * request data is ignored, and a null env gets no answer.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import org.json.JSONObject

class SaaAJsApiSdkVersion : AppBrandAsyncJsApi<AppBrandComponent>() {
    private companion object {
        const val NAME = "sdkVersion"
        const val CTRL_INDEX = -2
        const val SDK_VERSION = "1.5.4"
    }

    override fun invoke(env: AppBrandComponent?, data: JSONObject, callbackId: Int) {
        if (env == null) {
            return
        }
        env.callback(callbackId, makeReturnJson("ok", mapOf("sdkVersion" to SDK_VERSION)))
    }
}
