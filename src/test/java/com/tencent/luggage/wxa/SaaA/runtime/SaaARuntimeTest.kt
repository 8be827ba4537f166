/*
 * Checks how a module runtime is built, configured and torn down when the container activity is
 * launched straight from an intent. setUp starts the cloud and the SDK. run() stores attributes
 * for the app id in WxaAttrsStorage, builds SaaAContainerActivity0 with the intent extras, and
 * waits until the runtime is ready. Tests then inspect the runtime's private boostPrepareProcess
 * through reflection, along with its configs, splash, page container and the events Module
 * recorded. tearDown also clears the system property and the ad flag some tests set, because both
 * outlast a test.
 */
package com.tencent.luggage.wxa.SaaA.runtime

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import com.tencent.luggage.standalone_ext.WxaRuntimeBoostPrepareProcess
import com.tencent.luggage.standalone_ext.XWebHitReporter
import com.tencent.luggage.util.ExtendedSDK
import com.tencent.luggage.wxa.SaaA.SaaAPageContainer
import com.tencent.luggage.wxa.SaaA.SaaAPageView
import com.tencent.luggage.wxa.SaaA.api.SaaAApi
import com.tencent.luggage.wxa.SaaA.app.SaaAContainerActivity0
import com.tencent.luggage.wxa.SaaA.ui.SaaAUIAdLoadingSplash
import com.tencent.luggage.wxa.SaaA.ui.SaaAUILoadingSplash
import com.tencent.luggage.wxa.SaaA.ui.SaaAUILoadingSplashImage
import com.tencent.luggage.wxa.SaaA.utils.AppMsgManager
import com.tencent.luggage.wxa.SaaA.utils.SaaAAdManager
import com.tencent.luggage.wxa.standalone_open_runtime.runtime.WxaSDKEnvConfig
import com.tencent.luggage.wxa.standalone_open_runtime.ui.WxaRuntimeContainer
import com.tencent.luggage.wxaapi.LaunchWxaAppResult
import com.tencent.luggage.wxaapi.internal.launch.WxaAppLaunchListenersStore
import com.tencent.mm.plugin.appbrand.config.WxaAttrsStorage
import com.tencent.mm.plugin.appbrand.jsapi.EventOnOpenByUrl
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowProcess
import replacement.cloud.CloudServer
import saaa.shared.proto.AttrsResponse
import testsupport.FixtureAssetsApp
import testsupport.Host
import testsupport.Module
import testsupport.startCloud
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class SaaARuntimeTest {
    private lateinit var server: CloudServer

    @Before
    fun setUp() {
        server = startCloud()
        Host.start()
    }

    @After
    fun tearDown() {
        Host.reset()
        server.stop()
        System.clearProperty(ExtendedSDK.PROPERTY)
        SaaAAdManager.setAdSplashEnable(false)
    }

    /**
     * Holds the controller from the latest run() call; pause, resume and newIntent act on that
     * activity.
     */
    private lateinit var controller: ActivityController<SaaAContainerActivity0>

    /** Runs a module straight from a launch intent of the container activity. */
    private fun run(appId: String, pkgPath: String = "saaa/demo", extra: String? = null, game: Boolean = false,
                    versionType: Int = 0, extInfo: String? = null): SaaARuntime {
        // The parsed attributes set the module's game flag and package path. Each also lists
        // packageA/ as a subpackage, which the navigation test loads.
        WxaAttrsStorage.getInstance().update(appId, AttrsResponse().apply {
            parseFrom("""{"app_id":"$appId","is_game":$game,"pkg_info":{"status":0,"pkg_path":"$pkgPath"},"modules":["packageA/"]}""".toByteArray())
        })
        val intent = Intent(Host.app, SaaAContainerActivity0::class.java)
            .putExtra(WxaRuntimeContainer.EXTRA_APP_ID, appId)
            .putExtra(WxaRuntimeContainer.EXTRA_VERSION_TYPE, versionType)
            .putExtra(WxaRuntimeContainer.EXTRA_ENTER_PATH, "pages/index")
            .putExtra(WxaRuntimeContainer.EXTRA_HOST_EXTRA_DATA, extra)
            .putExtra(WxaRuntimeContainer.EXTRA_EXT_INFO, extInfo)
        // setup drives the activity through create, start and resume before the runtime is read.
        controller = Robolectric.buildActivity(SaaAContainerActivity0::class.java, intent).setup()
        // Registered with Host so runStarted can reuse it and reset forgets it.
        Host.controllers.add(controller)
        val runtime = controller.get().container.current as SaaARuntime
        // If the runtime is not ready within the default 5 s, the assertion fails inside run.
        assertTrue(waitUntil { runtime.isReady })
        return runtime
    }

    /**
     * Reads the private field by reflection; null means the prepared parts were dropped or never
     * made.
     */
    @Suppress("UNCHECKED_CAST")
    private fun prepared(runtime: SaaARuntime) = SaaARuntime::class.java.getDeclaredField("boostPrepareProcess")
        .apply { isAccessible = true }.get(runtime) as WxaRuntimeBoostPrepareProcess<*, *>?

    @Test
    fun prepareBuildsServicePageViewAndEnvironment() {
        // Installs a package whose meta-data lists sdk_openGrowthCare, which the runtime's env
        // config then reports as isWechatSupportOpenGrowthCare.
        val info = PackageInfo().apply {
            packageName = "com.tencent.mm"
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.tencent.mm"
                metaData = Bundle().apply { putString("opensdk_features", "sdk_openGrowthCare") }
            }
        }
        shadowOf(Host.app.packageManager).installPackage(info)
        // With the extended SDK property set to xweb, one module launch adds exactly one
        // XWebHitReporter hit.
        System.setProperty(ExtendedSDK.PROPERTY, "xweb")
        val hits = XWebHitReporter.hits
        val app = run("mod1")
        // The prepared service and page view are the very objects the runtime uses.
        assertSame(prepared(app)!!.service, app.service)
        assertSame(prepared(app)!!.pageView, app.pageContainer.currentPage.pageView)
        assertTrue(app.getConfig(WxaSDKEnvConfig::class.java, false).isWechatSupportOpenGrowthCare)
        assertEquals(hits + 1, XWebHitReporter.hits)

        // With the property cleared, the second launch (a game) leaves the hit count at hits + 1.
        System.clearProperty(ExtendedSDK.PROPERTY)
        val game = run("game1", game = true)
        // A game prepares no page view but still gets a SaaAPageContainer.
        assertNull(prepared(game)!!.pageView)
        assertTrue(game.pageContainer is SaaAPageContainer)
        assertEquals(hits + 1, XWebHitReporter.hits)
    }

    @Test
    fun setupConfigsDebugPrecedence() {
        // debugEnabled is off by default and on for version type 1. It is also on after j.a is
        // called with the id and true. Once config.enableDebug is false, both of those cases are
        // off.
        assertFalse(run("d0").sysConfig.debugEnabled)
        assertTrue(run("d1", versionType = 1).sysConfig.debugEnabled)
        com.tencent.mm.plugin.appbrand.config.j.a("d2", true)
        assertTrue(run("d2").sysConfig.debugEnabled)
        (SaaAApi.Factory.api as com.tencent.luggage.wxa.SaaA.api.SaaAApiImpl).config.enableDebug = false
        assertFalse(run("d3", versionType = 1).sysConfig.debugEnabled)
        com.tencent.mm.plugin.appbrand.config.j.a("d4", true)
        assertFalse(run("d4").sysConfig.debugEnabled)
    }

    @Test
    fun loadingSplashKinds() {
        // The default is the plain splash; setting splashscreenImage gives the image splash. The
        // gdt property alone gives no ad splash. With ad splash also enabled, the ad splash wraps
        // the image splash as its view.
        assertTrue(run("s0").loadingSplash is SaaAUILoadingSplash)
        val config = (SaaAApi.Factory.api as com.tencent.luggage.wxa.SaaA.api.SaaAApiImpl).config
        config.splashscreenImage = "saaa/splash.png"
        assertTrue(run("s1").loadingSplash is SaaAUILoadingSplashImage)
        System.setProperty(ExtendedSDK.PROPERTY, "gdt")
        assertFalse(run("s2").loadingSplash is SaaAUIAdLoadingSplash)
        SaaAAdManager.setAdSplashEnable(true)
        val ad = run("s3").loadingSplash
        assertTrue(ad is SaaAUIAdLoadingSplash)
        assertTrue(ad.view is SaaAUILoadingSplashImage)
    }

    @Test
    fun serviceAndPageContainer() {
        // A debug_url in the ext info makes the runtime use a service other than the prepared one.
        val debug = run("p1", extInfo = """{"debug_url":"ws://dev"}""")
        assertFalse(debug.service === prepared(debug)!!.service)

        val app = run("p2")
        val container = app.pageContainer as SaaAPageContainer
        // The container shares the runtime's decor widget factory.
        assertSame(app.decorWidgetFactory, container.decorWidgetFactory)
        assertTrue(container.currentPage.pageView is SaaAPageView)
        // Navigating into packageA loads that subpackage and pushes a second page.
        container.navigateTo("packageA/pages/detail")
        assertTrue(waitUntil { container.pages.size == 2 })
        assertTrue("packageA/" in app.modularizingHelper.loaded)
        val (first, second) = container.pages
        // Only the top page renders. Pausing the activity stops it and resuming starts it again.
        assertFalse(first.pageView.isRendering)
        assertTrue(second.pageView.isRendering)
        controller.pause()
        assertFalse(second.pageView.isRendering)
        controller.resume()
        assertTrue(second.pageView.isRendering)
    }

    @Test
    fun postInitWiresTheModule() {
        var launched: JSONObject? = null
        // The onLaunchWeAppModule message reaches app listeners with the module id as
        // miniModuleId.
        AppMsgManager.addListener("onLaunchWeAppModule") { params, _ -> launched = params }
        // The opensdkOnRep action sends openUrlExtraInfo as the data of an EventOnOpenByUrl event
        // and also hides the home button.
        val runtime = run("i1", extra = """{"openUrlAction":"opensdkOnRep","openUrlExtraInfo":"xyz","openUrlData":{"url":"saaademo://x"}}""")
        assertEquals("i1", launched!!.getString("miniModuleId"))
        assertNotNull(runtime.decorWidgetFactory.capsuleBar.onMore)
        assertTrue(testsupport.TestPlugin.runtimeEvents.contains("onPostInit"))
        val opened = Module.events.last { it.first == EventOnOpenByUrl.NAME }
        assertEquals("xyz", JSONObject(opened.second).getString("data"))
        assertTrue(runtime.appConfig.hideHomeButton)

        // AppMsgManager.send reaches the module as the newest event, carrying the method name.
        AppMsgManager.send(JSONObject().put("method", "hello").put("param", JSONObject()))
        assertEquals("hello", JSONObject(Module.events.last().second).getString("method"))
    }

    @Test
    fun hostExtraDataRules() {
        // changeHomeButtonToBack sets changeHomeButtonToClose and leaves the home button shown.
        val back = run("h1", extra = """{"changeHomeButtonToBack":true}""")
        assertTrue(back.appConfig.changeHomeButtonToClose)
        assertFalse(back.appConfig.hideHomeButton)
        // A scheme action hides the home button and sends the url under data in the newest event.
        val url = run("h2", extra = """{"openUrlAction":"scheme","openUrlData":{"url":"saaademo://y"}}""")
        assertTrue(url.appConfig.hideHomeButton)
        assertEquals("saaademo://y", JSONObject(Module.events.last().second).getJSONObject("data").getString("url"))
        val events = Module.events.size
        // Extra data that is not JSON sets neither flag and sends no event, so the event count
        // stays the same.
        val bad = run("h3", extra = "{not json")
        assertFalse(bad.appConfig.hideHomeButton || bad.appConfig.changeHomeButtonToClose)
        assertEquals(events, Module.events.size)
    }

    @Test
    fun readyChecksThePackageAndLaunchGoesOn() {
        val results = mutableListOf<LaunchWxaAppResult>()
        // A listener stored for r1 receives the launch result. A valid package reports OK exactly
        // once and shows no alert.
        WxaAppLaunchListenersStore.pushRequest(1L, "r1", 0) { _, _, _, r -> results.add(r) }
        run("r1")
        assertEquals(listOf(LaunchWxaAppResult.OK), results)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        // saaa/foreign fails the package check, so an "illegal packageName" dialog appears, and
        // its positive button kills the process.
        run("r2", pkgPath = "saaa/foreign")
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(shadowOf(dialog).message.contains("illegal packageName"))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil { ShadowProcess.wasKilled(android.os.Process.myPid()) })
    }

    @Test
    @Config(application = FixtureAssetsApp::class)
    fun packageAndDevMarkerRules() {
        val ok = """{"androidPackages":["com.tencent.luggage.wxa.SaaA"]}"""
        // Each folder is a package path. a names the package under androidPackage, and b is broken
        // JSON. c, d and e list it under androidPackages and carry a dev marker. c and d have
        // refresh markers of "true" and "maybe", and e has a dev marker of __error__.
        FixtureAssetsApp.use(Host.app, mapOf(
            "a/saaa_config.json" to """{"androidPackage":"com.tencent.luggage.wxa.SaaA"}""",
            "b/saaa_config.json" to "{broken",
            "c/saaa_config.json" to ok, "c/__mini__app__dev__.txt" to "1", "c/__Should__/__Refresh__/__Simulator__" to "true",
            "d/saaa_config.json" to ok, "d/__mini__app__dev__.txt" to "1", "d/__Should__/__Refresh__/__Simulator__" to "maybe",
            "e/saaa_config.json" to ok, "e/__mini__app__dev__.txt" to "__error__"))
        fun dialogAfter(pkg: String): String? {
            // Reset so a dialog from an earlier run is not mistaken for this one.
            ShadowAlertDialog.reset()
            run("m$pkg", pkgPath = pkg)
            return ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message.toString() }
        }
        // Only b (broken config: illegal packageName) and d (refresh marker "maybe": devtools) end
        // with a dialog.
        assertNull(dialogAfter("a"))
        assertTrue(dialogAfter("b")!!.contains("illegal packageName"))
        assertNull(dialogAfter("c"))
        assertTrue(dialogAfter("d")!!.contains("devtools"))
        assertNull(dialogAfter("e"))
    }

    @Test
    fun newLaunchRedispatchesAndCloseDropsThePreparedParts() {
        val runtime = run("u1")
        val intent = Intent(Host.app, SaaAContainerActivity0::class.java).putExtra(WxaRuntimeContainer.EXTRA_APP_ID, "u1")
            .putExtra(WxaRuntimeContainer.EXTRA_HOST_EXTRA_DATA, """{"openUrlAction":"scheme","openUrlData":{"url":"saaademo://again"}}""")
        // A new intent to the running container dispatches a fresh open-url event with the new
        // url, while hideHomeButton stays false.
        controller.newIntent(intent)
        assertEquals("saaademo://again", JSONObject(Module.events.last().second).getJSONObject("data").getString("url"))
        assertFalse(runtime.appConfig.hideHomeButton)

        // Closing waits for destroy, after which the prepared parts are nulled and the container
        // no longer lists u1.
        SaaAApi.Factory.api.closeAppModule("u1", false)
        assertTrue(waitUntil { runtime.isDestroyed })
        assertNull(prepared(runtime))
        assertNull(Host.runtime("u1"))
    }
}
