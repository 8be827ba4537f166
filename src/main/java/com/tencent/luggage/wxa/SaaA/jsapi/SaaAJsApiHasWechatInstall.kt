/*
 * Tells the mini program whether the package com.tencent.mm is installed on the device, answering
 * "ok" with a hasWechatInstall flag.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import com.tencent.mm.plugin.appbrand.permission.JSApiMiniappControlUtil
import com.tencent.mm.sdk.platformtools.Log
import org.json.JSONObject

class SaaAJsApiHasWechatInstall : AppBrandAsyncJsApi<AppBrandComponent>() {
    companion object {
        private const val TAG = "SaaA.SaaAJsApiHasWechatInstall"
        const val NAME = "hasWechatInstall"
        /**
         * Unlike the fixed -2 used by the other APIs here, this control index is looked up from
         * NAME once, when the companion object initialises.
         */
        val CTRL_INDEX: Int = JSApiMiniappControlUtil.getMiniappPermissionBytesOffset(NAME)
    }

    override fun invoke(env: AppBrandComponent?, data: JSONObject?, callbackId: Int) {
        // With no component there is nowhere to send a reply, so the call ends without any
        // callback.
        if (env == null) {
            return;
        }
        var result: Boolean = true;
        try {
            // getPackageInfo throws when the package is absent. Any exception here makes the flag
            // false.
            env.context.packageManager.getPackageInfo("com.tencent.mm", 0)
        } catch (e: Exception) {
            // WeChat is not installed
            Log.i(TAG, "you can ignore this error $e")
            result = false;
        }
        val resultMap = HashMap<String, Any>()
        resultMap["hasWechatInstall"] = result
        env.callback(callbackId, makeReturnJson("ok", resultMap))
    }
}
