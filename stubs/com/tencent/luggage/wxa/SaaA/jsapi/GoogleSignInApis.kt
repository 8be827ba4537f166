// Stand-in for the sign-in extension module ("google", not in this source; sign-in is not rebuilt):
// nobody is ever signed in.
package com.tencent.luggage.wxa.SaaA.jsapi

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import org.json.JSONObject

class SaaAJsApiGoogleLogin : AppBrandAsyncJsApi<AppBrandComponent>() {
    companion object { const val NAME = "googleLogin" }

    override fun invoke(env: AppBrandComponent, data: JSONObject, callbackId: Int) {
        env.callback(callbackId, makeReturnJson("fail:not signed in"))
    }
}

class SaaAJsApiGoogleLogout : AppBrandAsyncJsApi<AppBrandComponent>() {
    companion object { const val NAME = "googleLogout" }

    override fun invoke(env: AppBrandComponent, data: JSONObject, callbackId: Int) {
        env.callback(callbackId, makeReturnJson("ok"))
    }
}

class SaaAJsApiGoogleRestoreLogin : AppBrandAsyncJsApi<AppBrandComponent>() {
    companion object { const val NAME = "googleRestoreLogin" }

    override fun invoke(env: AppBrandComponent, data: JSONObject, callbackId: Int) {
        env.callback(callbackId, makeReturnJson("fail:not signed in"))
    }
}
