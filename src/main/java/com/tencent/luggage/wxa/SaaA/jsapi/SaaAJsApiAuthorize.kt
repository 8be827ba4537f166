/*
 * Resolves a scope to system permissions and answers ok at once when all of them are already
 * granted. Otherwise it asks the permission delegate to request them. An unknown scope, or no
 * registered delegate, fails immediately. The delegate's callback answers every other case.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import android.content.pm.PackageManager
import com.tencent.luggage.util.LuggageActivityHelper
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import com.tencent.mm.plugin.appbrand.permission.AppBrandPermissionDelegate
import com.tencent.mm.plugin.appbrand.permission.k
import org.json.JSONObject

/** Asks for the system permissions of a scope (the twin of getSetting); ok when all are granted. */
class SaaAJsApiAuthorize : AppBrandAsyncJsApi<AppBrandComponent>() {
    companion object {
        private const val TAG = "SaaA.JsApiAuthorize"
        const val NAME = "authorize"
        const val CTRL_INDEX = -2
    }

    override fun invoke(env: AppBrandComponent?, data: JSONObject?, callbackId: Int) {
        if (env == null) {
            return
        }
        val scope = data?.optString("scope") ?: ""
        // Takes the first entry of k.a() whose first equals scope and uses its second as the
        // permissions. A null data or an unknown scope reaches the fail below, e.g. fail:invalid
        // scope followed by an empty name.
        val permissions = k.a().firstOrNull { it.first == scope }?.second
        if (permissions == null) {
            env.callback(callbackId, makeReturnJson("fail:invalid scope $scope"))
            return
        }
        val granted = LuggageActivityHelper.FOR(env.context).checkSelfPermissions(permissions)
        // An empty map from checkSelfPermissions also counts as all granted, since all() on no
        // values is true.
        if (granted.values.all { it == PackageManager.PERMISSION_GRANTED }) {
            env.callback(callbackId, makeReturnJson("ok"))
            return
        }
        val delegate = AppBrandPermissionDelegate.Holder.get()
        if (delegate == null) {
            env.callback(callbackId, makeReturnJson("fail:auth deny"))
            return
        }
        delegate.requestPermissions(env, permissions) { grants ->
            val all = permissions.all { grants[it] == PackageManager.PERMISSION_GRANTED }
            env.callback(callbackId, makeReturnJson(if (all) "ok" else "fail:auth deny"))
        }
    }
}
