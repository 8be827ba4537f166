// Stand-in for the billing extension module ("googleplay", not in this source; billing is not
// rebuilt): every purchase answers unpaid.
package com.tencent.luggage.wxa.SaaA.jsapi

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import org.json.JSONObject

class SaaAJsApiGooglePlayBilling : AppBrandAsyncJsApi<AppBrandComponent>() {
    companion object { const val NAME = "googlePlayBilling" }

    override fun invoke(env: AppBrandComponent, data: JSONObject, callbackId: Int) {
        env.callback(callbackId, makeReturnJson("fail:unpaid"))
    }
}
