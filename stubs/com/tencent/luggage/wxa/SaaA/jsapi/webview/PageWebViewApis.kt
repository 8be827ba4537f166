// Stand-in for the page renderer's web-view JsApis (a renderer is not rebuilt): each answers that
// there is no web view.
package com.tencent.luggage.wxa.SaaA.jsapi.webview

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import org.json.JSONObject

abstract class NoWebViewJsApi : AppBrandAsyncJsApi<AppBrandComponent>() {
    override fun invoke(env: AppBrandComponent, data: JSONObject, callbackId: Int) {
        env.callback(callbackId, makeReturnJson("fail:no web view"))
    }
}

class JsApiPageStateChange : NoWebViewJsApi() { companion object { const val NAME = "pageStateChange" } }
class PageWebViewJsApi : NoWebViewJsApi() { companion object { const val NAME = "pageWebView" } }
class PageWebViewAuxJsApi : NoWebViewJsApi() { companion object { const val NAME = "pageWebViewAux" } }
