/*
 * Gives the runtime's JsApi pool the SDK's extension: a new SaaAJsApiPoolExt on each call.
 */
package com.tencent.luggage.wxa.SaaA.api

import com.tencent.luggage.wxa.SaaA.jsapi.SaaAJsApiPoolExt
import com.tencent.luggage.wxa.standalone_open_runtime.jsapi.WxaJsApiPool

/** The SDK's JsApi extension that the runtime's JsApi pool uses. */
object WxaJsApis {
    fun extension(): WxaJsApiPool.JsApiPoolFactoryExtension = SaaAJsApiPoolExt()
}
