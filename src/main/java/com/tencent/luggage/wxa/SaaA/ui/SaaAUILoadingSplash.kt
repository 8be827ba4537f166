/*
 * A FrameLayout that returns itself as the view for e, filled with a solid opaque color and
 * holding a centered wrap-content ProgressBar. Subclasses may replace these children in their own
 * init.
 */
package com.tencent.luggage.wxa.SaaA.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.tencent.mm.plugin.appbrand.AppBrandRuntime
import com.tencent.mm.plugin.appbrand.ui.e

/** The loading splash: a progress spinner while the module starts. */
@SuppressLint("ViewConstructor")
open class SaaAUILoadingSplash(context: Context, val runtime: AppBrandRuntime) : FrameLayout(context), e {
    /**
     * Runs before any subclass init, so a subclass already finds the spinner added.
     */
    init {
        setBackgroundColor(0xFFFFFFFF.toInt())
        addView(ProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    override fun getView(): View = this
}
