/*
 * The container activity for launched modules; createRuntime gives each container a new
 * SaaARuntime.
 */
package com.tencent.luggage.wxa.SaaA.app

import com.tencent.luggage.wxa.SaaA.runtime.SaaARuntime
import com.tencent.luggage.wxa.standalone_open_runtime.ui.WxaContainerActivity
import com.tencent.mm.plugin.appbrand.AppBrandRuntime
import com.tencent.mm.plugin.appbrand.k

/** Hosts a launched module: the runtime host runs a [SaaARuntime] for it here. */
class SaaAContainerActivity0 : WxaContainerActivity() {
    override fun createRuntime(container: k): AppBrandRuntime = SaaARuntime(container)
}
