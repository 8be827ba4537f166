/*
 * Prepares a runtime by building its service and page view on the given executor, then signalling
 * ready.
 */
package com.tencent.luggage.standalone_ext

import com.tencent.mm.plugin.appbrand.AppBrandRuntime
import java.util.concurrent.Executor

/**
 * A prepare step that builds a module's service and (for an app) its first page view ahead, on the
 * preloader, and is ready once both exist.
 */
class WxaRuntimeBoostPrepareProcess<S : Any, P : Any>(
    val appId: String,
    val isGame: Boolean,
    private val preloader: Executor,
    private val serviceFactory: () -> S,
    private val pageViewFactory: () -> P?
) : AppBrandRuntime.b() {
    /**
     * Volatile because the preloader thread writes these fields and other threads read them.
     */
    @Volatile
    var service: S? = null
        private set

    @Volatile
    var pageView: P? = null
        private set

    override fun prepare() {
        preloader.execute {
            service = serviceFactory()
            // pageViewFactory may return null, and ready() is still called.
            pageView = pageViewFactory()
            ready()
        }
    }
}
