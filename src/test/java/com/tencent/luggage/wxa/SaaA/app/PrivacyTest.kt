/*
 * Tests of the consent popup that can stop a module launch. popup() starts Host with privacyPopup
 * on, runs a launch, and asserts that the next started activity is SaaAPrivacyPopupActivity. It
 * then builds that activity with an optional FROM extra and returns the dialog it shows. Tests
 * click agree or cancel and check several outcomes: stored consent through SaaaPrivacy, listener
 * results, process kill, plugin callbacks, and the privacy JsApis. The last test swaps the
 * miniapp-privacy.json asset to check the text fallbacks.
 */
package com.tencent.luggage.wxa.SaaA.app

import android.app.Dialog
import android.content.Intent
import android.text.Spanned
import android.view.View
import android.widget.TextView
import com.tencent.luggage.SaaAMgr.SaaaPrivacy
import com.tencent.luggage.ui.PrivacyWebviewActivity
import com.tencent.luggage.util.ExtendedSDK
import com.tencent.luggage.opensdk.OpenSDKApiClient
import com.tencent.luggage.wxa.SaaA.R
import com.tencent.luggage.wxa.SaaA.api.LaunchAppModuleResultListener
import com.tencent.luggage.wxa.SaaA.api.SaaAApi
import com.tencent.luggage.wxa.SaaA.api.SaaAApiConfig
import com.tencent.luggage.wxaapi.LaunchWxaAppResult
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import replacement.cloud.CloudServer
import testsupport.FixtureAssetsApp
import testsupport.Host
import testsupport.Module
import testsupport.TestPlugin
import testsupport.startCloud
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class PrivacyTest {
    private lateinit var server: CloudServer
    /**
     * Shared by every launch in one test; the listener appends, so index order is callback order.
     */
    private val results = mutableListOf<LaunchWxaAppResult>()
    private val listener = object : LaunchAppModuleResultListener {
        override fun onLaunchResult(appId: String, timestamp: Long, result: LaunchWxaAppResult) {
            results.add(result)
        }
    }

    @Before
    fun setUp() {
        server = startCloud()
        // Every test starts with TestPlugin.installed(null); the cancel-without-kill test switches
        // it to an empty map to compare the two.
        TestPlugin.installed(null)
    }

    @After
    fun tearDown() {
        Host.reset()
        server.stop()
        // The property is cleared because one test sets it to "open".
        System.clearProperty(ExtendedSDK.PROPERTY)
    }

    /**
     * Leaving cancelWithoutKill null keeps the default cancel path, which cancelKillsTheProcess
     * shows kills the process.
     */
    private fun config(cancelWithoutKill: Boolean? = null) = Host.config(privacyPopup = true).apply {
        privacyPopupCancelWithoutKill = cancelWithoutKill
    }

    /** Launches mod1 and returns the popup's dialog. */
    private fun popup(config: SaaAApiConfig = config(), from: String? = null,
                      launch: (SaaAApi) -> Unit = { it.launchAppModule(Host.hostActivity(), "mod1", "", listener) }): Dialog {
        launch(Host.start(config))
        // The launch must start the popup activity rather than the module, which shows the launch
        // waits for consent.
        val intent = Host.app.let { org.robolectric.Shadows.shadowOf(it).nextStartedActivity }
        assertEquals(SaaAPrivacyPopupActivity::class.java.name, intent.component!!.className)
        // FROM is null unless a test passes one; the plugin test passes "PRIVACY_PLUGIN".
        org.robolectric.Robolectric.buildActivity(SaaAPrivacyPopupActivity::class.java, intent.putExtra("FROM", from)).setup()
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Looks the view up in the dialog's window; !! fails the test if the id is missing.
     */
    private fun Dialog.text(id: Int) = window!!.findViewById<TextView>(id)!!

    @Test
    fun popupShowsTheSettingsAndItsLinks() {
        val dialog = popup()
        assertEquals("服务协议和隐私政策", dialog.text(R.id.miniapp_privacypopup_title).text.toString())
        assertEquals("同意并继续", dialog.text(R.id.miniapp_privacypopup_agree).text.toString())
        val message = dialog.text(R.id.miniapp_privacypopup_message).text as Spanned
        assertTrue(message.toString().startsWith("请阅读 《服务协议》 与 《隐私政策》"))
        // The message holds exactly two link spans. Clicking both must start a plain VIEW intent
        // for the terms page and a PrivacyWebviewActivity with the privacy page in EXTRA_URL.
        val links = message.getSpans(0, message.length, PrivacyLinkSpan::class.java)
        assertEquals(2, links.size)
        assertEquals(View.VISIBLE, dialog.window!!.findViewById<View>(R.id.miniapp_privacypopup_view_1)!!.visibility)

        links.forEach { it.onClick(dialog.text(R.id.miniapp_privacypopup_message)) }
        Host.runStarted()
        assertTrue(Host.started.any { it.action == Intent.ACTION_VIEW && it.dataString == "https://example.com/terms" })
        assertTrue(Host.started.any { it.getStringExtra(PrivacyWebviewActivity.EXTRA_URL) == "https://example.com/privacy" })
    }

    @Test
    fun agreeSavesConsentAndGoesOnWithTheLaunch() {
        // Agreeing lets the held launch finish with OK and stores consent.
        popup().text(R.id.miniapp_privacypopup_agree).performClick()
        assertTrue(waitUntil { Host.runStarted(); results.isNotEmpty() })
        assertEquals(LaunchWxaAppResult.OK, results[0])
        assertTrue(SaaaPrivacy.isAcceptPrivacy())

        // With consent already stored, a second launch runs without the popup being the last
        // started activity.
        Host.start(config()).launchAppModule(Host.hostActivity(), "mod1", "", listener)
        assertTrue(waitUntil { Host.runStarted(); results.size == 2 })
        assertFalse(Host.started.any { it.component?.className == SaaAPrivacyPopupActivity::class.java.name && results.size > 1 && it === Host.started.last() })
    }

    @Test
    fun openByModuleIdAsksForConsentFirst() {
        popup { it.openAppModuleWithModuleId(Host.hostActivity(), "mod1", 0, "", listener) }
            .text(R.id.miniapp_privacypopup_agree).performClick()
        assertTrue(waitUntil { Host.runStarted(); results == listOf(LaunchWxaAppResult.OK) })
    }

    @Test
    fun cancelKillsTheProcess() {
        // By default cancel kills the process, which ShadowProcess records, and no consent is
        // saved.
        popup().text(R.id.miniapp_privacypopup_cancel).performClick()
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()))
        assertFalse(SaaaPrivacy.isAcceptPrivacy())
    }

    @Test
    fun cancelWithoutKillShowsThePluginsRejectedScreen() {
        TestPlugin.rejectedShown = 0
        // rejectedShown counts rejected screens. After installed(null) a cancel shows one. After
        // installed(emptyMap()) a second cancel adds none. Neither cancel kills the process.
        popup(config(cancelWithoutKill = true)).text(R.id.miniapp_privacypopup_cancel).performClick()
        assertEquals(1, TestPlugin.rejectedShown)
        TestPlugin.installed(emptyMap())
        popup(config(cancelWithoutKill = true)).text(R.id.miniapp_privacypopup_cancel).performClick()
        assertEquals(1, TestPlugin.rejectedShown)
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()))
        // The condition is always false, so this simply waits 300 while running started screens;
        // no launch result may arrive.
        waitUntil(300) { Host.runStarted(); false }
        assertTrue(results.isEmpty())
    }

    @Test
    fun privacyPluginGetsTheResultAndTheLaunchGoesOn() {
        TestPlugin.privacyResults.clear()
        popup(from = "PRIVACY_PLUGIN").text(R.id.miniapp_privacypopup_agree).performClick()
        // The plugin gets exactly one true for the agreement, and the launch still ends OK.
        assertEquals(listOf(true), TestPlugin.privacyResults)
        assertTrue(waitUntil { Host.runStarted(); results == listOf(LaunchWxaAppResult.OK) })
    }

    @Test
    fun openAppAndSensitiveJsApisWaitForConsent() {
        // "open" turns on the open-app features. registerOpenApp called before agreeing must leave
        // OpenSDKApiClient uninitialized until the click.
        System.setProperty(ExtendedSDK.PROPERTY, "open")
        val agree = popup().text(R.id.miniapp_privacypopup_agree)
        SaaAApi.Factory.api.registerOpenApp("wxopen1")
        assertFalse(OpenSDKApiClient.initialized())
        agree.performClick()
        assertTrue(waitUntil { Host.runStarted(); results == listOf(LaunchWxaAppResult.OK) && OpenSDKApiClient.initialized() })

        val service = Host.runtime("mod1")!!.service
        // Clearing consent after the launch makes sensitive JsApis such as authorize fail with the
        // privacy error.
        SaaaPrivacy.clearAcceptPrivacy()
        assertEquals("authorize:fail:privacy permission is not authorized",
            Module.call(service, "authorize", JSONObject().put("scope", "scope.camera"))!!.getString("errMsg"))
    }

    @Test
    fun privacyJsApis() {
        Host.start(config())
        // Consent is saved between two starts, so the demo runtime begins with consent given.
        SaaaPrivacy.saveAcceptPrivacy(true)
        Host.start(config())
        val service = Host.runDemo().service
        // getPrivacySetting reports needAuthorization as the opposite of stored consent.
        // revokePrivacySetting clears it, and agreePrivacyAuthorization stores it again.
        assertFalse(Module.call(service, "getPrivacySetting")!!.getBoolean("needAuthorization"))
        assertEquals("revokePrivacySetting:ok", Module.call(service, "revokePrivacySetting")!!.getString("errMsg"))
        assertFalse(SaaaPrivacy.isAcceptPrivacy())
        waitUntil(200) { false } // the clear task of the main process ends
        assertTrue(Module.call(service, "getPrivacySetting")!!.getBoolean("needAuthorization"))
        assertEquals("agreePrivacyAuthorization:ok", Module.call(service, "agreePrivacyAuthorization")!!.getString("errMsg"))
        assertTrue(SaaaPrivacy.isAcceptPrivacy())
    }

    @Test
    @Config(application = FixtureAssetsApp::class)
    fun screenFallbacks() {
        // Broken JSON in the asset falls back to the built-in title, agree label and message.
        FixtureAssetsApp.use(Host.app, mapOf("miniapp-privacy.json" to "{broken"))
        var dialog = popup()
        assertEquals("服务协议和隐私政策", dialog.text(R.id.miniapp_privacypopup_title).text.toString())
        assertEquals("同意并接受", dialog.text(R.id.miniapp_privacypopup_agree).text.toString())
        assertTrue(dialog.text(R.id.miniapp_privacypopup_message).text.startsWith("请你务必审慎阅读"))

        // {a} has text and a url, so it becomes the link text "T". {b} has empty text and {c} has
        // no url, so both stay literal with no span. showLine false hides view_2.
        FixtureAssetsApp.use(Host.app, mapOf("miniapp-privacy.json" to """{"message": "A {a} B {b} C {c}", "styles": {"showLine": false},
            "messageLinks": {"{a}": {"text": "T", "url": "u"}, "{b}": {"text": "", "url": "u"}, "{c}": {"text": "X"}}}"""))
        dialog = popup()
        val message = dialog.text(R.id.miniapp_privacypopup_message).text as Spanned
        assertEquals("A T B {b} C {c}", message.toString())
        assertEquals(1, message.getSpans(0, message.length, PrivacyLinkSpan::class.java).size)
        assertEquals(View.GONE, dialog.window!!.findViewById<View>(R.id.miniapp_privacypopup_view_2)!!.visibility)

    }
}
