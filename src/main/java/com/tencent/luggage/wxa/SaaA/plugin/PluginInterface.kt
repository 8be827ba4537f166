/*
 * Declares the contract a native plugin implements and the annotation that exposes its methods.
 * NativePluginManager reads both and splits annotated methods into sync and async by isSync.
 */
package com.tencent.luggage.wxa.SaaA.plugin

import android.app.Application
import com.tencent.mm.plugin.appbrand.AppBrandRuntime
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi

/**
 * A native plugin that a host app hands in (found through ServiceLoader, listed in
 * META-INF/services/com.tencent.luggage.wxa.SaaA.plugin.PluginInterface). Its methods annotated
 * with [JsApi] can be called by the module through invokeNativePluginMethod(Sync).
 */
interface PluginInterface {
    /**
     * The id is the lookup key for getNativePluginInfo and for invokeNativePluginMethodSync's
     * nativePluginId.
     */
    fun getPluginID(): String

    /**
     * Called once when NativePluginManager wraps the plugin. The returned JsApi names become
     * jsApis keys and join asyncApiNames.
     */
    fun createJsApisForAppService(): List<AppBrandJsApi> = emptyList()

    fun createJsApisForAppPage(): List<AppBrandJsApi> = emptyList()

    /** Runs when the host application is created. */
    fun onApplicationCreate(application: Application) {}

    /** A runtime event of the running module (e.g. "onPostInit"). */
    fun onRuntimeEvent(event: String, runtime: AppBrandRuntime) {}
}

/**
 * Marks a plugin method the module may call: async ones take (args, callback) or
 * (args, callback, activity); sync ones take (args) or (args, activity) and return the result.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsApi(val isSync: Boolean = false)
