/*
 * Drives the SDK the way a host app would, from a plain main. main points the SDK at a local cloud
 * server through system properties. It always resets Host and stops the server, even when run
 * throws. run creates the API, launches module mod1 and waits for its result. It then calls JsApis
 * on the module's service by name and prints each answer, and last answers the module's
 * sendOpenReq by hand through handleWXAPIIntent.
 */
package example

import android.content.Intent
import android.os.Bundle
import com.tencent.luggage.SaaAMgr.Cgi
import com.tencent.luggage.util.ExtendedSDK
import com.tencent.luggage.wxa.SaaA.api.LaunchAppModuleResultListener
import com.tencent.luggage.wxa.SaaA.api.SaaAApi
import com.tencent.luggage.wxa.SaaA.api.SaaAApiConfig
import com.tencent.luggage.wxaapi.LaunchWxaAppResult
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXApiImpl
import java.io.File
import org.json.JSONObject
import replacement.cloud.CloudServer
import testsupport.Host
import testsupport.Module
import testsupport.waitUntil

/**
 * A host app: starts the SDK, launches the demo module from its own screen and prints what comes
 * back. It also plays the module's JavaScript side, calling JsApis by name. Runs under Robolectric
 * (README: the example command), with the replacement cloud server on loopback.
 */
object Example {
    @JvmStatic
    fun main(args: Array<String>) {
        // Set before the cloud server and the API are created.
        System.setProperty(ExtendedSDK.PROPERTY, "open")
        val cloud = CloudServer(File("example/cloud-data.json").readText()).start()
        // Cgi reads this property on every request, so it has to be in place before createApi
        // starts talking to the server.
        System.setProperty(Cgi.SERVER_PROPERTY, cloud.url)
        try {
            run()
        } finally {
            Host.reset()
            cloud.stop()
        }
    }

    private fun run() {
        val config = SaaAApiConfig(
            codePath = mapOf("mod1" to "saaa/demo"), miniAppID = "wxhost_example",
            sdkKey = "example-sdk-key", sdkKeySecret = "example-sdk-secret", scheme = "saaademo"
        )
        val api = SaaAApi.Factory.createApi(Host.app, config)
        println("SDK started, main process: ${api.isMainProcess()}")

        var launched: LaunchWxaAppResult? = null
        api.launchAppModule(Host.hostActivity(), "mod1", "pages/index", object : LaunchAppModuleResultListener {
            override fun onLaunchResult(appId: String, timestamp: Long, result: LaunchWxaAppResult) {
                println("launch $appId: $result")
                launched = result
            }
        })
        // Each poll calls Host.runStarted() and then checks whether the launch listener has stored
        // a result; 10000 is the limit handed to waitUntil.
        waitUntil(10000) { Host.runStarted(); launched != null }

        // Without a runtime for mod1 the example stops here quietly.
        val service = Host.runtime("mod1")?.service ?: return
        // The sendExtNative call below reaches this listener: param q "time" comes back as answer
        // "host got time".
        api.addAppMsgListener("askHost") { params, reply -> reply(JSONObject().put("answer", "host got ${params.optString("q")}")) }
        for ((name, data) in listOf(
            "sdkVersion" to JSONObject(),
            "getSetting" to JSONObject(),
            "getMetaData" to JSONObject(),
            "getPrivacySetting" to JSONObject(),
            "sendSaaADataPipe" to JSONObject().put("apiName", "price").put("reqData", "apple"),
            "invokeNativePluginMethod" to JSONObject().put("nativePluginId", "examplePlugin").put("methodName", "greet")
                .put("args", JSONObject().put("name", "demo")),
            "sendExtNative" to JSONObject().put("method", "askHost").put("param", JSONObject().put("q", "time"))
        )) {
            println("$name -> ${Module.call(service, name, data)}")
        }

        // the module signs in through the messaging app; the example plays the app and answers
        service.invoke("sendOpenReq", JSONObject().put("type", 1).put("state", "s").toString(), 99)
        Host.runStarted()
        val request = Host.started.last { it.action == WXApiImpl.REQUEST_ACTION }
        // The response carries the request's _wxapi_transaction, so it pairs with the pending
        // sendOpenReq.
        val answer = Bundle().also { SendAuth.Resp().apply { transaction = request.getStringExtra("_wxapi_transaction"); code = "code-42" }.toBundle(it) }
        api.handleWXAPIIntent(Host.app, Intent().putExtras(answer))
        // 99 is the callback id passed to invoke above.
        println("sendOpenReq -> ${Module.callbacks[99]}")
    }
}
