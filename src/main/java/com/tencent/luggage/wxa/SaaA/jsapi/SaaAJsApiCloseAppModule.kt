/*
 * Handles the closeAppModule JS call by closing the current mini-program runtime on the UI thread.
 * The close is only scheduled, and "ok" is reported at once, when the runtime's container is a
 * WxaRuntimeContainer; otherwise the call fails without closing anything.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import com.tencent.luggage.wxa.standalone_open_runtime.ui.WxaRuntimeContainer
import com.tencent.mm.plugin.appbrand.AppBrandComponentWxaShared
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi
import com.tencent.mm.plugin.appbrand.permission.JSApiMiniappControlUtil

import org.json.JSONObject

class SaaAJsApiCloseAppModule : AppBrandAsyncJsApi<AppBrandComponentWxaShared>() {

    private companion object {
        const val NAME = "closeAppModule"

        /**
         * Offset of this API's entry in the mini-program permission bytes, looked up by NAME.
         */
        val CTRL_INDEX = JSApiMiniappControlUtil.getMiniappPermissionBytesOffset(NAME)
    }

    override fun invoke(env: AppBrandComponentWxaShared?, data: JSONObject, callbackId: Int) {
        if (env == null) {
            return
        }

        // Defaults to true, so a call without the flag closes through the container rather than
        // the runtime itself.
        val allowBackgroundRunning = data.optBoolean("allowBackgroundRunning",true)
        val container = env.runtime?.runtimeContainer
        if (container is WxaRuntimeContainer) {
            env.scheduleToUiThread {
                if (allowBackgroundRunning) {
                    container.close(env.runtime, null)
                } else {
                    env.runtime.close()
                }
            }
            env.callback(callbackId, makeReturnJson("ok"))
        } else {
            env.callback(callbackId, makeReturnJson("fail:runtime container not found"))
        }
    }
}
