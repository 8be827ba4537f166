/*
 * Checks the plugin and app-message JsApis against a running demo module under Robolectric. Most
 * tests call service(), which starts the replacement cloud and the SDK, launches mod1, and returns
 * its service component. Tests then make JsApi calls the way the module's script would, through
 * Module.call, and read errMsg or data from the JSON that comes back. tearDown resets Host and
 * stops the server, so every test must assign server, even one that runs no module. The refresh
 * tests pose as the container process, send the refresh message, then list only the main package
 * so the module relaunches.
 */
package com.tencent.luggage.wxa.SaaA.plugin

import android.app.ActivityManager
import android.content.Context
import com.tencent.luggage.wxa.SaaA.api.DownloadTestCodeWithCodeInfoListener
import com.tencent.luggage.wxa.SaaA.api.LaunchAppModuleResultListener
import com.tencent.luggage.wxa.SaaA.api.SaaAApi
import com.tencent.luggage.wxa.SaaA.api.SaaAApiImpl
import com.tencent.luggage.wxa.SaaA.utils.AppMsgManager
import com.tencent.luggage.wxaapi.LaunchWxaAppResult
import com.tencent.mm.plugin.appbrand.AppBrandComponentImpl
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import replacement.cloud.CloudServer
import testsupport.Host
import testsupport.Module
import testsupport.PKG
import testsupport.TestPlugin
import testsupport.startCloud
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class PluginsAndMessagesTest {
    /**
     * Assigned by service(), refresh() or directly by a test. tearDown stops it, so a test that
     * never assigns it fails there.
     */
    private lateinit var server: CloudServer

    @After
    fun tearDown() {
        // Clears the SDK's static state and running runtimes before the server goes, since both
        // outlive this test instance in the same JVM.
        Host.reset()
        server.stop()
    }

    private fun service(): AppBrandComponentImpl {
        // startCloud sets the server property the SDK is pointed at, so it comes before
        // Host.start. runDemo then needs both to launch mod1.
        server = startCloud()
        Host.start()
        return Host.runDemo().service
    }

    /**
     * Keeps only errMsg. The !! turns a JsApi that gave no answer within Module.call's timeout
     * into a test error.
     */
    private fun msg(service: AppBrandComponentImpl, name: String, data: JSONObject) = Module.call(service, name, data)!!.getString("errMsg")

    /**
     * Puts nativePluginId and methodName at the top level and nests the method's own arguments
     * under args. sync picks the synchronous JsApi name.
     */
    private fun invoke(service: AppBrandComponentImpl, method: String, args: JSONObject = JSONObject(), id: String = "testPlugin", sync: Boolean = false) =
        Module.call(service, if (sync) "invokeNativePluginMethodSync" else "invokeNativePluginMethod",
            JSONObject().put("nativePluginId", id).put("methodName", method).put("args", args))!!

    @Test
    fun pluginsRunTheirHooksAndDescribeThemselves() {
        val service = service()
        // The plugin's application hook must receive the very Application passed here; TestPlugin
        // records what it got.
        SaaAApi.Factory.api.runWhenApplicationOnCreate(Host.app)
        assertSame(Host.app, TestPlugin.appCreated)

        // The plugin info splits methods into a sync list and an async list. The expected async
        // list is in alphabetical order.
        val info = Module.call(service, "sendNativePluginsMsg", JSONObject().put("nativePluginId", "testPlugin"))!!.getJSONObject("pluginInfo")
        assertEquals("""["double"]""", info.getJSONArray("synMethodList").toString())
        assertEquals("""["add","fails","tooMany","upper","whereAmI"]""", info.getJSONArray("asynMethodList").toString())
        // An unknown plugin id gives a fail errMsg rather than no reply at all.
        assertEquals("sendNativePluginsMsg:fail:nope nativePlugin is null", msg(service, "sendNativePluginsMsg", JSONObject().put("nativePluginId", "nope")))

        // verifyPlugin answers for both known and unknown ids, with installed true or false
        // instead of a failure.
        assertTrue(Module.call(service, "verifyPlugin", JSONObject().put("nativePluginId", "testPlugin"))!!.getBoolean("installed"))
        assertFalse(Module.call(service, "verifyPlugin", JSONObject().put("nativePluginId", "nope"))!!.getBoolean("installed"))
    }

    @Test
    fun invokeNativePluginMethods() {
        val service = service()
        // With a=1 and b=2, add answers 3 in data. whereAmI answers with the name of the container
        // activity hosting mod1.
        assertEquals(3, invoke(service, "add", JSONObject().put("a", 1).put("b", 2)).getInt("data"))
        assertEquals("SaaAContainerActivity0", invoke(service, "whereAmI").getString("data"))
        assertEquals("X", invoke(service, "upper", JSONObject().put("text", "x")).getString("data"))
        // double is a sync method, so n=4 returns 8. add is only async, so calling it through the
        // sync JsApi fails with "not supported".
        assertEquals(8, invoke(service, "double", JSONObject().put("n", 4), sync = true).getInt("data"))
        assertEquals("invokeNativePluginMethodSync:fail:add fail:not supported", invoke(service, "add", sync = true).getString("errMsg"))
    }

    @Test
    fun invokeNativePluginMethodFailures() {
        val service = service()
        // Strips the JsApi name so each assertion shows only the failure reason.
        fun fail(method: String, id: String = "testPlugin") = invoke(service, method, id = id).getString("errMsg").removePrefix("invokeNativePluginMethod:")
        // The failures are checked in this order: empty id, empty method name, unknown plugin,
        // unknown method, a method that throws (reported as the reflection wrapper exception), and
        // a method with the wrong parameter count.
        assertEquals("fail:nativePluginId is null", fail("add", id = ""))
        assertEquals("fail:testPlugin methodName is null", fail(""))
        assertEquals("fail: cannot find pluginInfo nope ", fail("add", id = "nope"))
        assertEquals("fail:nothing fail:not supported", fail("nothing"))
        assertEquals("fail:fails invoke fail, java.lang.reflect.InvocationTargetException", fail("fails"))
        assertEquals("fail:tooMany invoke fail, parameterCount error", fail("tooMany"))
    }

    @Test
    fun messagesBetweenAppAndModule() {
        val service = service()
        // A listener gets the param object and a reply function. With n=1 it replies pong=2, which
        // sendExtNative returns under data.
        val ping: (JSONObject, (JSONObject) -> Unit) -> Unit = { params, reply -> reply(JSONObject().put("pong", params.getInt("n") + 1)) }
        SaaAApi.Factory.api.addAppMsgListener("ping", ping)
        val answer = Module.call(service, "sendExtNative", JSONObject().put("method", "ping").put("param", JSONObject().put("n", 1)))!!
        assertEquals(2, answer.getJSONObject("data").getInt("pong"))
        // Removal passes the same lambda object that was added.
        SaaAApi.Factory.api.removeAppMsgListener("ping", ping)
        // With no listener left, the JsApi fails and names the method.
        assertEquals("sendExtNative:fail:no listener for ping", msg(service, "sendExtNative", JSONObject().put("method", "ping")))

        // This is the opposite direction: sendMsgToApp reaches the module as an EventOnAppMsg
        // event whose data holds method and param.
        SaaAApi.Factory.api.sendMsgToApp("news", JSONObject().put("a", 1))
        val event = JSONObject(Module.events.last { it.first == AppMsgManager.EventOnAppMsg.NAME }.second)
        assertEquals("news", event.getString("method"))
        assertEquals(1, event.getJSONObject("param").getInt("a"))
    }

    @Test
    fun listenerRules() {
        // Works on AppMsgManager alone; no module runs in this test.
        val calls = mutableListOf<String>()
        val a: (JSONObject, (JSONObject) -> Unit) -> Unit = { _, _ -> calls.add("a") }
        val b: (JSONObject, (JSONObject) -> Unit) -> Unit = { _, _ -> calls.add("b") }
        AppMsgManager.addListener("rule", a)
        // The same listener added twice is called twice, in the order of adding: a, a, b.
        AppMsgManager.addListener("rule", a)
        AppMsgManager.addListener("rule", b)
        AppMsgManager.receive("rule", JSONObject())
        assertEquals(listOf("a", "a", "b"), calls)
        AppMsgManager.removeListener("rule", a)
        // Removing under a name the listener was never added to does nothing. The name stays known
        // while any listener remains and is gone after the last one.
        AppMsgManager.removeListener("other", a)
        AppMsgManager.removeListener("rule", a)
        assertTrue(AppMsgManager.has("rule"))
        AppMsgManager.removeListener("rule", b)
        assertFalse(AppMsgManager.has("rule"))
        // Only so tearDown has a server to stop; reading an unset lateinit field would throw.
        server = startCloud()
    }

    /** Runs as the module's process; the refresh goes on once that process has gone. */
    private fun refresh(shell: Boolean, moduleId: String): Pair<Any, Any> {
        server = startCloud()
        val am = Host.app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Lists this pid under the package name with the :wxa_container suffix, so the SDK sees
        // itself inside the container process.
        shadowOf(am).setProcesses(listOf(ActivityManager.RunningAppProcessInfo("$PKG:wxa_container", android.os.Process.myPid(), null)))
        val api = Host.start() as SaaAApiImpl
        // Fetches the attributes before the download; the return value is dropped.
        api.sdkMgr!!.getAttr()
        var downloaded = false
        // code-1 with ticket t-1 matches the test build in cloudData, which belongs to mod3 with
        // version type 1.
        api.downloadTestCodeWithCodeInfo("code-1", "t-1", object : DownloadTestCodeWithCodeInfoListener {
            override fun onDownloadResult(result: Int, resultMessage: String?, miniModuleId: String, pkgVersion: Int, versionType: Int?) {
                downloaded = true
            }
        })
        var opened: LaunchWxaAppResult? = null
        waitUntil { downloaded }
        // mod3 is opened as version type 1, the test build just downloaded; any other id is opened
        // as version type 0.
        api.openAppModuleWithModuleId(Host.hostActivity(), moduleId, if (moduleId == "mod3") 1 else 0, "", object : LaunchAppModuleResultListener {
            override fun onLaunchResult(appId: String, timestamp: Long, result: LaunchWxaAppResult) {
                opened = result
            }
        })
        // Each round, runStarted turns queued activity starts into live activities; without it the
        // launch result would not arrive.
        waitUntil { Host.runStarted(); opened != null }
        val first = Host.runtime(moduleId)!!
        // Only the shell case registers this listener, and that changes how the refresh below
        // proceeds.
        if (shell) api.addAppMsgListener("__is__shell__app__") { _, _ -> }
        // Delivers the refresh message as if the module had sent it. The first runtime must be
        // destroyed before the relaunch is checked.
        AppMsgManager.receive("__refresh__app__", JSONObject())
        assertTrue(waitUntil { Host.runStarted(); first.isDestroyed })
        // Now only the main package is listed, under a different pid, so the relaunch finds the
        // container process gone.
        shadowOf(am).setProcesses(listOf(ActivityManager.RunningAppProcessInfo(PKG, 1, null)))
        // Waits up to 15 s, three times the default, for a ready runtime under the same id.
        assertTrue(waitUntil(15000) { Host.runStarted(); Host.runtime(moduleId)?.isReady == true })
        // Returns both runtimes so callers can check that a new object replaced the first.
        return first to Host.runtime(moduleId)!!
    }

    @Test
    fun refreshReopensTheModule() {
        val (first, again) = refresh(shell = false, moduleId = "mod1")
        assertNotSame(first, again)
    }

    @Test
    fun refreshInTheHelperAppDownloadsTheTestBuildAgain() {
        val (first, again) = refresh(shell = true, moduleId = "mod3")
        assertNotSame(first, again)
        // versionType 1 shows the reopened module is the test build from cloudData.
        assertEquals(1, (again as com.tencent.mm.plugin.appbrand.AppBrandRuntime).versionType)
    }
}
