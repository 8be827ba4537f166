// Stand-in for the ad extension module ("gdt", not in this source; ads are not rebuilt): the ad
// splash has no ad, so it shows the splash it wraps.
package com.tencent.luggage.wxa.SaaA.ui

import android.content.Context
import android.view.View
import com.tencent.mm.plugin.appbrand.AppBrandRuntime
import com.tencent.mm.plugin.appbrand.ui.e

class SaaAUIAdLoadingSplash(context: Context, runtime: AppBrandRuntime, private val inner: e) : e {
    override fun getView(): View? = inner.view
}
