/*
 * Runs the SaaAApi entry points against a local cloud server and the test Host. It covers
 * launching and relaunching modules, downloading test code, closing and reopening, process checks,
 * the dynamic package download, remote debug connections, build info, the action sheet and the
 * listeners the app process registers. Launch results arrive only after started activities are
 * processed, so the helpers keep calling Host.runStarted while they wait.
 */
package com.tencent.luggage.wxa.SaaA.api

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.util.Base64
import com.tencent.luggage.SaaAMgr.IMiniappPkgType
import com.tencent.luggage.SaaAMgr.SdkAttrMgr
import com.tencent.luggage.SaaAMgr.SdkReport28026ActionType
import com.tencent.luggage.SaaAMgr.StandAloneApp
import com.tencent.luggage.ui.BlankActivity
import com.tencent.luggage.wxa.SaaA.app.SaaABuildInfo
import com.tencent.luggage.wxa.SaaA.utils.AppMsgManager
import com.tencent.luggage.wxaapi.LaunchWxaAppResult
import com.tencent.luggage.wxaapi.PreloadWxaProcessEnvResult
import com.tencent.mm.plugin.appbrand.config.WxaAttrsStorage
import com.tencent.mm.plugin.appbrand.launching.BatchGetCodePkgExecutor
import com.tencent.mm.plugin.appbrand.launching.CpfWxaAttrInfoContentResolver
import com.tencent.mm.plugin.appbrand.launching.CpfWxaAttrInfoSource
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.util.ReflectionHelpers
import replacement.cloud.CloudServer
import testsupport.Host
import testsupport.KEY
import testsupport.PKG
import testsupport.SECRET
import testsupport.startCloud
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class SaaAApiJobsTest {
    private var server: CloudServer? = null

    @After
    fun tearDown() {
        Host.reset()
        server?.stop()
    }

    private fun start(): SaaAApiImpl {
        server = startCloud()
        return Host.start() as SaaAApiImpl
    }

    /**
     * Returns the result given to the listener, or null if none arrived within waitUntil's default
     * wait.
     */
    private fun open(api: SaaAApi, id: String, versionType: Int = 0): LaunchWxaAppResult? {
        var result: LaunchWxaAppResult? = null
        api.openAppModuleWithModuleId(Host.hostActivity(), id, versionType, "", object : LaunchAppModuleResultListener {
            override fun onLaunchResult(appId: String, timestamp: Long, r: LaunchWxaAppResult) {
                result = r
            }
        })
        waitUntil { Host.runStarted(); result != null }
        return result
    }

    /**
     * Collects the listener's five arguments in order: result, message, module id, package version
     * and version type.
     */
    private fun download(api: SaaAApi, code: String): List<Any?> {
        var got: List<Any?>? = null
        api.downloadTestCodeWithCodeInfo(code, "t-1", object : DownloadTestCodeWithCodeInfoListener {
            override fun onDownloadResult(result: Int, resultMessage: String?, miniModuleId: String, pkgVersion: Int, versionType: Int?) {
                got = listOf(result, resultMessage, miniModuleId, pkgVersion, versionType)
            }
        })
        waitUntil { got != null }
        return got!!
    }

    /**
     * A second launch of the already running module must move it to the new enter path.
     */
    @Test
    fun launchAppAndTheThreeArgumentLaunch() {
        val api = start()
        api.launchApp(Host.hostActivity(), "mod1", "pages/a")
        assertTrue(waitUntil { Host.runStarted(); Host.runtime("mod1")?.isReady == true })
        api.launchAppModule(Host.hostActivity(), "mod1", "pages/b")
        assertTrue(waitUntil { Host.runStarted(); Host.runtime("mod1")?.initConfig?.enterPath == "pages/b" })
    }

    /**
     * Downloading code-1 yields module mod3 with package version 12 and version type 1, and stores
     * build info under that pair. That build info lets the later open with version type 1 start a
     * runtime of that version. An id not known beforehand, mod9, still opens OK.
     */
    @Test
    fun openAppModuleWithModuleIdFindsItsBuildInfo() {
        val api = start()
        assertEquals(LaunchWxaAppResult.OK, open(api, "mod1"))
        assertEquals(listOf(0, null, "mod3", 12, 1), download(api, "code-1"))
        assertNotNull(StandAloneApp.getBuildInfoJsonStr("mod3", 1))
        assertEquals(LaunchWxaAppResult.OK, open(api, "mod3", 1))
        assertEquals(1, Host.runtime("mod3")!!.versionType)
        assertEquals(LaunchWxaAppResult.OK, open(api, "mod9"))
    }

    /**
     * The server's error code and message come back unchanged, with an empty id and zero version
     * fields.
     */
    @Test
    fun downloadTestCodeWithABadCodeGetsTheServersError() {
        val api = start()
        assertEquals(listOf(-20001, "invalid code info", "", 0, 0), download(api, "nope"))
    }

    /**
     * With true, the runtime is still alive after a fixed wait. With false, the runtime ends and
     * the close listener gets the id exactly once.
     */
    @Test
    fun closeAppModuleEndsOrBackgroundsTheModule() {
        val api = start()
        val closed = mutableListOf<String>()
        api.addWxaAppCloseEventListener { closed.add(it) }
        Host.launch(Host.hostActivity(), "mod1")
        api.closeAppModule("mod1", true)
        waitUntil(200) { false }
        assertNotNull(Host.runtime("mod1"))
        api.closeAppModule("mod1", false)
        assertTrue(waitUntil { closed == listOf("mod1") })
        assertNull(Host.runtime("mod1"))
    }

    /**
     * A process named like the module process, with the pid passed in, keeps the reopen pending.
     * Once only the main process is listed, the listener fires with the app id. The first wait is
     * bounded, so its assert shows only that nothing happened during it.
     */
    @Test
    fun reopenWaitsUntilTheModuleProcessIsGone() {
        val api = start()
        val am = Host.app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val module = ActivityManager.RunningAppProcessInfo("$PKG:wxa_container", 4242, null)
        shadowOf(am).setProcesses(listOf(module))
        var reopened: String? = null
        api.reopenModuleWhenModuleActuallyClosed("mod1", 4242, object : ReopenWhenModuleReallyCloseListener {
            override fun onRealCloseResult(appId: String, pagePath: String?) {
                reopened = appId
            }
        })
        assertFalse(waitUntil(1500) { reopened != null })
        shadowOf(am).setProcesses(listOf(ActivityManager.RunningAppProcessInfo(PKG, android.os.Process.myPid(), null)))
        assertTrue(waitUntil(1500) { reopened == "mod1" })
    }

    /**
     * The zip's name carries one ABI, arm64-v8a. initDynamicPkg therefore succeeds only when
     * Build.SUPPORTED_ABIS is set to that ABI and returns false for x86_64 and armeabi-v7a. The
     * CDN server serves the cache directory and is stopped in finally even when an assert fails.
     */
    @Test
    fun processEnvAndDynamicPackage() {
        val api = start()
        var preload: PreloadWxaProcessEnvResult? = null
        api.preloadAppProcessEnv { preload = it }
        assertTrue(waitUntil { preload == PreloadWxaProcessEnvResult.OK })
        assertTrue(api.isDynamicPkgLoaded())

        val files = File(Host.app.cacheDir, "cdn").apply { mkdirs() }
        ZipOutputStream(File(files, "wxa_dynamic_pkg_1.5.4_arm64-v8a_.zip").outputStream()).use {
            it.putNextEntry(ZipEntry("lib.so"))
            it.write(1)
        }
        val cdn = CloudServer("{}", files).start()
        try {
            System.setProperty("saaa.dynamicPkgUrl", cdn.url + "/files")
            ReflectionHelpers.setStaticField(Build::class.java, "SUPPORTED_ABIS", arrayOf("x86_64"))
            assertFalse(api.initDynamicPkg())
            ReflectionHelpers.setStaticField(Build::class.java, "SUPPORTED_ABIS", arrayOf("arm64-v8a"))
            assertTrue(api.initDynamicPkg())
            ReflectionHelpers.setStaticField(Build::class.java, "SUPPORTED_ABIS", arrayOf("armeabi-v7a"))
            assertFalse(api.initDynamicPkg())
        } finally {
            cdn.stop()
        }
    }

    /**
     * By default this pid counts as the main process. Once the shadow lists it with the
     * :wxa_container suffix, it counts as the app process instead.
     */
    @Test
    fun processNames() {
        val api = start()
        assertTrue(api.isMainProcess())
        assertFalse(api.isAppProcess())
        val am = Host.app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(am).setProcesses(listOf(ActivityManager.RunningAppProcessInfo("$PKG:wxa_container", android.os.Process.myPid(), null)))
        assertTrue(api.isAppProcess())
        assertFalse(api.isMainProcess())
    }

    /**
     * A Debug package gets NET when the URL answers, or when it does not but the second argument,
     * the text after the last colon of the server's URL, is given. With neither it gets FAIL. A
     * Release package gets NET even with an unreachable URL. requestRemoteDebugServer against the
     * test server returns false.
     */
    @Test
    fun remoteDebugServer() {
        val api = start()
        val url = server!!.url
        assertEquals(DebugConnectionType.NET, api.tryStartRemoteDebugServer("ws://dev", IMiniappPkgType.Debug, url, ""))
        assertEquals(DebugConnectionType.NET, api.tryStartRemoteDebugServer("ws://dev", IMiniappPkgType.Debug, "http://127.0.0.1:1", url.substringAfterLast(':')))
        assertEquals(DebugConnectionType.FAIL, api.tryStartRemoteDebugServer("ws://dev", IMiniappPkgType.Debug, "http://127.0.0.1:1", ""))
        assertEquals(DebugConnectionType.NET, api.tryStartRemoteDebugServer("ws://dev", IMiniappPkgType.Release, "http://127.0.0.1:1", ""))
        assertFalse(api.requestRemoteDebugServer(url, ""))
    }

    /**
     * With no items, the sheet shows its two default actions. The fixed wait lets the posted
     * dialog appear.
     */
    @Test
    fun buildInfoCodePathAndActionSheet() {
        val api = start()
        assertEquals("saaa/demo/", api.getCodePath("mod1"))
        assertEquals("mod1", JSONObject(api.readBuildInfo("mod1")).getString("MOCK_WXA_APPID"))
        api.applySaaAActionSheet(Host.hostActivity())
        api.showSaaAActionSheet()
        waitUntil(100) { false }
        assertEquals(2, ShadowAlertDialog.getLatestAlertDialog().listView.adapter.count)
    }

    /**
     * This pid is listed as the module process before the attrs sync and Host.start, so the host
     * starts as the app process. "__close__app__" starts BlankActivity, and the report action name
     * maps to the CODE_PAGE_LAUNCH_MODULE report. Publishing a HotReload module's code package
     * writes its base64 attrs, with update_time 42, into the attrs storage.
     */
    @Test
    fun appProcessListeners() {
        server = startCloud()
        val am = Host.app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(am).setProcesses(listOf(ActivityManager.RunningAppProcessInfo("$PKG:wxa_container", android.os.Process.myPid(), null)))
        SdkAttrMgr(KEY, SECRET).getAttr()
        Host.start()

        AppMsgManager.receive("__close__app__", JSONObject())
        Host.runStarted()
        assertEquals(BlankActivity::class.java.name, Host.started.last().component!!.className)

        AppMsgManager.receive("__saaa__report__action__", JSONObject().put("action", "ScanWxaCodeActivity_getGoods"))
        assertTrue(waitUntil { server!!.reports.any { it["action"].toString() == "${SdkReport28026ActionType.CODE_PAGE_LAUNCH_MODULE}" } })

        val attrs = Base64.encodeToString("""{"app_id":"modH","update_time":42}""".toByteArray(), Base64.NO_WRAP)
        SaaABuildInfo().init("""{"MOCK_WXA_APPID":"modH","MINIAPP_PKGTYPE":"HotReload","MOCK_RESP_ATTRS_BASE64":"$attrs"}""")
        CpfWxaAttrInfoContentResolver.setCpfWxaAttrInfoInfo("modH", "{}", "", "", CpfWxaAttrInfoSource.Type.LOCAL.ordinal)
        BatchGetCodePkgExecutor.publish("modH", 0)
        assertTrue(waitUntil { WxaAttrsStorage.getInstance().query("modH", arrayOf())?.updateTime == 42L })
    }
}
