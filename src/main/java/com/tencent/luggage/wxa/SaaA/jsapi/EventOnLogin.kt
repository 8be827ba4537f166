/*
 * Defines the onLogin event type, exposing its name and control index as constants.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiEvent

class EventOnLogin : AppBrandJsApiEvent() {
    companion object {
        const val NAME = "onLogin"
        const val CTRL_INDEX = 52
    }
}
