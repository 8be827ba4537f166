/*
 * Gates JsApis by name. Calls outside SENSITIVE always pass. Calls inside pass only when
 * SaaAApiImpl.Global.saaAApi exists and reports accepted privacy, so chooseFile is refused while
 * it is still null.
 */
package com.tencent.luggage.wxa.SaaA.permission

import com.tencent.luggage.wxa.SaaA.api.SaaAApiImpl
import com.tencent.luggage.wxaapi.WxaSensitiveApiInvokeHandler

/** JsApis that reach the user's data or files run only after the privacy terms are accepted. */
class SaaaSensitiveApiInvokeHandler : WxaSensitiveApiInvokeHandler {
    companion object {
        val SENSITIVE = setOf("authorize", "chooseMedia", "chooseFile", "shareFile", "copyNativeFileToWx", "copyWxFileToNative")
    }

    override fun canInvoke(appId: String, apiName: String): Boolean =
        apiName !in SENSITIVE || SaaAApiImpl.Global.saaAApi?.isAcceptPrivacy() == true
}
