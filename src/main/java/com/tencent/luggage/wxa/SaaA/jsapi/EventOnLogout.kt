/*
 * Defines the onLogout event type; its name and control index are constants, the index negative.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiEvent

class EventOnLogout : AppBrandJsApiEvent(){
    companion object {
        const val NAME = "onLogout"
        const val CTRL_INDEX = -2
    }
}
