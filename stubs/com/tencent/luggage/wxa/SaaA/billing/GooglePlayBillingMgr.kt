// Stand-in for the billing extension module ("googleplay", not in this source; billing is not
// rebuilt): there is no billing service to connect to.
package com.tencent.luggage.wxa.SaaA.billing

import android.content.Context
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import com.tencent.mm.sdk.platformtools.Log

object GooglePlayBillingMgr {
    fun initBilling(context: Context, service: AppBrandComponent) {
        Log.i("GooglePlayBillingMgr", "no billing service for ${service.appId}")
    }
}
