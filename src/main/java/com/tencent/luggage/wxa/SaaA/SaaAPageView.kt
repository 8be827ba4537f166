/*
 * The SDK's page view; createForApp gives one drawn by the base StandalonePageRenderer.
 */
package com.tencent.luggage.wxa.SaaA

import com.tencent.luggage.standalone_ext.StandalonePageView
import com.tencent.luggage.standalone_ext.page.StandalonePageRenderer

/** The SDK's page view. */
class SaaAPageView(rendererClass: Class<out StandalonePageRenderer>) : StandalonePageView(rendererClass) {
    companion object {
        fun createForApp() = SaaAPageView(StandalonePageRenderer::class.java)
    }
}
