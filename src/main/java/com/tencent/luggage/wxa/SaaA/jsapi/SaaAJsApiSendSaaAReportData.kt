/*
 * Turns a JS call into one SdkReport28026 record and acknowledges it, mapping the JS keys data,
 * moduleId and data2 onto instanceName, pointPath and velocity.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import com.tencent.luggage.SaaAMgr.SdkAttrMgr
import com.tencent.luggage.SaaAMgr.SdkReport28026
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import com.tencent.mm.plugin.appbrand.permission.JSApiMiniappControlUtil
import org.json.JSONObject

/***
 * SaaA 数据上报（28026）
 * SdkAttrMgr 未初始化时直接返回失败
 */
class SaaAJsApiSendSaaAReportData : AppBrandAsyncJsApi<AppBrandComponent>() {
    override fun invoke(env: AppBrandComponent?, data: JSONObject, callbackId: Int) {
        if (env == null) {
            return
        }
        val instance = SdkAttrMgr.instance()
        if (!instance.initialized()) {
            env.callback(callbackId, makeReturnJson("fail:cannot get sdkAttr"))
            return
        }
        val instanceName = data.optString("data")
        // optInt yields 0 for a missing or non-numeric key, so an absent uintData or action is
        // reported as 0.
        val uintData = data.optInt("uintData")
        val action = data.optInt("action")
        val pointPath = data.optString("moduleId")
        val velocity = data.optString("data2")
        SdkReport28026(pointPath, action = action, instanceName = instanceName, velocity = velocity, uintData = uintData).report()
        // ok is sent right after report() returns and does not depend on any result from it.
        env.callback(callbackId, makeReturnJson("ok"))
    }
    private companion object {
        const val NAME = "sendSaaAReportData"
        const val TAG  = NAME
        val CTRL_INDEX: Int = JSApiMiniappControlUtil.getMiniappPermissionBytesOffset(NAME)
    }
}
