/*
 * Checks SdkAttrMgr against a local test cloud server. It covers a synchronous attribute sync and
 * its stored copy, a refresh on a background pool that releases init waiters, the check result
 * code for each kind of failure, and how the user id and tokens reach requests and headers. Each
 * test starts its own server, and tearDown stops whichever one is left.
 */
package com.tencent.luggage.SaaAMgr

import android.content.Context
import android.net.ConnectivityManager
import com.tencent.mm.sdk.platformtools.MMApplicationContext
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.atomic.AtomicReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import replacement.cloud.CloudServer
import testsupport.KEY
import testsupport.PKG
import testsupport.SECRET
import testsupport.cloudData
import testsupport.startCloud
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class SdkAttrMgrTest {
    private var server: CloudServer? = null

    @After
    fun tearDown() {
        server?.stop()
    }

    /**
     * getAttr has already finished the sync, so waitForCheck and waitForInit are expected to call
     * back immediately, with no waiting before the asserts.
     */
    @Test
    fun syncGetsAttrAndKeepsIt() {
        server = startCloud()
        val mgr = SdkAttrMgr(KEY, SECRET)
        val attr = mgr.getAttr()!!
        assertEquals(listOf(PKG), attr.basicInfo!!.androidPackages)
        assertEquals(listOf("mod1", "mod2"), attr.businessInfo!!.moduleList.map { it.moduleAppid })
        assertEquals("wxcpa1", attr.cpaAppid)
        assertEquals(CheckResultRet.Succ.value, mgr.checkedResult.ret)
        assertTrue(mgr.getSdkSign().isNotEmpty())

        val checked = AtomicReference<CommonResp>()
        mgr.waitForCheck(false) { checked.set(it) }
        var inited = false
        mgr.waitForInit { inited = true }
        assertEquals(CheckResultRet.Succ.value, checked.get().ret)
        assertTrue(inited)

        // a new manager with the same key reads the kept attr without a sync
        assertEquals(attr, SdkAttrMgr(KEY, SECRET).currentAttr)
    }

    /**
     * The waiter registered before any sync must stay pending until refreshAttr releases it from
     * the pool thread, which is why the flag is polled with waitUntil.
     */
    @Test
    fun refreshAttrSyncsOnThePoolAndReleasesWaiters() {
        server = startCloud()
        val mgr = SdkAttrMgr(KEY, SECRET)
        var inited = false
        mgr.waitForInit { inited = true }
        assertFalse(inited)
        mgr.refreshAttr()
        assertTrue(waitUntil { inited })
        assertEquals("mod2", mgr.currentAttr!!.businessInfo!!.moduleList[1].moduleAppid)
    }

    @Test
    fun syncErrors() {
        server = startCloud()
        // A wrong secret reaches the server and comes back as an auth error.
        val wrongSecret = SdkAttrMgr(KEY, "other")
        assertNull(wrongSecret.getAttr())
        assertEquals(CheckResultRet.GetAttrAuthCodeErr.value, wrongSecret.checkResult.ret)

        // An empty key and secret fail before any request is made. waitForInit still calls back at
        // once, so waiters are not left hanging.
        val empty = SdkAttrMgr("", "")
        assertNull(empty.getAttr())
        assertEquals(CheckResultRet.SdkKeySecretNull.value, empty.checkResult.ret)
        var released = false
        empty.waitForInit { released = true }
        assertTrue(released)

        // Clearing the shadow's active network makes the manager report NetworkErr instead of
        // trying the server.
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setActiveNetworkInfo(null)
        val offline = SdkAttrMgr(KEY, SECRET)
        assertNull(offline.getAttr())
        assertEquals(CheckResultRet.NetworkErr.value, offline.checkResult.ret)

        // With no application context, every call keeps returning null rather than succeeding on a
        // later retry.
        MMApplicationContext.setContext(null)
        val noContext = SdkAttrMgr(KEY, SECRET)
        repeat(7) { assertNull(noContext.getAttr()) }
        assertEquals(CheckResultRet.ContextErr.value, noContext.checkResult.ret)
    }

    /**
     * The server offers a module with an empty weapp_id. The attr response stored beforehand
     * through setAttrResp does not survive the rejected sync, leaving no attr and initialized()
     * false.
     */
    @Test
    fun rejectedModuleListClearsTheStoredAttr() {
        server = startCloud(cloudData(modules = """[{"module_appid":"mod1","weapp_id":""}]"""))
        val mgr = SdkAttrMgr(KEY, SECRET)
        mgr.setAttrResp("""{"base_resp":{"ret":0}}""")
        assertNull(mgr.getAttr())
        assertEquals(CheckResultRet.GetAttrErr.value, mgr.checkResult.ret)
        assertFalse(mgr.initialized())
    }

    @Test
    fun twoFailedCallsGiveGetAttrException() {
        server = startCloud()
        server!!.stop()
        // After the real server stops, the property points requests at a port nothing listens on,
        // so both calls fail to connect. The first leaves NotStart; only the second gives
        // GetAttrException.
        server = null.also { System.setProperty(Cgi.SERVER_PROPERTY, "http://127.0.0.1:1") }
        val mgr = SdkAttrMgr(KEY, SECRET)
        assertNull(mgr.getAttr())
        assertEquals(CheckResultRet.NotStart.value, mgr.checkResult.ret)
        assertNull(mgr.getAttr())
        assertEquals(CheckResultRet.GetAttrException.value, mgr.checkResult.ret)
    }

    @Test
    fun userIdAndTokensGoIntoRequests() {
        server = startCloud()
        val mgr = SdkAttrMgr(KEY, SECRET)
        // Both requests are built once before the user id is set. The later asserts show that
        // requests built afterwards pick up the id.
        mgr.getCpaBaseRequest()
        mgr.getCpaBaseRequestPb()
        mgr.setSaaAUserId("user-9")
        assertEquals("user-9", mgr.getCpaBaseRequest().getString("user_id"))
        assertEquals("user-9", mgr.getCpaBaseRequestPb().e)

        mgr.setOpenSDKToken("open-tok")
        mgr.setIdassAccessToken("idaas-tok")
        // The cloud call's headers carry the tokens set just before it. lastHeaders holds the most
        // recent request's headers.
        mgr.callCloud("/commroute", org.json.JSONObject().put("api_name", "price").put("req_data", "apple"), null)
        assertEquals("open-tok", server!!.lastHeaders["x-wx-cpf-opensdk-token"])
        assertEquals("idaas-tok", server!!.lastHeaders["x-wx-cpf-idaas-token"])
    }
}
