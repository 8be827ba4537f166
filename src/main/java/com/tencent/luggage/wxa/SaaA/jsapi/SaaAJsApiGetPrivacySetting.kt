/*
 * Tells the mini program whether it still needs to ask for privacy authorization, based on
 * SaaaPrivacy's current state, and always answers "ok".
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import com.tencent.luggage.SaaAMgr.SaaaPrivacy
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import org.json.JSONObject

class SaaAJsApiGetPrivacySetting : AppBrandAsyncJsApi<AppBrandComponent>(){

    private companion object {
        private const val TAG = "SaaA.SaaAJsApigetPrivacySetting"
        const val NAME = "getPrivacySetting"
        const val CTRL_INDEX: Int = -2
    }

    override fun invoke(env: AppBrandComponent, data: JSONObject, callbackId: Int) {
        val resultMap = HashMap<String, Any>()
        // True only when isAcceptPrivacy() compares equal to false; any other result gives false.
        resultMap["needAuthorization"] = SaaaPrivacy.isAcceptPrivacy() == false
        env.callback(callbackId, makeReturnJson("ok", resultMap))
    }
}
