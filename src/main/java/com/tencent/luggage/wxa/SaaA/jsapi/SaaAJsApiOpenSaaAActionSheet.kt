/*
 * Asks the SDK's action sheet to show over the module's Activity and answers ok or fail at once
 * from show's Boolean result. The request data is not read.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import android.app.Activity
import com.tencent.luggage.wxa.SaaA.ui.SaaAActionSheet.SaaAActionSheet
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import org.json.JSONObject

/** Opens the SDK's action sheet over the module. */
class SaaAJsApiOpenSaaAActionSheet : AppBrandAsyncJsApi<AppBrandComponent>() {
    private companion object {
        const val NAME = "openSaaAActionSheet"
        const val CTRL_INDEX = -2
    }

    override fun invoke(env: AppBrandComponent?, data: JSONObject, callbackId: Int) {
        if (env == null) {
            return
        }
        // A context that is not an Activity is passed as null. A false result answers the context
        // error.
        if (SaaAActionSheet.instance.show(env.context as? Activity)) {
            env.callback(callbackId, makeReturnJson("ok"))
        } else {
            env.callback(callbackId, makeReturnJson("fail:internal error invalid android context"))
        }
    }
}
