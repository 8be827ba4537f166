/*
 * Builds a guest-login CGI call whose request is filled once, at construction, from the given app
 * id and version type plus the device's host app id. Replies are parsed as GuestLoginResponse.
 */
package com.tencent.luggage.wxa.SaaA.cgi

import sdk.base.protocol.GuestLoginRequest
import sdk.base.protocol.GuestLoginResponse

import com.tencent.luggage.login.CgiEx
import com.tencent.luggage.login.device.WxaDeviceLogic

class CgiMpGuestLogin(private val wxaAppId:String, private val wxaVersionType:Int):CgiEx<GuestLoginRequest, GuestLoginResponse>() {
    private val URL = "/cgi-bin/mmbiz-bin/guestlogin"

    init {
        val request =  GuestLoginRequest().apply {
            appId = wxaAppId
            hostAppId = WxaDeviceLogic.getHostAppId()
            versionType = wxaVersionType
        }
        setRequest(request)
        setResponseClazz(GuestLoginResponse::class.java)
    }

    /**
     * Always returns the fixed guestlogin path, since the request body was already set in init.
     */
    override fun getURL(): String = URL

}
