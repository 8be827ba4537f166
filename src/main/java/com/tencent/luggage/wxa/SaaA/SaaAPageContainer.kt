/*
 * A page container with two entry points: createForGame builds a plain one, and createForApp also
 * hands it the page view prepared ahead.
 */
package com.tencent.luggage.wxa.SaaA

import android.annotation.SuppressLint
import android.content.Context
import com.tencent.luggage.sdk.runtime.AppBrandRuntimeLU
import com.tencent.luggage.standalone_ext.StandalonePageContainer

/** The SDK's page container; an app's first page uses the page view prepared ahead. */
@SuppressLint("ViewConstructor")
class SaaAPageContainer private constructor(context: Context, runtime: AppBrandRuntimeLU) :
    StandalonePageContainer(context, runtime) {
    /**
     * The constructor is private, so these factories are the only way to get a container.
     */
    companion object {
        fun createForGame(context: Context, runtime: AppBrandRuntimeLU) = SaaAPageContainer(context, runtime)

        fun createForApp(context: Context, runtime: AppBrandRuntimeLU, pageView: SaaAPageView) =
            SaaAPageContainer(context, runtime).apply { setPreloadedPageView(pageView) }
    }
}
