/*
 * Robolectric tests that start the SDK through the Host harness against a fake cloud server from
 * startCloud, then check how it initializes and launches modules. Each test starts the cloud
 * first, then Host.start, then launches. tearDown resets Host before stopping the server. The
 * failure helper restarts both with changed cloud data or config, so each launch check can be seen
 * rejecting one bad setting with an alert. The network test keeps a background task waiting on a
 * latch while the device is offline, then restores the network and retries from the error screen.
 */
package com.tencent.luggage.wxa.SaaA.api

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.widget.Button
import android.widget.TextView
import com.tencent.luggage.SaaAMgr.CheckResultRet
import com.tencent.luggage.SaaAMgr.SdkReport28026ActionType
import com.tencent.luggage.wxa.SaaA.R
import com.tencent.luggage.wxa.SaaA.app.SaaANetworkErrorActivity
import com.tencent.luggage.wxaapi.LaunchWxaAppResult
import com.tencent.luggage.wxaapi.WxaApi
import java.util.concurrent.CountDownLatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import replacement.cloud.CloudServer
import testsupport.Host
import testsupport.PKG
import testsupport.cloudData
import testsupport.startCloud
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class SaaAApiLaunchTest {
    /**
     * Nullable because failure() replaces the server partway through a test; the ?. in tearDown
     * also covers a test that never assigned one.
     */
    private var server: CloudServer? = null

    @After
    fun tearDown() {
        // Host is reset before the server is stopped, so no Host state carries over into the next
        // test.
        Host.reset()
        server?.stop()
    }

    /**
     * The cast throws ClassCastException if the Factory holds any other implementation, so tests
     * that call impl() depend on Host.start installing SaaAApiImpl.
     */
    private fun impl() = SaaAApi.Factory.api as SaaAApiImpl

    @Test
    fun startSyncsAttrAndSetsTheHostAppId() {
        server = startCloud()
        Host.start()
        // These are polled with waitUntil instead of asserted once, so initialization and the
        // attribute sync may finish after Host.start returns.
        assertTrue(waitUntil { impl().sdkMgr!!.initialized() })
        // wxaAPI is a private field, so it is read by reflection with isAccessible set; its
        // hostAppID must end up as "wxcpa1" once the cloud attributes are applied.
        val wxaApi = SaaAApiImpl::class.java.getDeclaredField("wxaAPI").apply { isAccessible = true }.get(impl()) as WxaApi
        assertTrue(waitUntil { wxaApi.hostAppID == "wxcpa1" })
    }

    @Test
    fun launchAppModuleRunsTheModule() {
        server = startCloud()
        Host.start()
        // Host.launch's result is checked directly, and the mod1 runtime must then already be
        // ready and showing the requested page.
        assertEquals(LaunchWxaAppResult.OK, Host.launch(Host.hostActivity(), "mod1", "pages/index"))
        val runtime = Host.runtime("mod1")!!
        assertTrue(runtime.isReady)
        assertEquals("pages/index", runtime.pageContainer.currentPage.url)
        // Both sides go through toString, so the match holds whether the report stores the action
        // as a number or as a string.
        assertTrue(waitUntil { server!!.reports.any { it["action"].toString() == SdkReport28026ActionType.LAUNCH_MODULE_SUCC.toString() } })
    }

    /**
     * Stops any earlier Host and server and restarts the cloud with the given data. It then runs
     * before() ahead of Host.start, so the hook can change state that the start reads. It expects
     * the launch to fail and returns the last alert text. Callers apply !! because the alert may
     * be absent.
     */
    private fun failure(data: String = cloudData(), config: SaaAApiConfig = Host.config(), module: String = "mod1",
                        before: () -> Unit = {}): String? {
        Host.reset()
        server?.stop()
        server = startCloud(data)
        before()
        Host.start(config)
        assertEquals(LaunchWxaAppResult.Fail, Host.launch(Host.hostActivity(), module))
        return Host.lastAlert()
    }

    @Test
    fun launchChecksFail() {
        // Lowering the package versionName before start makes the version check fail, and the
        // alert names versionName.
        assertTrue(failure(before = {
            shadowOf(Host.app.packageManager).getInternalMutablePackageInfo(PKG).versionName = "1.5"
        })!!.contains("versionName"))
        // The versionName is restored so that each later case fails only for its own change: an
        // empty sdkKey, a minimum SDK of 9.0.0, a package list without this package, a module list
        // that lacks mod2, or a code path pointing at an old folder.
        shadowOf(Host.app.packageManager).getInternalMutablePackageInfo(PKG).versionName = "1.5.4"
        assertTrue(failure(config = Host.config().apply { sdkKey = "" })!!.contains("SDKKey"))
        assertTrue(failure(data = cloudData(minSdk = "9.0.0"))!!.contains("更新 SDK"))
        assertTrue(failure(data = cloudData(packages = """["com.example.other"]"""))!!.contains("包名"))
        assertTrue(failure(data = cloudData(modules = """[{"module_appid":"mod1","weapp_id":"wx_mod1"}]"""), module = "mod2")!!
            .contains("运行权限"))
        assertTrue(failure(config = Host.config().apply { codePath = mapOf("mod1" to "saaa/old") })!!.contains("重新构建"))
    }

    @Test
    fun networkErrorScreenRetriesTheLaunch() {
        server = startCloud()
        val cm = Host.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val online = cm.activeNetworkInfo
        // With no active network the SDK sees the device as offline, so the check ends with
        // NetworkErr.
        shadowOf(cm).setActiveNetworkInfo(null)
        // hold is counted down only after launchAppModule has been called, so the block handed
        // over below stays blocked until the offline launch has been requested.
        val hold = CountDownLatch(1)
        HwE3U.iLTbG.pqF_k.Ua3bR.ZvKil.l6SiK({ hold.await() }, "SdkAttrMgr-Refresh")
        val api = Host.start()
        val results = mutableListOf<LaunchWxaAppResult>()
        val listener = object : LaunchAppModuleResultListener {
            override fun onLaunchResult(appId: String, timestamp: Long, result: LaunchWxaAppResult) {
                results.add(result)
            }
        }
        api.launchAppModule(Host.hostActivity(), "mod1", "", listener)
        hold.countDown()
        // Each poll runs Host.runStarted before it looks at the listener's results; the first
        // result must be Fail.
        assertTrue(waitUntil { Host.runStarted(); results.isNotEmpty() })
        assertEquals(LaunchWxaAppResult.Fail, results[0])
        Host.runStarted()
        // single() throws unless exactly one network-error screen is among the controllers. Its
        // message must contain the numeric NetworkErr value.
        val screen = Host.controllers.map { it.get() }.filterIsInstance<SaaANetworkErrorActivity>().single()
        assertTrue(screen.findViewById<TextView>(R.id.saaa_network_error_message)!!.text.contains("${CheckResultRet.NetworkErr.value}"))

        // Retry is pressed only after the checked result has become Succ (waiting up to 8000), so
        // the second launch sees a passing check.
        shadowOf(cm).setActiveNetworkInfo(online)
        assertTrue(waitUntil(8000) { impl().sdkMgr!!.checkedResult.ret == CheckResultRet.Succ.value })
        screen.findViewById<Button>(R.id.saaa_network_error_retry)!!.performClick()
        // The retry adds a second listener result, which must be OK, and the error screen finishes
        // itself.
        assertTrue(waitUntil { Host.runStarted(); results.size == 2 })
        assertEquals(LaunchWxaAppResult.OK, results[1])
        assertTrue(screen.isFinishing)
    }
}
