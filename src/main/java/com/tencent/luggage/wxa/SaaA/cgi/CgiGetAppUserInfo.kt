/*
 * Sets up a business CGI call for the API wxa_getappuserinfo for one app id, with no typed request
 * and replies parsed as AppUserInfoResponse.
 */
package com.tencent.luggage.wxa.SaaA.cgi

import sdk.base.protocol.AppUserInfoResponse

import com.tencent.luggage.login.CgiWxaBusinessComm

class CgiGetAppUserInfo(wxaAppId:String): CgiWxaBusinessComm<CgiWxaBusinessComm.Undefined, AppUserInfoResponse>() {

    init {
        setResponseClazz(AppUserInfoResponse::class.java)
        setWxaApiName("wxa_getappuserinfo")
        super.setWxaAppId(wxaAppId)
    }
}
