// Stand-in for the test extension module ("test", not in this source): its automation server is
// not rebuilt.
package com.tencent.luggage.wxa.SaaA.test

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import com.tencent.mm.sdk.platformtools.Log

class AutoTestServer private constructor() {
    companion object {
        private val instance = AutoTestServer()

        fun getInstance() = instance
    }

    fun start(service: AppBrandComponent) {
        Log.i("AutoTestServer", "no automation server for ${service.appId}")
    }
}
