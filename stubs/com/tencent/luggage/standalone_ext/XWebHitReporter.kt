// Stand-in for the web-view extension module ("xweb", not in this source): its hit report is only
// logged and counted.
package com.tencent.luggage.standalone_ext

import com.tencent.mm.plugin.appbrand.AppBrandRuntime
import com.tencent.mm.sdk.platformtools.Log

object XWebHitReporter {
    @Volatile
    var hits = 0
        private set

    fun reportHit(runtime: AppBrandRuntime) {
        hits++
        Log.i("XWebHitReporter", "hit ${runtime.appId}")
    }
}
