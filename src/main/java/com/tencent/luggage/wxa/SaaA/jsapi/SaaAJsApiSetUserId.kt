/*
 * Stores the user id sent from JS in SdkAttrMgr and answers ok; unlike the report and data pipe
 * calls, it does not check whether SdkAttrMgr is initialized.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import com.tencent.luggage.SaaAMgr.SdkAttrMgr
import com.tencent.mm.plugin.appbrand.AppBrandComponentWxaShared
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi
import com.tencent.mm.plugin.appbrand.permission.JSApiMiniappControlUtil
import com.tencent.mm.sdk.platformtools.Log
import org.json.JSONObject

class SaaAJsApiSetUserId : AppBrandAsyncJsApi<AppBrandComponentWxaShared>() {
    override fun invoke(env: AppBrandComponentWxaShared?, data: JSONObject, callbackId: Int) {
        if (env == null) {
            return
        }
        // A missing userId key yields an empty string, which is still passed to setSaaAUserId.
        val userId = data.optString("userId")
        SdkAttrMgr.instance().setSaaAUserId(userId)
        Log.i(TAG, "userId: $userId")
        env.callback(callbackId, makeReturnJson("ok"))
    }
    private companion object {
        const val NAME = "setSaaAUserId"
        const val TAG = "SaaAJsApiSetUserId"
        val CTRL_INDEX: Int = JSApiMiniappControlUtil.getMiniappPermissionBytesOffset(NAME)
    }
}
