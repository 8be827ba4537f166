/*
 * Finds plugins through ServiceLoader on first access, wraps each in a NativePluginInfo keyed by
 * its plugin id, and caches the map. Every later lookup reuses the same plugin objects. When two
 * plugins share an id, only the later one is kept.
 */
package com.tencent.luggage.wxa.SaaA.plugin

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi
import java.lang.reflect.Method
import java.util.ServiceLoader

/** The native plugins the host app hands in, by plugin id. */
object NativePluginManager {
    class NativePluginInfo(val plugin: PluginInterface) {
        /**
         * Uses public methods, inherited ones included. Overloads share a name, so associateBy
         * keeps only the last one and only that one can be called.
         */
        val jsApisAnotation: Map<String, Method> = plugin.javaClass.methods
            .filter { it.isAnnotationPresent(JsApi::class.java) }.associateBy { it.name }
        val jsApis: Map<String, AppBrandJsApi> = plugin.createJsApisForAppService().associateBy { it.name }
        val syncApiNames: List<String> = jsApisAnotation.values.filter { it.getAnnotation(JsApi::class.java)!!.isSync }.map { it.name }.sorted()
        val asyncApiNames: List<String> =
            (jsApisAnotation.values.filter { !it.getAnnotation(JsApi::class.java)!!.isSync }.map { it.name } + jsApis.keys).sorted()
    }

    private var infos: Map<String, NativePluginInfo>? = null

    @Synchronized
    private fun all(): Map<String, NativePluginInfo> = infos ?: ServiceLoader.load(PluginInterface::class.java)
        .associate { it.getPluginID() to NativePluginInfo(it) }.also { infos = it }

    val plugins: Collection<PluginInterface> get() = all().values.map { it.plugin }

    /** The first plugin that runs its own privacy flow, if any. */
    val privacyPlugin: NativePrivacyPluginInterface? get() = plugins.firstOrNull { it is NativePrivacyPluginInterface } as? NativePrivacyPluginInterface

    fun getNativePluginInfo(id: String, env: AppBrandComponent? = null): NativePluginInfo? = all()[id]
}
