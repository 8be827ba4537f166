/*
 * Drives the module's sendOpenReq and registerOpenApp calls end to end with the open SDK extension
 * switched on. The module calls through its service, the test reads the request intent the SDK
 * started for the messaging app, and it plays that app's answer back through handleWXAPIIntent.
 * Each answer lands in Module.callbacks under its callback id. Tests cover registration, login,
 * pay, invoice, launch, subscribe, customer service, sharing, argument checks, foreground events
 * and requests coming from the app.
 */
package com.tencent.luggage.opensdk

import HwE3U.iLTbG.pqF_k.Ua3bR.ZvKil
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import com.tencent.luggage.SaaAMgr.SdkAttrMgr
import com.tencent.luggage.util.ExtendedSDK
import com.tencent.luggage.wxa.SaaA.api.SaaAApi
import com.tencent.luggage.wxa.SaaA.app.SaaAContainerActivity0
import com.tencent.luggage.wxa.SaaA.utils.AppMsgManager
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage
import com.tencent.mm.opensdk.modelbiz.WXInvoiceAuthInsert
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.WXApiImpl
import com.tencent.mm.plugin.appbrand.AppBrandComponentImpl
import com.tencent.mm.plugin.appbrand.AppBrandRuntime
import com.tencent.mm.plugin.appbrand.jsapi.EventOnOpenByUrl
import java.util.concurrent.CountDownLatch
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import replacement.cloud.CloudServer
import testsupport.Host
import testsupport.Module
import testsupport.startCloud
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class OpenSdkTest {
    private lateinit var server: CloudServer
    private lateinit var runtime: AppBrandRuntime
    private val service get() = runtime.service as AppBrandComponentImpl

    @Before
    fun setUp() {
        server = startCloud()
        // Set before the host starts, so the SDK sees it at startup.
        System.setProperty(ExtendedSDK.PROPERTY, "open")
        Host.start()
        runtime = Host.runDemo()
        // The SDK registers the open app from the blocks it queued until the attributes were synced:
        // wait for the registration, then for a mark queued behind the last poll of those blocks.
        assertTrue(waitUntil { OpenSDKApiClient.initialized() })
        val queuedThrough = CountDownLatch(1)
        ZvKil.CuzBm({ queuedThrough.countDown() }, 100, "SdkAttrMgr-Init")
        assertTrue(waitUntil { queuedThrough.count == 0L })
    }

    @After
    fun tearDown() {
        Host.reset()
        server.stop()
        System.clearProperty(ExtendedSDK.PROPERTY)
    }

    /** The request the messaging app got last. */
    private fun request(): Bundle {
        // Host.runStarted processes the activities started so far, so the latest request intent is
        // in Host.started before it is searched.
        Host.runStarted()
        return Host.started.last { it.action == WXApiImpl.REQUEST_ACTION }.extras!!
    }

    /** Plays the messaging app answering. */
    private fun answer(resp: BaseResp): Boolean {
        // Writes the response into an intent's extras the way the messaging app would send it. The
        // return value is handleWXAPIIntent's.
        val b = Bundle()
        resp.toBundle(b)
        return SaaAApi.Factory.api.handleWXAPIIntent(Host.app, Intent().putExtras(b))
    }

    /** Sends a request of the type and lets the app answer it; returns the module's answer. */
    private fun send(data: JSONObject, reply: ((Bundle) -> BaseResp)? = null): JSONObject {
        // Ids start at 5000 and grow by one per call, so every request gets its own slot in
        // Module.callbacks.
        val id = nextId++
        service.invoke("sendOpenReq", data.toString(), id)
        // The short wait catches requests answered at once, such as argument failures or customer
        // service. Only when no answer came and a reply is given does the test answer the latest
        // request, then wait for the callback.
        waitUntil(50) { Module.callbacks.containsKey(id) }
        if (reply != null && !Module.callbacks.containsKey(id)) answer(reply(request()))
        waitUntil { Module.callbacks.containsKey(id) }
        return Module.callbacks.getValue(id)
    }

    private var nextId = 5000

    private fun type(t: Int) = JSONObject().put("type", t)
    /**
     * Answers carry errMsg as "sendOpenReq:<result>". This keeps just the result, so
     * "sendOpenReq:ok" becomes "ok".
     */
    private fun String.msg() = removePrefix("sendOpenReq:")

    /**
     * attachWXAPI(null) drops the registration; an empty appid leaves it dropped, and a non-empty
     * one restores it. The module call likewise fails for an empty appid and succeeds for a
     * non-empty one.
     */
    @Test
    fun registerOpenApp() {
        assertTrue(OpenSDKApiClient.initialized())
        OpenSDKApiClient.attachWXAPI(null)
        SaaAApi.Factory.api.registerOpenApp("")
        assertFalse(OpenSDKApiClient.initialized())
        SaaAApi.Factory.api.registerOpenApp("wxopen1")
        assertTrue(OpenSDKApiClient.initialized())
        assertEquals("registerOpenApp:fail:internal error appid is empty",
            Module.call(service, "registerOpenApp", JSONObject().put("appid", ""))!!.getString("errMsg"))
        assertEquals("registerOpenApp:ok", Module.call(service, "registerOpenApp", JSONObject().put("appid", "wxopen2"))!!.getString("errMsg"))
    }

    /**
     * The response copies the request's transaction and state so the SDK can match it. The
     * returned code is then stored as the open SDK token and sent as a header on the next data
     * pipe call to the cloud.
     */
    @Test
    fun loginKeepsTheCodeAsToken() {
        val answer = send(type(1).put("state", "s1")) { req -> SendAuth.Resp().apply {
            transaction = req.getString("_wxapi_transaction"); code = "c0de"; state = req.getString("_wxapi_state") } }
        assertEquals("ok", answer.getString("errMsg").msg())
        assertEquals("c0de", answer.getString("code"))
        assertEquals("c0de", SdkAttrMgr.instance().getOpenSDKToken())
        Module.call(service, "sendSaaADataPipe", JSONObject().put("apiName", "whoami"))
        assertEquals("c0de", server.lastHeaders["x-wx-cpf-opensdk-token"])
    }

    /**
     * Pay answers are matched by prepayId; the response for p2 with errCode -2 becomes fail.
     * Invoice, launch and subscribe answers copy their fields into the module's answer, including
     * when openWechatWithoutOpensdk is set. Customer service, type 6, gets ok without any answer
     * from the app.
     */
    @Test
    fun payInvoiceLaunchSubscribeAndCustomerService() {
        val pay = JSONObject().put("type", 2).put("mchId", "m").put("prepayId", "p1").put("package", "Sign=WXPay")
            .put("nonceStr", "n").put("timeStamp", "1").put("sign", "s")
        val paid = send(pay) { PayResp().apply { prepayId = "p1"; returnKey = "k" } }
        assertEquals(listOf("ok", "p1"), listOf(paid.getString("errMsg").msg(), paid.getString("prepayId")))
        assertEquals("fail", send(JSONObject(pay.toString()).put("prepayId", "p2")) { PayResp().apply { prepayId = "p2"; errCode = -2 } }
            .getString("errMsg").msg())

        val invoice = send(type(8).put("urlString", "https://invoice")) { WXInvoiceAuthInsert.Resp().apply { wxOrderId = "o1" } }
        assertEquals("o1", invoice.getString("wxOrderId"))

        val launched = send(type(3).put("userName", "gh_1")) { WXLaunchMiniProgram.Resp().apply { extMsg = "back" } }
        assertEquals("back", launched.getString("extMsg"))
        val opened = send(type(3).put("userName", "gh_1").put("openWechatWithoutOpensdk", true).put("callbackIdForOpenWechat", "cb9")) {
            WXLaunchMiniProgram.Resp().apply { extMsg = "plain" } }
        assertEquals("plain", opened.getString("extMsg"))

        val sub = send(type(5).put("templateId", "T1").put("reserved", "r")) {
            SubscribeMessage.Resp().apply { templateID = "T1"; reserved = "r"; action = "confirm" } }
        assertEquals("confirm", sub.getString("action"))

        assertEquals("ok", send(type(6).put("corpId", "c").put("url", "u")).getString("errMsg").msg())
    }

    @Test
    fun shareKinds() {
        val fs = runtime.fileSystem
        // Writes a real 4x4 PNG for .png names so image decoding works, and otherwise size zero
        // bytes. It returns the wxfile path the module uses.
        fun file(name: String, size: Int): String {
            fs.getAbsoluteFile("wxfile://usr/$name")!!.apply { parentFile!!.mkdirs() }.outputStream().use {
                if (name.endsWith(".png")) Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
                else it.write(ByteArray(size))
            }
            return "wxfile://usr/$name"
        }
        val ok = { req: Bundle -> SendMessageToWX.Resp().apply { transaction = req.getString("_wxapi_transaction") } }
        // Each share kind (text, then shareType 1, 4, 3 and 5) is answered ok with the request's
        // transaction copied back.
        assertEquals("ok", send(type(4).put("text", "hi"), ok).getString("errMsg").msg())
        assertEquals("ok", send(type(4).put("shareType", 1).put("imagePath", file("a.png", 0)), ok).getString("errMsg").msg())
        assertEquals("ok", send(type(4).put("shareType", 4).put("webpageUrl", "https://w").put("thumbPath", file("t.bin", 100)), ok)
            .getString("errMsg").msg())
        assertEquals("ok", send(type(4).put("shareType", 3).put("videoUrl", "https://v").put("thumbPath", file("v.bin", 100)), ok)
            .getString("errMsg").msg())
        assertEquals("ok", send(type(4).put("shareType", 5).put("userName", "gh_1").put("imagePath", file("m.bin", 100)), ok)
            .getString("errMsg").msg())
    }

    /**
     * Every request here is rejected before any intent goes out, so send gets its answer in the
     * short first wait. The 200 KB file passes neither limit named in the messages: 32kb for
     * thumbPath and 128kb for shareType 5's imagePath. Online image paths, unsupported share and
     * request types, and an empty templateId are refused as well.
     */
    @Test
    fun argumentAndFileChecks() {
        fun fail(data: JSONObject) = send(data).getString("errMsg").msg()
        assertEquals("fail:internal error get appPay params error", fail(type(2).put("mchId", "m")))
        assertEquals("fail:internal error check args fail", fail(type(2).put("mchId", "m").put("prepayId", "p").put("package", "x")
            .put("nonceStr", "n").put("timeStamp", "1").put("sign", "")))
        assertEquals("fail: file(wxfile://usr/none.png) is not exist", fail(type(4).put("shareType", 1).put("imagePath", "wxfile://usr/none.png")))
        assertTrue(fail(type(4).put("shareType", 1).put("imagePath", "https://x/a.png")).contains("Please do not use online images"))
        runtime.fileSystem.getAbsoluteFile("wxfile://usr/big.bin")!!.apply { parentFile!!.mkdirs(); writeBytes(ByteArray(200 * 1024)) }
        assertEquals("fail: file(wxfile://usr/big.bin)  limit 32kb", fail(type(4).put("shareType", 4).put("thumbPath", "wxfile://usr/big.bin")))
        assertEquals("fail:internal error imagePath(wxfile://usr/big.bin) limit 128kb",
            fail(type(4).put("shareType", 5).put("imagePath", "wxfile://usr/big.bin")))
        assertEquals("fail:internal error sharetype={2} is not supported", fail(type(4).put("shareType", 2)))
        assertTrue(fail(type(5).put("templateId", "")).startsWith("fail:internal error templateID="))
        assertEquals("fail:internal error open sdk call action is not found", fail(type(9)))
        // With no registered API, every type fails with the bare internal error.
        OpenSDKApiClient.attachWXAPI(null)
        assertEquals("fail:internal error", fail(type(1)))
    }

    /**
     * Request 7001 is never answered, so it stays queued. The first pause and resume of the
     * container activity sends one onAppMsg event carrying the queue key, and a second cycle sends
     * none.
     */
    @Test
    fun foregroundBeforeAnAnswerTellsTheModuleOnce() {
        service.invoke("sendOpenReq", type(1).toString(), 7001)
        val controller = Host.controllers.first { it.get() is SaaAContainerActivity0 }
        val events = { Module.events.count { it.first == AppMsgManager.EventOnAppMsg.NAME && it.second.contains("__appActiveBySystemForOpenSdkQueue__") } }
        controller.pause().resume()
        assertEquals(1, events())
        controller.pause().resume()
        assertEquals(1, events())
    }

    @Test
    fun messagesFromTheAppOpenTheModuleByScheme() {
        // Dropped first, so the later check shows that a request from the app registers the API
        // again.
        OpenSDKApiClient.attachWXAPI(null)
        val ext = """{"_action":"open-mini-app","path":"pages/detail","k":"v"}"""
        val b = Bundle()
        com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX.Req().apply {
            message = com.tencent.mm.opensdk.modelmsg.WXMediaMessage().apply { messageExt = ext }
        }.toBundle(b)
        SaaAApi.Factory.api.handleWXAPIIntent(Host.app, Intent().putExtras(b).putExtra(WXApiImpl.EXTRA_IS_REQ, true))
        assertTrue(OpenSDKApiClient.initialized())
        Host.runStarted()
        val scheme = Host.started.last { it.action == Intent.ACTION_VIEW }
        assertEquals("saaademo://pages/detail?k=v", scheme.dataString)
        assertEquals("opensdkOnRep", scheme.getStringExtra("donut_launch_scene_action"))

        // Launches mod1 from an activity built with the given intent and returns the enter path
        // its runtime started with.
        fun launchFrom(intent: Intent, relaunch: Boolean): String {
            (SaaAApi.Factory.api as com.tencent.luggage.wxa.SaaA.api.SaaAApiImpl).config.relaunchOnScheme = relaunch
            Host.launch(Robolectric.buildActivity(Activity::class.java, intent).setup().get(), "mod1", "pages/home")
            return Host.runtime("mod1")!!.initConfig.enterPath
        }
        // Without relaunchOnScheme the launch keeps pages/home, and the module receives the ext as
        // onOpenByUrl data. With it, the scheme's path and query become the enter path, and
        // __donutDontNavigate__=true leaves the enter path empty.
        assertEquals("pages/home", launchFrom(scheme, false))
        assertEquals(ext, JSONObject(Module.events.last { it.first == EventOnOpenByUrl.NAME }.second).getString("data"))
        assertEquals("pages/detail?k=v", launchFrom(scheme, true))
        assertEquals("", launchFrom(Intent(Intent.ACTION_VIEW, Uri.parse("saaademo://pages/detail?__donutDontNavigate__=true")), true))

        // An auth answer with no pending request is still handled and brings the container
        // activity forward.
        assertTrue(answer(SendAuth.Resp()))
        Host.runStarted()
        assertEquals(SaaAContainerActivity0::class.java.name, Host.started.last().component!!.className)
    }
}
