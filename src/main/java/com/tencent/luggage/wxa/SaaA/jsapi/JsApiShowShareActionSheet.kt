/*
 * Shows the given strings in an action sheet and answers with the tapped index, or with fail
 * cancel when the sheet reports a negative index. That answer comes later from the sheet's
 * listener. When show returns false, the call is answered at once with a context error instead.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import android.app.Activity
import com.tencent.luggage.wxa.SaaA.ui.SaaAActionSheet.SaaAActionSheet
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import org.json.JSONObject

/** Shows itemList in the SDK's action sheet and answers the tapped index. */
class JsApiShowShareActionSheet : AppBrandAsyncJsApi<AppBrandComponent>() {
    private companion object {
        const val NAME = "showShareActionSheet"
        const val CTRL_INDEX = -2
    }

    override fun invoke(env: AppBrandComponent?, data: JSONObject, callbackId: Int) {
        if (env == null) {
            return
        }
        val list = data.optJSONArray("itemList")
        // A missing itemList gives zero items, which the next check refuses.
        val items = (0 until (list?.length() ?: 0)).map { list!!.optString(it) }
        if (items.isEmpty()) {
            env.callback(callbackId, makeReturnJson("fail:itemList is empty"))
            return
        }
        // show is handed null when the context is not an Activity.
        val shown = SaaAActionSheet.instance.show(env.context as? Activity, items) { index ->
            env.callback(callbackId, if (index < 0) makeReturnJson("fail cancel") else makeReturnJson("ok", mapOf("tapIndex" to index)))
        }
        if (!shown) {
            env.callback(callbackId, makeReturnJson("fail:internal error invalid android context"))
        }
    }
}
