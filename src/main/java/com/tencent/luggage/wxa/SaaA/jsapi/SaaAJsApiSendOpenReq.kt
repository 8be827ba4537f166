/*
 * Serves the "sendOpenReq" JS API by reading an integer "type" from the JSON argument and
 * dispatching to a handler that builds and sends the matching OpenSDK request: auth, pay, invoice
 * auth insert, launch mini program, share, subscribe message or customer service chat. invoke
 * first checks that OpenSDKApiClient is initialized, and each handler answers the caller through
 * env.callback with the same callbackId, either at once on a parameter error or later from the
 * OpenSDK response callback. The shared field appActiveStatusForOpenSdkQueue is set to 1 by invoke
 * and to 2 by most response callbacks. A lifecycle listener, added once per instance, reads it on
 * resume, posts __appActiveBySystemForOpenSdkQueue__ through AppMsgManager if it is still 1, and
 * then resets it to 0. The pay, OpenSDK launch mini program and subscribe paths also start a
 * Luggage task, and where the task is given a key it is the same key the request is sent under.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import android.graphics.BitmapFactory

import com.tencent.luggage.SaaAMgr.SdkAttrMgr
import com.tencent.luggage.opensdk.OpenSDKApiClient
import com.tencent.luggage.wxa.SaaA.api.SaaAApiImpl
import com.tencent.luggage.wxa.SaaA.utils.AppMsgManager
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage
import com.tencent.mm.opensdk.modelbiz.WXInvoiceAuthInsert
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.plugin.appbrand.AppBrandLifeCycle
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import com.tencent.mm.plugin.appbrand.jsapi.errno.AppBrandErrors
import com.tencent.mm.plugin.appbrand.jsapi.errno.a
import com.tencent.mm.plugin.appbrand.permission.JSApiMiniappControlUtil
import com.tencent.mm.sdk.platformtools.Log

import java.io.InputStream

import org.json.JSONException
import org.json.JSONObject

/**
 * Each invocation builds a fresh OpenSDK request from the JSON argument, but the status field and
 * lifecycle listener persist across invocations of this instance.
 */
class SaaAJsApiSendOpenReq : AppBrandAsyncJsApi<AppBrandComponent>() {

    companion object {
        private const val TAG = "SaaAJsApiSendOpenReq"
        const val NAME = "sendOpenReq"

        /**
         * These values are matched against the "type" field in invoke. Value 7 has no branch
         * there, so it gets the JSAPI_NOT_SUPPORTED reply like any unknown value.
         */
        const val ACTION_TYPR_WX_LOGIN = 1
        const val ACTION_TYPR_WX_PAY = 2
        const val ACTION_TYPR_WX_LAUNCH_MINIPROGRSM = 3
        const val ACTION_TYPR_WX_SHARE = 4
        const val ACTION_TYPR_WX_SUBSCRIBE = 5
        const val ACTION_TYPR_WX_CUSTOMSERVICE = 6
        const val ACRION_TYPE_LOG = 7
        const val ACTION_TYPE_INVOICEAUTHINSERT = 8

        /**
         * These values are matched against "shareType" in share. Only 0, 1, 3, 4 and 5 have
         * branches, so 2 and 6 fall to the not-supported reply.
         */
        const val SHARE_TYPE_TEXT = 0
        const val SHARE_TYPE_IMAGE = 1
        const val SHARE_TYPE_MUSIC = 2
        const val SHARE_TYPE_VIDEO = 3
        const val SHARE_TYPE_WEBPAGE = 4
        const val SHARE_TYPE_MINIPROGRAM = 5
        const val SHARE_TYPE_MUSIC_VIDEO = 6

        /**
         * Looked up once from the mini-program permission table using NAME.
         */
        val CTRL_INDEX = JSApiMiniappControlUtil.getMiniappPermissionBytesOffset(NAME)
    }

    private var hellAccFlag: Byte = 0

    /** 0: 默认值，onResume 后重置；1: 已发起 sendOpenReq，onResume 时通知 __appActiveBySystemForOpenSdkQueue__；2: 已收到 openSDK 回调（或已打开客服），onResume 时不再通知。**/
    private var appActiveStatusForOpenSdkQueue = 0
    /**
     * Created lazily on the first invoke that passes the initialization check and kept here, so
     * the listener is registered with AppBrandLifeCycle only once.
     */
    private var mLifeCycleListener: AppBrandLifeCycle.Listener? = null

    /**
     * Lets OpenSDKApiClient match a PayResp to its pending request by prepayId, the same string
     * pay passes as the key to sendNoTransactionRequest. Any other response type yields an empty
     * key.
     */
    init {
        OpenSDKApiClient.registerRespToKey(PayResp::class.java, object : OpenSDKApiClient.KEY_EXTRACTOR {
            override fun getKey(resp: BaseResp?): String? {
                return if (resp is PayResp) resp.prepayId else ""
            }
        })
    }

    /**
     * Reads the whole stream into memory. `use` closes the stream even when readBytes throws, and
     * share catches that exception and reports a fail.
     */
    private fun coverToByteArray(inputStream: InputStream):ByteArray {
        inputStream.use {
            return it.readBytes()
        }
    }

    /**
     * Builds the transaction tag for transaction-based requests. For a context of class
     * com.example.Host with the default ext, the result is "cbActivity=com.example.Host".
     */
    private fun getCurCallbackActivity(env: AppBrandComponent, ext: String = ""): String {
        return "cbActivity=" + env.context.javaClass.name + ext
    }

    /**
     * Takes "path" from the JSON, or an empty string when the key is absent.
     */
    private fun getLaunchMiniProgramPath(env: AppBrandComponent, data: JSONObject, callbackId: Int): String {
        return data.optString("path")
    }

    private fun isHttpOrHttpsUrl(imagePath: String): Boolean {
        return imagePath.startsWith("http://", true) || imagePath.startsWith("https://", true)
    }

    /**
     * Sends an auth request with fixed scope "snsapi_userinfo". The "state" and "extData" values
     * default to empty strings when missing.
     */
    private fun login(env: AppBrandComponent, data: JSONObject, callbackId: Int) {
        var req = SendAuth.Req()

        req.scope = "snsapi_userinfo"
        req.state = data.optString("state")
        req.transaction = getCurCallbackActivity(env)
        req.extData = data.optString("extData")

        // The response code is stored as the OpenSDK token before the reply is sent. The reply is
        // "ok" whatever errCode says, so the JS side must check errCode itself. This callback
        // leaves the status field at 1.
        OpenSDKApiClient.sendRequest(req, { resp ->
            val retObj = HashMap<String, Any>()
            SdkAttrMgr.instance().setOpenSDKToken(resp.code)
            retObj["errCode"] = resp.errCode
            retObj["errStr"] = resp.errStr
            retObj["code"] = resp.code
            retObj["state"] = resp.state
            retObj["lang"] = resp.lang
            retObj["country"] = resp.country

            env.callback(callbackId, makeReturnJson("ok", retObj))
        })
    }

    /**
     * All six string fields are required, and getString throws on the first missing one.
     */
    private fun pay(env: AppBrandComponent, data: JSONObject, callbackId: Int) {
        var req = PayReq().run {
            try {
                partnerId = data.getString("mchId")
                prepayId = data.getString("prepayId")
                packageValue = data.getString("package")
                nonceStr = data.getString("nonceStr")
                timeStamp = data.getString("timeStamp")
                sign = data.getString("sign")
                appId = SaaAApiImpl.Global.wxOpenAppID
                transaction = getCurCallbackActivity(env)
            } catch (e: JSONException) {
                Log.w(TAG, "get sendOpenReq params error : %s", e)
                // This return leaves pay itself, not just the lambda, because run is inline, so no
                // request is sent after a parameter error.
                env.callback(callbackId, makeReturnJson(String.format("fail:internal error %s", "get appPay params error"), a.a_2.c))
                return
            }
            return@run this
        }

        // The SDK's own field validation. A failure is reported without contacting OpenSDK.
        if (!req.checkArgs()) {
            env.callback(callbackId, makeReturnJson(String.format("fail:internal error %s", "check args fail"), a.a_2.d))
            return
        }

        // Started before the request is sent, and carries the same prepayId that keys the
        // response.
        LuggagePayTask(env.context.javaClass.name, req.prepayId).execAsync()

        // Keyed by prepayId, which the extractor registered in init returns for PayResp, so the
        // response reaches this callback.
        OpenSDKApiClient.sendNoTransactionRequest("${req.prepayId}", req, { resp ->
            Log.i(TAG, "OpenSDKApiClient.sendRequest payReq resp: $resp")
            // Marks that a response arrived, so the next onResume does not post the activation
            // message.
            appActiveStatusForOpenSdkQueue = 2
            var apiResponse: String
            if (resp == null) {
                apiResponse = makeReturnJson(String.format("fail:internal error %s", "pay fail"), a.a_2.e)
            } else {
                val retObj = HashMap<String, Any>()
                retObj["errCode"] = resp.errCode
                retObj["errStr"] = resp.errStr
                retObj["prepayId"] = resp.prepayId
                retObj["returnKey"] = resp.returnKey
                retObj["extData"] = resp.extData

                // Only the SDK success code gives "ok". Any other code gives "fail" but still
                // attaches the response fields, so errCode and errStr stay visible to the caller.
                apiResponse = if (resp.errCode == ErrCode.SUCCESS.code) {
                    makeReturnJson("ok", retObj)
                } else {
                    makeReturnJson("fail", a.a_2.e, retObj)
                }
            }

            env.callback(callbackId, apiResponse)
        })
    }

    /**
     * Only "urlString" is read, and it is required. A missing key returns from the function after
     * the fail callback.
     */
    private fun invoiceAuthInsert(env: AppBrandComponent, data: JSONObject, callbackId: Int) {
        var req = WXInvoiceAuthInsert.Req().run {
            try {
                url = data.getString("urlString")
            } catch (e: JSONException) {
                Log.w(TAG, "get sendOpenReq params error : %s", e)
                env.callback(callbackId, makeReturnJson("fail:get invoiceAuthInsert params error, please check corpId and url", a.a_2.c))
                return
            }
            return@run this
        }

        // The URL itself is the matching key for the response. This callback does not touch the
        // status field, so it stays at 1 until the next onResume.
        OpenSDKApiClient.sendNoTransactionRequest("${req.url}", req, { resp ->
            Log.i(TAG, "OpenSDKApiClient.sendRequest invoiceAuthReq resp: $resp")

            var apiResponse: String
            if (resp == null) {
                apiResponse = makeReturnJson(String.format("fail:internal error %s", "invoiceAuthReq fail"), a.a_2.e)
            } else {
                val retObj = HashMap<String, Any>()
                retObj["errCode"] = resp.errCode
                retObj["errStr"] = resp.errStr
                retObj["wxOrderId"] = resp.wxOrderId

                apiResponse = if (resp.errCode == ErrCode.SUCCESS.code) {
                    makeReturnJson("ok", retObj)
                } else {
                    makeReturnJson("fail", a.a_2.e, retObj)
                }
            }

            env.callback(callbackId, apiResponse)
        })
    }

    /**
     * "userName" is required. "path" and "extData" default to empty strings and "miniprogramType"
     * defaults to 0.
     */
    private fun launchMiniProgram(env: AppBrandComponent, data: JSONObject, callbackId: Int) {
        var req = WXLaunchMiniProgram.Req().run {
            try {
                userName = data.getString("userName")
                path = getLaunchMiniProgramPath(env, data, callbackId)
                extData = data.optString("extData")
                miniprogramType = data.optInt("miniprogramType")
            } catch (e: JSONException) {
                Log.w(TAG, "launchMiniProgram params error : %s", e)
                env.callback(callbackId, makeReturnJson(a.a_2.c))
                return
            }
            return@run this
        }

        // Chooses between two paths. When true, the built req is not sent and only the app-open
        // call with its own callback id is made.
        var openWechatWithoutOpensdk = data.optBoolean("openWechatWithoutOpensdk")
        var callbackIdForOpenWechat = data.optString("callbackIdForOpenWechat")
        if (openWechatWithoutOpensdk) {
            Log.i(TAG, "openWechatWithoutOpensdk")
            // "callbackIdForOpenWechat" is an empty string when absent. The reply is always "ok"
            // with the response's fields.
            OpenSDKApiClient.openWXAppWithCallback(callbackIdForOpenWechat, { resp ->
                Log.i(TAG, "openWechatWithoutOpensdk cb")
                appActiveStatusForOpenSdkQueue = 2
                val retObj = HashMap<String, Any>()
                retObj["extMsg"] = resp.extMsg
                retObj["errStr"] = resp.errStr
                retObj["errCode"] = resp.errCode
                env.callback(callbackId, makeReturnJson("ok", retObj))
            })
        }
        else {
            Log.i(TAG, "OpenSDKApiClient.sendNoTransactionRequest")
            // Registers callbackId as the id for WXLaunchMiniProgram responses. The send below
            // uses the same string as its key, so for callbackId 12 both use "12".
            OpenSDKApiClient.registerRespCbId("WXLaunchMiniProgram", callbackId.toString())

            OpenSDKApiClient.sendNoTransactionRequest("$callbackId", req, { resp ->
                Log.i(TAG, "WXLaunchMiniProgram sendNoTransactionRequest cb")
                appActiveStatusForOpenSdkQueue = 2
                if (resp != null) {
                    val retObj = HashMap<String, Any>()
                    retObj["extMsg"] = resp.extMsg
                    retObj["errStr"] = resp.errStr
                    retObj["errCode"] = resp.errCode
                    env.callback(callbackId, makeReturnJson("ok", retObj))
                } else {
                    // A null response is reported as a fail instead of "ok".
                    env.callback(callbackId, makeReturnJson(String.format("fail:internal error %s", "launchMiniProgram fail"), a.a_2.e))
                }
            })

            // Runs after the request has been handed to OpenSDK, and carries only the context's
            // class name.
            LuggageLaunchMiniProgramTask(env.context.javaClass.name).execAsync()
        }
    }

    /**
     * Every field is optional. An absent "shareType" reads as 0, so the message is sent as text
     * with an empty string.
     */
    private fun share(env: AppBrandComponent, data: JSONObject, callbackId: Int) {
        val shareType = data.optInt("shareType")
        val imagePath = data.optString("imagePath")
        val thumbPath = data.optString("thumbPath")
        val text = data.optString("text")
        val title = data.optString("title")
        val description = data.optString("description")

        // Declared var because the video, webpage and mini-program branches replace it with a
        // WXMediaMessage wrapping their object. The final value is what is attached at the end.
        var msg = WXMediaMessage()
        // Every `return` inside this block leaves share entirely after its fail callback, so no
        // request is sent.
        var req = SendMessageToWX.Req().run {
            var fs = env.fileSystem
            if (shareType == SHARE_TYPE_TEXT) {
                WXTextObject().run {
                    this.text = text
                }
            }

            when(shareType) {
                // For text, the text also serves as the description.
                SHARE_TYPE_TEXT -> {
                    msg.mediaObject = WXTextObject().run {
                        this.text = text
                        return@run this
                    }
                    msg.description = text
                }

                // The image must be a readable local file. Existence is checked first so a missing
                // file gets a clearer message than a read exception would.
                SHARE_TYPE_IMAGE -> {
                    if (fs == null) {
                        env.callback(callbackId, makeReturnJson("fail:filesystem unavailable", AppBrandErrors.General.INTERNAL_ERROR))
                        return
                    }

                    val file = env.fileSystem!!.getAbsoluteFile(imagePath)
                    if (file == null || !file.exists()) {
                        var message = "file($imagePath) is not exist"
                        Log.e(TAG, message)
                        // The error is reworded when the path is an http(s) URL, because only
                        // local files are accepted here.
                        if (isHttpOrHttpsUrl(imagePath)) {
                            message = "check imagePath($imagePath) fail. Please do not use online images!"
                        }
                        env.callback(callbackId, makeReturnJson("fail: $message", a.a_2.c))
                        return
                    }

                    // The null fallbacks mean the entrance fields are set only when those keys are
                    // present.
                    val entranceMiniProgramPath = data.optString("entranceMiniProgramPath", null)
                    val entranceMiniProgramUsername = data.optString("entranceMiniProgramUsername", null)
                    try {
                        // The stream is closed by `use` after decoding. Any exception here ends
                        // the share with a fail.
                        var bmp = fs.readStream(imagePath).use { BitmapFactory.decodeStream(it) }
                        var imageObject = WXImageObject(bmp)
                        imageObject.setImagePath(imagePath)
                        if (entranceMiniProgramPath != null) {
                            imageObject.entranceMiniProgramPath = entranceMiniProgramPath
                        }
                        if (entranceMiniProgramUsername != null) {
                            imageObject.entranceMiniProgramUsername = entranceMiniProgramUsername
                        }
                        msg.mediaObject = imageObject
                    } catch (e: Exception) {
                        Log.w(TAG, e.toString())
                        env.callback(callbackId, makeReturnJson("fail:imagePath={$imagePath} invalid", a.a_2.c))
                        return
                    }

                    // A null stream leaves thumbData null, and checkArgs later judges the message
                    // without a thumbnail.
                    try {
                        msg.thumbData = fs.readStream(thumbPath)?.let {
                            coverToByteArray(it)
                        }
                    } catch (e: Exception) {
                        Log.w(TAG, e.toString())
                        env.callback(callbackId, makeReturnJson("fail:thumbPath={$thumbPath} invalid", a.a_2.c))
                        return
                    }
                }

                // The video URLs are optional. The thumbnail gets no size check here and is left
                // to checkArgs.
                SHARE_TYPE_VIDEO -> {
                    if (fs == null) {
                        env.callback(callbackId, makeReturnJson("fail: filesystem unavailable", AppBrandErrors.General.INTERNAL_ERROR))
                        return
                    }

                    WXVideoObject().run {
                        videoUrl = data.optString("videoUrl")
                        videoLowBandUrl = data.optString("videoLowBandUrl")
                        // The message is replaced with one wrapping this video object, so the
                        // title and description must be set after this line.
                        msg = WXMediaMessage(this)
                        msg.title = title
                        msg.description = description

                        try {
                            msg.thumbData = fs.readStream(thumbPath)?.let {
                                coverToByteArray(it)
                            }
                        } catch (e: Exception) {
                            Log.w(TAG, e.toString())
                            env.callback(callbackId, makeReturnJson(String.format("fail:internal error %s", "thumbPath={$thumbPath} invalid"), a.a_2.c))
                            return
                        }
                    }
                }

                // Both the thumbnail file's existence and its size are checked before reading.
                SHARE_TYPE_WEBPAGE -> {
                    if (fs == null) {
                        env.callback(callbackId, makeReturnJson("fail:filesystem unavailable", AppBrandErrors.General.INTERNAL_ERROR))
                        return
                    }

                    WXWebpageObject().run {
                        webpageUrl = data.optString("webpageUrl")
                        msg = WXMediaMessage(this)
                        msg.title = title
                        msg.description = description

                        val file = env.fileSystem!!.getAbsoluteFile(thumbPath)
                        if (file == null || !file.exists()) {
                            var message = "file($thumbPath) is not exist"
                            Log.e(TAG, message)
                            if (isHttpOrHttpsUrl(thumbPath)) {
                                message = "check thumbPath($thumbPath) fail. Please do not use online images!"
                            }
                            env.callback(callbackId, makeReturnJson("fail: $message", a.a_2.c))
                            return
                        }

                        // 32 * 1024 = 32768 bytes, so a 32769-byte thumbnail is rejected before it
                        // is read.
                        if (file.length() > 32 * 1024) {
                            env.callback(callbackId, makeReturnJson("fail: file($thumbPath)  limit 32kb", a.a_2.c))
                            return
                        }

                        try {
                            msg.thumbData = fs.readStream(thumbPath)?.let {
                                coverToByteArray(it)
                            }
                        } catch (e: Exception) {
                            Log.w(TAG, e.toString())
                            env.callback(callbackId, makeReturnJson("fail:thumbPath={$thumbPath} invalid", a.a_2.c))
                            return
                        }
                    }
                }

                // The "imagePath" file serves as the thumbnail here, not "thumbPath".
                SHARE_TYPE_MINIPROGRAM -> {
                    if (fs == null) {
                        env.callback(callbackId, makeReturnJson("fail filesystem unavailable", AppBrandErrors.General.INTERNAL_ERROR))
                        return
                    }

                    WXMiniProgramObject().run {
                        webpageUrl = data.optString("webpageUrl")
                        miniprogramType = data.optInt("miniprogramType")
                        userName = data.optString("userName")
                        path = data.optString("path")
                        msg = WXMediaMessage(this)
                        msg.title = title
                        msg.description = description

                        val file = env.fileSystem!!.getAbsoluteFile(imagePath)
                        if (file == null || !file.exists()) {
                            var message = "file($imagePath) is not exist"
                            Log.e(TAG, message)
                            if (isHttpOrHttpsUrl(imagePath)) {
                                message = "check imagePath($imagePath) fail. Please do not use online images!"
                            }
                            env.callback(callbackId, makeReturnJson("fail: $message", a.a_2.c))
                            return
                        }

                        // 128 * 1024 = 131072 bytes is the largest accepted image. Anything bigger
                        // fails before being read.
                        if (file.length() > 128 * 1024) {
                            env.callback(callbackId, makeReturnJson(String.format("fail:internal error %s", "imagePath($imagePath) limit 128kb"), a.a_2.c))
                            return
                        }

                        try {
                            msg.thumbData = fs.readStream(imagePath)?.let {
                                coverToByteArray(it)
                            }
                        } catch (e: Exception) {
                            Log.w(TAG, e.toString())
                            env.callback(callbackId, makeReturnJson(String.format("fail:internal error %s", "imagePath={$imagePath} invalid"), a.a_2.c))
                            return
                        }
                    }
                }

                else -> {
                    // This catches shareType values 2 and 6 as well as any unknown value.
                    env.callback(callbackId, makeReturnJson(String.format("fail:internal error %s", "sharetype={$shareType} is not supported"), AppBrandErrors.General.JSAPI_NOT_SUPPORTED))
                    return
                }
            }

            // Runs only when a branch completed without returning. "scene" defaults to 0 when
            // absent.
            message = msg
            scene = data.optInt("scene")
            transaction = getCurCallbackActivity(env)
            return@run this
        }

        Log.w(TAG, "msg.type: " + msg.type)
        Log.w(TAG, "thumbData size: " + msg.thumbData?.size)

        // The failure message includes the thumbnail size, which reads "null" when no thumbnail
        // was set.
        if (!req.checkArgs()) {
            env.callback(callbackId, makeReturnJson("fail:check args fail, thumbData.size: " + msg.thumbData?.size, a.a_2.d))
            return
        }

        // Matched by the transaction set above. Any non-null response gives "ok", whatever its
        // errCode.
        OpenSDKApiClient.sendRequest(req, { resp ->
            appActiveStatusForOpenSdkQueue = 2
            var apiResponse: String
            if (resp == null) {
                apiResponse = makeReturnJson(String.format("fail:internal error %s", "SendMessageToWX fail"), a.a_2.e)
            } else {
                val retObj = HashMap<String, Any>()
                retObj["errStr"] = resp.errStr
                retObj["errCode"] = resp.errCode
                apiResponse = makeReturnJson("ok", retObj)
            }

            env.callback(callbackId, apiResponse)
        })



    }

    /**
     * "scene" defaults to 0, and "templateId" must be non-empty. An empty or missing template id
     * fails before anything is sent.
     */
    private fun subscribe(env: AppBrandComponent, data: JSONObject, callbackId: Int) {
        var req = SubscribeMessage.Req().run {
            scene = data.optInt("scene")
            templateID = data.optString("templateId")
            transaction = getCurCallbackActivity(env)
            reserved = data.optString("reserved")

            if (templateID.isEmpty()) {
                env.callback(callbackId, makeReturnJson(String.format("fail:internal error %s", "templateID={$templateID} invalid"), a.a_2.c))
                return
            }
            return@run this
        }

        // The response key joins template id and reserved with "---". Template "T1" with no
        // "reserved" gives "T1---", and the task below gets the same key.
        var templateAndReserved = data.optString("templateId") + "---" + data.optString("reserved")

        OpenSDKApiClient.sendNoTransactionRequest(templateAndReserved, req, { resp ->
            appActiveStatusForOpenSdkQueue = 2
            var apiResponse: String
            if (resp == null) {
                apiResponse = makeReturnJson(String.format("fail:internal error %s", "subscribe fail"), a.a_2.e)
            } else {
                val retObj = HashMap<String, Any>()
                retObj["errStr"] = resp.errStr
                retObj["errCode"] = resp.errCode
                retObj["templateId"] = resp.templateID
                retObj["action"] = resp.action
                retObj["reserved"] = resp.reserved
                retObj["openId"] = resp.openId

                apiResponse = makeReturnJson("ok", retObj)
            }
            env.callback(callbackId, apiResponse)
        })

        // Started after the request is sent, using the same key as the response match.
        LuggageSubscribeTask(env.context.javaClass.name, templateAndReserved).execAsync()
    }

    /**
     * Both "corpId" and "url" are required. A missing one returns from the function after the fail
     * callback.
     */
    private fun customService(env: AppBrandComponent, data: JSONObject, callbackId: Int) {
        val req = WXOpenCustomerServiceChat.Req().also {
            try {
                it.corpId = data.getString("corpId")
                it.url = data.getString("url")
            } catch (e: JSONException) {
                Log.w(TAG, "get sendOpenReq params error : %s", e)
                env.callback(
                    callbackId,
                    makeReturnJson(
                        "fail:get customService params error, please check corpId and url",
                        a.a_2.c
                    )
                )
                return
            }
        }

        // Success is reported and the status is set to 2 before the request is sent. The OpenSDK
        // response is only logged, so the caller never sees its result.
        appActiveStatusForOpenSdkQueue = 2
        env.callback(callbackId, makeReturnJson("ok"))

        OpenSDKApiClient.sendRequest(req, { resp ->
            Log.i(TAG, "WXOpenCustomerServiceChat resp: $resp")
        })
    }

    /**
     * A null env or null data returns without any callback, so the JS caller gets no reply.
     */
    override fun invoke(env: AppBrandComponent?, data: JSONObject?, callbackId: Int) {
        if (env == null) {
            return
        }

        if (data == null) {
            return
        }

        // A missing or non-integer "type" keeps -1 and reaches the not-supported reply, but only
        // after the initialization check.
        var action = -1;
        try {
            action = data.getInt("type")
        } catch (e: JSONException) {
            Log.w(TAG, "get sendOpenReq params error : %s", e)
        }
        // Nothing is dispatched until OpenSDK is initialized. The reply differs depending on
        // whether the current attributes carry a wxOpenId.
        if (!OpenSDKApiClient.initialized()) {
            val wxOpenId = SdkAttrMgr.instance().currentAttr?.basicInfo?.wxOpenId ?: ""
            if (wxOpenId.isEmpty()) {
                Log.w(TAG, "no wxOpenId")
                env.callback(callbackId, makeReturnJson(a.a_2.f))
            } else {
                Log.w(TAG, "should call registerAppId first")
                env.callback(callbackId, makeReturnJson(AppBrandErrors.General.INTERNAL_ERROR))
            }
            return
        }

        // Set before dispatch, even for unknown actions, so an onResume with no response in
        // between still posts the activation message.
        appActiveStatusForOpenSdkQueue = 1
        // Added only once, with the appId of the env from the first call. Later calls with another
        // env reuse this listener.
        if (mLifeCycleListener == null) {
            mLifeCycleListener = object : AppBrandLifeCycle.Listener {
                override fun onResume() {
                    Log.i(TAG, "OpenSdk onResume")
                    // A status of 2 means a response already arrived, and 0 means no request is
                    // pending. In either case nothing is posted.
                    if (appActiveStatusForOpenSdkQueue == 1) {
                        Log.i(TAG, "OpenSdk __appActiveBySystemForOpenSdkQueue__")
                        val sysMsg = JSONObject()
                        sysMsg.put("method", "__appActiveBySystemForOpenSdkQueue__")
                        sysMsg.put("param", JSONObject())
                        AppMsgManager.send(sysMsg)
                    }
                    // Every resume clears the status, so each request triggers the activation
                    // message at most once.
                    appActiveStatusForOpenSdkQueue = 0
                }

                override fun onPause(type: AppBrandLifeCycle.PauseType) {
                    Log.i(TAG, "onPause")
                }

                override fun onDestroy() {
                    Log.i(TAG, "onDestroy")
                }

            }
            AppBrandLifeCycle.addListener(env.appId, mLifeCycleListener)
        }

        Log.i(TAG, "action: " + action)
        // Each handler owns the reply to callbackId from here on. Invoice auth insert is type 8,
        // listed out of numeric order.
        when(action) {
            ACTION_TYPR_WX_LOGIN -> login(env, data, callbackId)
            ACTION_TYPR_WX_PAY -> pay(env, data, callbackId)
            ACTION_TYPE_INVOICEAUTHINSERT -> invoiceAuthInsert(env, data, callbackId)
            ACTION_TYPR_WX_LAUNCH_MINIPROGRSM -> launchMiniProgram(env, data, callbackId)
            ACTION_TYPR_WX_SHARE -> share(env, data, callbackId)
            ACTION_TYPR_WX_SUBSCRIBE -> subscribe(env, data, callbackId)
            ACTION_TYPR_WX_CUSTOMSERVICE -> customService(env, data, callbackId)
            else -> {
                env.callback(callbackId, makeReturnJson(String.format("fail:internal error %s", "open sdk call action is not found"), AppBrandErrors.General.JSAPI_NOT_SUPPORTED))
            }

        }
    }
}
