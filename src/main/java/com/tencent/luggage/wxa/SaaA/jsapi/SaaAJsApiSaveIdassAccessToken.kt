/*
 * Checks that the module passed a non-empty accessToken, hands it to SdkAttrMgr and answers ok.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import com.tencent.luggage.SaaAMgr.SdkAttrMgr
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import org.json.JSONObject

/** Keeps the module's idaas access token; later cloud calls send it as a header. */
class SaaAJsApiSaveIdassAccessToken : AppBrandAsyncJsApi<AppBrandComponent>() {
    private companion object {
        const val NAME = "saveIdassAccessToken"
        const val CTRL_INDEX = -2
    }

    override fun invoke(env: AppBrandComponent?, data: JSONObject, callbackId: Int) {
        if (env == null) {
            return
        }
        val token = data.optString("accessToken")
        // A missing key and an empty string both fail here, since optString gives an empty string
        // for either.
        if (token.isEmpty()) {
            env.callback(callbackId, makeReturnJson("fail:accessToken is empty"))
            return
        }
        // Every valid call passes its token on; nothing here compares it with a stored one.
        SdkAttrMgr.instance().setIdassAccessToken(token)
        env.callback(callbackId, makeReturnJson("ok"))
    }
}
