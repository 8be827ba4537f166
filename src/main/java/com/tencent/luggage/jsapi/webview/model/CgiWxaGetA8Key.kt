/*
 * Describes one endpoint for the TdiCgi base, with WxaDefGetA8KeyReq as request type and cm as
 * response type. Its overrides of getCmdId and getUrl both delegate to IlinkGetA8KeyUrlType.MAIN.
 * The companion only holds integer constants for scenes, reasons and an error code, and none of
 * them is read in this class.
 */
package com.tencent.luggage.jsapi.webview.model

import com.tencent.luggage.login.TdiCgi
import com.tencent.luggage.wxa.fc.cm

open class CgiWxaGetA8Key : TdiCgi<WxaDefGetA8KeyReq, cm>() {
    companion object {
        /**
         * Ends with a slash, so getUrl can append the type name directly.
         */
        const val CGI_BASE_URL = "/ilink/ilinkapp/mm/"

        const val MMGETA8KEY_OPENAPI = 1
        const val MMGETA8KEY_REDIRECT = 2
        const val MMGETA8KEY_QZONE = 3
        const val MMGETA8KEY_SCENE_QRCODE = 4
        const val MMSCAN_QRCODE_APP_PROFILE = 26
        const val MMGETA8KEY_SCENE_WXAPP = 49
        const val MMGETA8KEY_SCENE_WXAPP_DEBUG = 55

        /**
         * Reason values below are distinct but listed out of numeric order, and 3 and 4 are not
         * defined.
         */
        const val MM_GETA8KEY_REASON_FIRST = 0
        const val MM_GETA8KEY_REASON_GET_PERMISSION = 1
        const val MM_GETA8KEY_REASON_WECHAT_REDIRECT = 2
        const val MM_GETA8KEY_REASON_AFTER_OAUTH = 9
        const val MM_GETA8KEY_REASON_FIRST_ASYNC =  10
        const val MM_GETA8KEY_REASON_FORCE_SYNC_CALL = 8
        const val MM_GETA8KEY_REASON_JSAPI = 7

        const val MM_GETA8KEY_REASON_IFRAME_INTERCEPT = 5
        const val MM_GETA8KEY_REASON_PUSH_STATE = 6

        const val MM_ERR_FORCE_REDIRECT = -2005

        const val MM_GETA8KEY_REASON_UNKNOWN = -1
    }

    override fun getCmdId(): Int {
        return IlinkGetA8KeyUrlType.MAIN.getCmdId()
    }

    override fun getUrl(): String {
        return CGI_BASE_URL + IlinkGetA8KeyUrlType.MAIN.getTypeName()
    }
}
