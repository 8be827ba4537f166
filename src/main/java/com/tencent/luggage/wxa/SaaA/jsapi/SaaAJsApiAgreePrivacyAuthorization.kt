/*
 * Records that the user accepted the privacy terms and answers ok. The request data is never read,
 * so any call with a non-null env counts as consent. A null env returns before anything is saved.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import com.tencent.luggage.SaaAMgr.SaaaPrivacy
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import org.json.JSONObject

/** The user agreed to the privacy terms inside the module: the consent is saved. */
class SaaAJsApiAgreePrivacyAuthorization : AppBrandAsyncJsApi<AppBrandComponent>() {
    private companion object {
        const val NAME = "agreePrivacyAuthorization"
        const val CTRL_INDEX = -2
    }

    override fun invoke(env: AppBrandComponent?, data: JSONObject, callbackId: Int) {
        if (env == null) {
            return
        }
        SaaaPrivacy.saveAcceptPrivacy(true)
        env.callback(callbackId, makeReturnJson("ok"))
    }
}
