/*
 * Tests of the SaaA JsApis on the demo runtime and of the pool that builds them. The pool gains or
 * loses JsApis with the ExtendedSDK property, and TestPlugin.apiMode sets whether a plugin
 * replaces a built-in one. Other tests call JsApis through Module.call. These cover settings and
 * authorize, user id and token storage, reports and the data pipe through the fake server,
 * closing, openUrl and navigation, action sheets, and the extension modules. tearDown clears the
 * property, the plugin mode and the installed map so later tests see the base pool.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.tencent.luggage.SaaAMgr.SdkAttrMgr
import com.tencent.luggage.util.ExtendedSDK
import com.tencent.luggage.wxa.SaaA.utils.SaaAAdManager
import com.tencent.mm.plugin.appbrand.AppBrandComponentImpl
import com.tencent.mm.plugin.appbrand.AppBrandRuntime
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import replacement.cloud.CloudServer
import testsupport.Host
import testsupport.KEY
import testsupport.Module
import testsupport.TestPlugin
import testsupport.startCloud
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class JsApisTest {
    private lateinit var server: CloudServer
    private lateinit var runtime: AppBrandRuntime
    private val service get() = runtime.service as AppBrandComponentImpl
    private val page get() = runtime.pageContainer.currentPage.pageView

    @Before
    fun setUp() {
        server = startCloud()
        Host.start()
        runtime = Host.runDemo()
    }

    @After
    fun tearDown() {
        Host.reset()
        server.stop()
        System.clearProperty(ExtendedSDK.PROPERTY)
        TestPlugin.apiMode = ""
        TestPlugin.installed(null)
    }

    /**
     * call fails the test through !! if the JsApi gives no answer; msg returns only errMsg. Both
     * default to the app service, and on = page targets the page component.
     */
    private fun call(name: String, data: JSONObject = JSONObject(), on: AppBrandComponentImpl = service) = Module.call(on, name, data)!!
    private fun msg(name: String, data: JSONObject = JSONObject(), on: AppBrandComponentImpl = service) = call(name, data, on).getString("errMsg")

    @Test
    fun poolGatingAndPluginReplacement() {
        // The pool is rebuilt on every createFor call, so property and plugin changes made later
        // in this test show up.
        val pool = SaaAJsApiPoolExt()
        val base = pool.createForAppService().keys
        assertTrue(base.containsAll(listOf("getSetting", "authorize", "openUrl", "sendExtNative", "sdkVersion", "sendSaaADataPipe",
            "closeApp", "closeAppModule", "sendSaaAReportData", "setSaaAUserId", "getPrivacySetting", "chooseMedia", "chooseFile",
            "shareFile", "copyNativeFileToWx", "copyWxFileToNative", "verifyPlugin", "upper")))
        assertFalse(base.any { it in listOf("installApp", "googleLogin", "googlePlayBilling", "sendOpenReq", "showRewardedVideoAd") })
        assertTrue(pool.createForPage().keys.containsAll(listOf("showKeyboard", "authorize", "showShareActionSheet", "pageWebView")))

        // With every extension named, the service pool gains the extension JsApis, and the page
        // pool drops pageWebView once "xweb" is on.
        System.setProperty(ExtendedSDK.PROPERTY, "install,google,googleplay,open,gdt,xweb")
        assertTrue(pool.createForAppService().keys.containsAll(listOf("installApp", "googleLogin", "googleLogout",
            "googleRestoreLogin", "googlePlayBilling", "sendOpenReq", "createRewardedVideoAd", "destroyRewardedVideoAd")))
        assertFalse("pageWebView" in pool.createForPage().keys)

        // In "replace" mode the plugin's Version replaces sdkVersion; in "throw" mode the built-in
        // SaaAJsApiSdkVersion is kept.
        TestPlugin.apiMode = "replace"
        assertTrue(pool.createForAppService()["sdkVersion"] is TestPlugin.Version)
        TestPlugin.apiMode = "throw"
        assertTrue(pool.createForAppService()["sdkVersion"] is SaaAJsApiSdkVersion)
    }

    @Test
    fun settingsAuthorizeAndInstalledApp() {
        // The granted camera permission shows as true, while scope.userLocation is absent even
        // though fine location is granted.
        shadowOf(Host.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
        val auth = call("getSetting").getJSONObject("authSetting")
        assertTrue(auth.getBoolean("scope.camera"))
        assertFalse(auth.has("scope.userLocation"))

        assertEquals("authorize:ok", msg("authorize", JSONObject().put("scope", "scope.camera")))
        assertEquals("authorize:fail:invalid scope scope.none", msg("authorize", JSONObject().put("scope", "scope.none")))
        val activity = runtime.context
        // RECORD_AUDIO is not granted, so authorize requests it, and a denial answers "auth deny".
        Module.call(service, "authorize", JSONObject().put("scope", "scope.record"), 50)
        val asked = shadowOf(activity).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.RECORD_AUDIO))
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("authorize:fail:auth deny", Module.callbacks.getValue(Module.lastId).getString("errMsg"))

        assertFalse(call("hasWechatInstall").getBoolean("hasWechatInstall"))
        // Installing that package in the shadow package manager flips hasWechatInstall to true.
        shadowOf(Host.app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        assertTrue(call("hasWechatInstall").getBoolean("hasWechatInstall"))

        assertEquals("demo", call("getMetaData").getString("channel"))
    }

    @Test
    fun userTokenVersionReportsAndDataPipe() {
        assertEquals("setSaaAUserId:ok", msg("setSaaAUserId", JSONObject().put("userId", "u-1")))
        assertEquals("u-1", SdkAttrMgr.instance().getUserId())
        // sdkVersion reports 1.5.4, the same value the launch test uses as the accepted
        // versionName.
        assertEquals("1.5.4", call("sdkVersion").getString("sdkVersion"))
        assertEquals("saveIdassAccessToken:fail:accessToken is empty", msg("saveIdassAccessToken"))
        assertEquals("saveIdassAccessToken:ok", msg("saveIdassAccessToken", JSONObject().put("accessToken", "tok")))

        assertEquals("sendSaaAReportData:ok", msg("sendSaaAReportData", JSONObject().put("action", 77).put("moduleId", "mod1")))
        assertTrue(waitUntil { server.reports.any { it["action"].toString() == "77" } })

        // whoami echoes the session key, the token saved above and the module appid, with logicRet
        // 0. Without a sessionKey logicRet is 1. An unknown apiName and a stopped server each give
        // their own internal error.
        val pipe = call("sendSaaADataPipe", JSONObject().put("apiName", "whoami").put("sessionKey", "sess"))
        val who = JSONObject(pipe.getString("data"))
        assertEquals(listOf("sess", "tok", "mod1"), listOf(who["session_key"], who["idaas_token"], who["appid"]))
        assertEquals(0, pipe.getInt("logicRet"))
        assertEquals(1, call("sendSaaADataPipe", JSONObject().put("apiName", "whoami")).getInt("logicRet"))
        assertEquals("sendSaaADataPipe:fail:internal error api_name nope not found", msg("sendSaaADataPipe", JSONObject().put("apiName", "nope")))
        server.stop()
        assertEquals("sendSaaADataPipe:fail:internal error request fail", msg("sendSaaADataPipe", JSONObject().put("apiName", "whoami")))

        // Once a manager is built with another key, both reporting JsApis fail with "cannot get
        // sdkAttr".
        SdkAttrMgr("other-key", "x")
        assertEquals("sendSaaAReportData:fail:cannot get sdkAttr", msg("sendSaaAReportData"))
        assertEquals("sendSaaADataPipe:fail:cannot get sdkAttr", msg("sendSaaADataPipe"))
    }

    @Test
    fun closeAppModuleAndCloseApp() {
        // By default closeAppModule leaves the runtime alive (checked after 100). With
        // allowBackgroundRunning false the runtime is destroyed.
        assertEquals("closeAppModule:ok", msg("closeAppModule"))
        waitUntil(100) { false }
        assertFalse(runtime.isDestroyed)
        assertEquals("closeAppModule:ok", msg("closeAppModule", JSONObject().put("allowBackgroundRunning", false)))
        assertTrue(waitUntil { runtime.isDestroyed })

        runtime = Host.runDemo()
        val activity = runtime.context
        // closeApp destroys the new runtime and finishes its activity.
        assertEquals("closeApp:ok", msg("closeApp"))
        assertTrue(waitUntil { runtime.isDestroyed && activity.isFinishing })
    }

    @Test
    fun adSplashOpenUrlStoreAndNavigation() {
        msg("setEnableAdSplash", JSONObject().put("enable", true))
        assertTrue(SaaAAdManager.adSplashEnabled)

        // A valid url opens with OPEN_URL and "nourl" gives FAIL_OPEN. With showDialog an alert
        // comes first, and its positive button gives DIALOG_OPEN.
        val opened = call("openUrl", JSONObject().put("url", "https://example.com/a"))
        assertEquals(ActionCode.OPEN_URL.value, opened.getInt("actionCode"))
        assertTrue(Host.started.any { it.action == Intent.ACTION_VIEW && it.dataString == "https://example.com/a" })
        assertEquals(ActionCode.FAIL_OPEN.value, call("openUrl", JSONObject().put("url", "nourl")).getInt("actionCode"))
        Module.call(service, "openUrl", JSONObject().put("url", "https://example.com/b").put("showDialog", true), 100)
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil { Module.callbacks.values.any { it.optInt("actionCode") == ActionCode.DIALOG_OPEN.value } })

        // The store jump targets the details page for this app's own package.
        assertEquals("jumpToGooglePlay:ok", msg("jumpToGooglePlay"))
        Host.runStarted()
        assertTrue(Host.started.any { it.dataString?.endsWith("details?id=com.tencent.luggage.wxa.SaaA") == true })

        // navigateToMiniProgram runs mod2 until ready and fails without an appId.
        assertEquals("navigateToMiniProgram:ok", msg("navigateToMiniProgram", JSONObject().put("appId", "mod2")))
        assertTrue(Host.runtime("mod2")!!.isReady)
        assertEquals("navigateToMiniProgram:fail:invalid appId", msg("navigateToMiniProgram"))
    }

    @Test
    fun actionSheetsAndKeyboard() {
        // Tapping item 1 of the sheet answers with tapIndex 1, and an empty itemList fails.
        Module.call(service, "showShareActionSheet", JSONObject().put("itemList", JSONArray().put("a").put("b")), 100)
        val sheet = ShadowAlertDialog.getLatestAlertDialog()
        shadowOf(sheet).clickOnItem(1)
        assertTrue(waitUntil { Module.callbacks.values.any { it.optInt("tapIndex", -1) == 1 } })
        assertEquals("showShareActionSheet:fail:itemList is empty", msg("showShareActionSheet"))

        // The SaaA action sheet lists two items, and showKeyboard is called on the page component.
        assertEquals("openSaaAActionSheet:ok", msg("openSaaAActionSheet"))
        assertEquals(2, ShadowAlertDialog.getLatestAlertDialog().listView.adapter.count)
        assertEquals("showKeyboard:ok", msg("showKeyboard", on = page))
    }

    @Test
    fun extensionModulesAnswerAsTheirStandIns() {
        // The property is set and Host is reset before a new demo run, so the pool is rebuilt with
        // these extensions. Each then answers with its fixed failure.
        System.setProperty(ExtendedSDK.PROPERTY, "gdt,google,googleplay")
        Host.reset()
        runtime = Host.runDemo()
        assertEquals("showRewardedVideoAd:fail:no ad", msg("showRewardedVideoAd"))
        assertEquals("googleLogin:fail:not signed in", msg("googleLogin"))
        assertEquals("googlePlayBilling:fail:unpaid", msg("googlePlayBilling"))
    }
}
