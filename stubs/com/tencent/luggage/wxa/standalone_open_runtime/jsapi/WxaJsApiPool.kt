// Stand-in for the runtime host's JsApi pool: a service and a page get the JsApis of the
// extension the SDK registers in ExtensionFactory (the host's own built-ins are not rebuilt).
package com.tencent.luggage.wxa.standalone_open_runtime.jsapi

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi

class WxaJsApiPool {
    interface JsApiPoolFactoryExtension {
        fun createForAppService(): Map<String, AppBrandJsApi>
        fun createForPage(): Map<String, AppBrandJsApi>
    }

    object ExtensionFactory {
        @JvmField
        var sFactory: (() -> JsApiPoolFactoryExtension)? = null
    }

    companion object {
        @JvmStatic
        fun forAppService(): Map<String, AppBrandJsApi> = ExtensionFactory.sFactory?.invoke()?.createForAppService() ?: emptyMap()

        @JvmStatic
        fun forPage(): Map<String, AppBrandJsApi> = ExtensionFactory.sFactory?.invoke()?.createForPage() ?: emptyMap()
    }
}
