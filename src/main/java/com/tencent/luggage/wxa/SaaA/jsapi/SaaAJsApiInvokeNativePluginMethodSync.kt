/*
 * Calls a plugin method marked @JsApi(isSync = true) through reflection and returns the answer
 * string directly, with no callback. The checks run in order: empty plugin id, empty method name,
 * unknown plugin, then an unknown or async method. Each one returns its own fail text.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import android.app.Activity
import com.tencent.luggage.wxa.SaaA.plugin.JsApi
import com.tencent.luggage.wxa.SaaA.plugin.NativePluginManager
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandSyncJsApi
import com.tencent.mm.sdk.platformtools.Log
import org.json.JSONObject

/** The synchronous twin of invokeNativePluginMethod: a plugin's sync method, answered at once. */
class SaaAJsApiInvokeNativePluginMethodSync : AppBrandSyncJsApi<AppBrandComponent>() {
    private companion object {
        const val TAG = "invokeNativePluginMethodSync"
        const val NAME = "invokeNativePluginMethodSync"
        const val CTRL_INDEX: Int = -2
    }

    override fun invoke(env: AppBrandComponent?, data: JSONObject): String {
        val nativePluginId = data.optString("nativePluginId")
        val methodName = data.optString("methodName")
        val args = data.optJSONObject("args")
        if (nativePluginId.isEmpty()) {
            return makeReturnJson("fail:nativePluginId is null")
        }
        if (methodName.isEmpty()) {
            return makeReturnJson("fail:$nativePluginId methodName is null")
        }
        val pluginInfo = NativePluginManager.getNativePluginInfo(nativePluginId)
            ?: return makeReturnJson("fail: cannot find pluginInfo $nativePluginId ")
        val method = pluginInfo.jsApisAnotation[methodName]
        // jsApisAnotation only holds annotated methods, so the annotation lookup always finds one
        // for a method present in the map.
        if (method == null || !method.getAnnotation(JsApi::class.java)!!.isSync) {
            return makeReturnJson("fail:$methodName fail:not supported")
        }
        return try {
            // The parameter count picks the call shape. With one parameter, only args is passed,
            // and it is null when absent. With two, the Activity is passed as well, or null when
            // the context is not one. Any other count returns from invoke straight out of the try.
            val result = when (method.parameterCount) {
                1 -> method.invoke(pluginInfo.plugin, args)
                2 -> method.invoke(pluginInfo.plugin, args, env?.context as? Activity)
                else -> return makeReturnJson("fail:$methodName invoke fail, parameterCount error")
            }
            makeReturnJson("ok", mapOf("data" to result))
        } catch (e: Exception) {
            Log.e(TAG, android.util.Log.getStackTraceString(e))
            makeReturnJson("fail:$methodName invoke fail, $e")
        }
    }
}
