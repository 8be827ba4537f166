/*
 * Builds the authSetting object for getSetting by checking the Android permissions listed for each
 * entry of k.a() against the app's current grants. All permission names are gathered into one
 * array and checked in a single call through LuggageActivityHelper. Each scope is then judged from
 * that shared result map. The reply is sent as raw JSON text rather than through makeReturnJson.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import android.content.pm.PackageManager
import android.util.Log
import com.tencent.luggage.util.LuggageActivityHelper
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import com.tencent.mm.plugin.appbrand.permission.k
import org.json.JSONObject

class SaaAJsApiGetSetting : AppBrandAsyncJsApi<AppBrandComponent>(){

    companion object {
        private const val TAG = "SaaA.JsApiGetSetting"
        const val NAME = "getSetting"
        const val CTRL_INDEX = -2
    }

    override fun invoke(env: AppBrandComponent?, data: JSONObject?, callbackId: Int) {
        if (env == null) {
            return
        }
        val permissions = k.a()
        var permissions2check = arrayOf<String>()
        for (item in permissions) {
            val (scope, value) = item
            permissions2check = permissions2check.plus(value)
        }
        Log.e(TAG,permissions2check.contentToString())
        val permissions_status = LuggageActivityHelper.FOR(env.context)
            .checkSelfPermissions(permissions2check)
        val listJsonObj = JSONObject()
        for (item in permissions) {
            val (scope, value) = item
            // A scope counts as granted only if every one of its permissions is granted. A
            // permission absent from the result map counts as denied.
            val granted = value.map { permissions_status[it] ?: PackageManager.PERMISSION_DENIED }.all { it == PackageManager.PERMISSION_GRANTED }
            // Scopes that are not granted are left out rather than written as false, so every key
            // in authSetting maps to true. For example, a scope with one granted and one denied
            // permission is absent.
            if (!granted) continue
            listJsonObj.put(scope, granted)
        }

        val obj = JSONObject()
        obj.put("authSetting",listJsonObj)
        env.callback(callbackId, obj.toString())
    }
}
