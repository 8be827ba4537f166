/*
 * Lets JS switch the ad splash on or off through SaaAAdManager and always answers ok once a
 * component is present.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import com.tencent.luggage.wxa.SaaA.utils.SaaAAdManager
import com.tencent.mm.plugin.appbrand.AppBrandComponentWxaShared
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi
import org.json.JSONObject

class SaaAJsApiSetEnableAdSplash: AppBrandAsyncJsApi<AppBrandComponentWxaShared>() {
    private companion object {
        @Deprecated("")
        const val NAME = "setEnableAdSplash"

        @Deprecated("")
        const val TAG = "SaaAJsApiSetEnableAdSplash"

        @Deprecated("")
        const val CTRL_INDEX = -2
    }
    override fun invoke(env: AppBrandComponentWxaShared?, data: JSONObject, callbackId: Int) {
        if (env == null) {
            return
        }
        // optBoolean yields false for a missing or non-boolean key, so a call without enable turns
        // the splash off.
        val enable = data.optBoolean("enable")
        SaaAAdManager.setAdSplashEnable(enable)
        env.callback(callbackId, makeReturnJson("ok"))
    }
}
