/*
 * A single startup test. It checks that Host.start returns SaaAApiImpl and registers
 * SaaAJsApiPoolExt as the JsApi pool extension. It then checks that SaaAContainerActivity0, given
 * a module id in its intent, hosts a SaaARuntime that becomes ready.
 */
package com.tencent.luggage.wxa.SaaA.api

import android.content.Intent
import com.tencent.luggage.wxa.SaaA.app.SaaAContainerActivity0
import com.tencent.luggage.wxa.SaaA.jsapi.SaaAJsApiPoolExt
import com.tencent.luggage.wxa.SaaA.runtime.SaaARuntime
import com.tencent.luggage.wxa.standalone_open_runtime.jsapi.WxaJsApiPool
import com.tencent.luggage.wxa.standalone_open_runtime.ui.WxaRuntimeContainer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import replacement.cloud.CloudServer
import testsupport.Host
import testsupport.startCloud
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class SdkStartTest {
    /**
     * tearDown stops the server with no null check, so the test must assign it before anything
     * else can fail.
     */
    private lateinit var server: CloudServer

    @After
    fun tearDown() {
        Host.reset()
        server.stop()
    }

    @Test
    fun factoryAndContainerCreateTheRealClasses() {
        server = startCloud()
        val api = Host.start()
        assertTrue(api is SaaAApiImpl)
        // The registered factory is invoked to build a pool, and that pool must be the SaaA
        // extension.
        assertTrue(WxaJsApiPool.ExtensionFactory.sFactory!!.invoke() is SaaAJsApiPoolExt)

        // EXTRA_APP_ID selects which module the container runs; here it is mod1.
        val intent = Intent(Host.app, SaaAContainerActivity0::class.java).putExtra(WxaRuntimeContainer.EXTRA_APP_ID, "mod1")
        // setup() drives the activity through create, start and resume before the container is
        // inspected.
        val activity = Robolectric.buildActivity(SaaAContainerActivity0::class.java, intent).setup().get()
        assertTrue(activity.container.current is SaaARuntime)
        assertTrue(waitUntil { activity.container.current.isReady })
        // The runtime is closed so it does not outlive the test.
        activity.container.current.close()
    }
}
