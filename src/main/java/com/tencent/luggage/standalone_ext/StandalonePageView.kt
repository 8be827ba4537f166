/*
 * A page view whose loadUrl also hands each URL to a renderer made from the given class.
 */
package com.tencent.luggage.standalone_ext

import com.tencent.luggage.standalone_ext.page.StandalonePageRenderer
import com.tencent.mm.plugin.appbrand.page.AppBrandPageView

/** A page view of the standalone runtime: its pages are drawn by a renderer of the given class. */
open class StandalonePageView(private val rendererClass: Class<out StandalonePageRenderer>) : AppBrandPageView() {
    /**
     * Created by reflection on first use; the class needs an accessible no-argument constructor,
     * or this throws.
     */
    val renderer: StandalonePageRenderer by lazy { rendererClass.getDeclaredConstructor().newInstance() }

    override fun loadUrl(url: String) {
        super.loadUrl(url)
        renderer.render(url)
    }
}
