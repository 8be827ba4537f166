/*
 * Forwards a JS request to the /commroute path through SaaaDataPipeCgi and reports the outcome
 * back to the calling component. invoke checks that SdkAttrMgr is initialized, packs apiName and
 * reqData into a JSON body and attaches optional session headers. The async response handler then
 * maps the result to exactly one fail or ok callback.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import com.tencent.luggage.SaaAMgr.SaaADataPipeResponse
import com.tencent.luggage.SaaAMgr.SaaaDataPipeCgi
import com.tencent.luggage.SaaAMgr.SdkAttrMgr
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import com.tencent.mm.plugin.appbrand.permission.JSApiMiniappControlUtil
import com.tencent.mm.sdk.platformtools.Log
import com.tencent.mm.sdk.platformtools.Util
import org.json.JSONObject

/**
 * 通过云管道 /commroute 转发 SaaA 请求，并把结果回调给 JS。
 */
class SaaAJsApiSendSaaADataPipe : AppBrandAsyncJsApi<AppBrandComponent>(){
    override fun invoke(env: AppBrandComponent?, data: JSONObject, callbackId: Int) {
        if (env == null) {
            return
        }
        val instance = SdkAttrMgr.instance()
        if (!instance.initialized()) {
            env.callback(callbackId, makeReturnJson("fail:cannot get sdkAttr"))
            return
        }

        //data
        val apiName = data.optString("apiName")
        val reqData = data.optString("reqData")
        val sessionKey = data.optString("sessionKey")
        val idaasSessionKey = data.optString("idaasSessionKey")

        Log.i(TAG, "reqData $reqData")

        val appId = env.appId
        val reqParam = JSONObject()
        reqParam.put("api_name", apiName)
        reqParam.put("req_data", reqData)

        val headerMap = HashMap<String, String>()
        // Each header is sent only when its key is non-empty, so a call without session keys
        // reaches the route with no session headers.
        if(!Util.isNullOrNil(sessionKey)) {
            headerMap["x-wx-cpf-session-key"] = sessionKey
        }
        if(!Util.isNullOrNil(idaasSessionKey)) {
            headerMap["x-wx-cpf-idaas-token"] = idaasSessionKey
        }
        SaaaDataPipeCgi.async("/commroute", reqParam, headerMap, appId, SaaADataPipeResponse::class) { errorMsg, baseResp ->
            if (!errorMsg.isNullOrEmpty()) {
                Log.w(TAG, errorMsg)
                val msg = String.format("fail:internal error %s", "request fail")
                env.callback(callbackId, makeReturnJson(msg))
            } else if(baseResp == null || baseResp.baseResp?.ret != 0) {
                val errmsg = baseResp?.baseResp?.errmsg ?: "ret ${baseResp?.baseResp?.ret}"
                val msg = String.format("fail:internal error %s", errmsg)
                env.callback(callbackId, makeReturnJson(msg))
            } else {
                // logicRet and logicErrmsg are passed through unchecked, so a business-level error
                // still reaches JS as ok.
                val map = HashMap<String, Any?>()
                map["data"] = baseResp?.data
                map["logicRet"] = baseResp?.logicRet
                map["logicErrmsg"] = baseResp?.logicErrmsg
                env.callback(callbackId, makeReturnJson("ok", map))
            }
        }
    }
    private companion object {
        @Deprecated("")
        const val NAME = "sendSaaADataPipe"

        @Deprecated("")
        const val TAG = NAME

        @Deprecated("")
        val CTRL_INDEX = JSApiMiniappControlUtil.getMiniappPermissionBytesOffset(NAME)
    }
}
