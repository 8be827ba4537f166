/*
 * Handles the registerOpenApp JS call: it reads an app id from the call data, creates and
 * registers an OpenSDK IWXAPI for it, hands that client to OpenSDKApiClient, and then answers ok.
 * The id and the client are kept on the handler instance, so each successful call replaces the
 * ones left by the previous call.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import com.tencent.luggage.opensdk.OpenSDKApiClient
import com.tencent.luggage.wxaapi.internal.WxaApiConstants
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import com.tencent.mm.sdk.platformtools.MMApplicationContext

import org.json.JSONObject

class SaaAJsApiReigisterOpenApp : AppBrandAsyncJsApi<AppBrandComponent>() {
    companion object {
        const val NAME = "registerOpenApp"
        const val CTRL_INDEX = -2
        private const val TAG = "SaaA.JsApiReigisterOpenApp"
    }

    private var hostAppID: String = ""
    private var mWXAPI: IWXAPI? = null

    private fun registerAppId(env: AppBrandComponent, appId: String, requestId: Int) {
        hostAppID=appId
        // The third argument is the OpenSDK checkSignature flag, so signature checking is off only
        // when WxaApiConstants.IS_DEBUG_WX_ACCEPTABLE is true.
        mWXAPI = WXAPIFactory.createWXAPI(MMApplicationContext.getContext(), appId, !WxaApiConstants.IS_DEBUG_WX_ACCEPTABLE)
        mWXAPI!!.registerApp(appId)
        // 适配opensdk
        OpenSDKApiClient.attachWXAPI(mWXAPI)
        env.callback(requestId, makeReturnJson("ok"))
    }

    override fun invoke(env: AppBrandComponent?, data: JSONObject?, requestId: Int) {
        // With a null env or data, no callback is sent at all, so the JS caller gets no reply.
        if (env == null || data == null) return
        val appId = data.optString("appid")
        // optString yields an empty string when appid is absent, so a missing key and an empty
        // value both fail here.
        if (appId.isEmpty()) {
            env.callback(requestId, makeReturnJson("fail:internal error appid is empty"))
            return
        }
        registerAppId(env, appId, requestId)
    }

}
