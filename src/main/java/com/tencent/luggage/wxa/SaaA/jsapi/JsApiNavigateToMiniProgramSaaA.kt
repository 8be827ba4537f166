/*
 * Asks the SDK to launch another module on the UI thread and passes the launch result back to the
 * caller. A null env ends the call with no answer at all. An empty appId is refused before
 * anything is scheduled.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import com.tencent.luggage.wxa.SaaA.api.LaunchAppModuleResultListener
import com.tencent.luggage.wxa.SaaA.api.SaaAApi
import com.tencent.luggage.wxaapi.LaunchWxaAppResult
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import org.json.JSONObject

/** Opens another module (appId) at path through the SDK. */
class JsApiNavigateToMiniProgramSaaA : AppBrandAsyncJsApi<AppBrandComponent>() {
    private companion object {
        const val NAME = "navigateToMiniProgram"
        const val CTRL_INDEX = -2
    }

    override fun invoke(env: AppBrandComponent?, data: JSONObject, callbackId: Int) {
        if (env == null) {
            return
        }
        val appId = data.optString("appId")
        if (appId.isEmpty()) {
            env.callback(callbackId, makeReturnJson("fail:invalid appId"))
            return
        }
        // The answer comes from the result listener, not from invoke. A missing path is passed on
        // as an empty string.
        env.scheduleToUiThread {
            SaaAApi.Factory.api.launchAppModule(env.context, appId, data.optString("path"), object : LaunchAppModuleResultListener {
                override fun onLaunchResult(appId: String, timestamp: Long, result: LaunchWxaAppResult) {
                    // Only LaunchWxaAppResult.OK maps to ok. Any other value answers fail:launch
                    // followed by that enum constant's name.
                    env.callback(callbackId, makeReturnJson(if (result == LaunchWxaAppResult.OK) "ok" else "fail:launch ${result.name}"))
                }
            })
        }
    }
}
