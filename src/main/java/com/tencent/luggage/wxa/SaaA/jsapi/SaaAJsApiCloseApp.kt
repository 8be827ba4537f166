/*
 * Answers ok first, then on the UI thread closes the module's runtime and finishes every Activity
 * in the host task.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import android.app.Activity
import com.tencent.mm.plugin.appbrand.AppBrandComponentWxaShared
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi
import org.json.JSONObject

/** Ends the module and closes the host app's screens. */
class SaaAJsApiCloseApp : AppBrandAsyncJsApi<AppBrandComponentWxaShared>() {
    private companion object {
        const val NAME = "closeApp"
        const val CTRL_INDEX = -2
    }

    override fun invoke(env: AppBrandComponentWxaShared?, data: JSONObject, callbackId: Int) {
        if (env == null) {
            return
        }
        // runtime and activity are captured before scheduling. A context that is not an Activity
        // only closes the runtime.
        val runtime = env.runtime
        val activity = env.context as? Activity
        env.callback(callbackId, makeReturnJson("ok"))
        env.scheduleToUiThread {
            runtime?.close()
            activity?.finishAffinity()
        }
    }
}
