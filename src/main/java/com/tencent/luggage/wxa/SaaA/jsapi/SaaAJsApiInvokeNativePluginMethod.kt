/*
 * Routes an invokeNativePluginMethod request to a method on a native plugin registered in
 * NativePluginManager and relays its result. An annotated method from jsApisAnotation is tried
 * first, then a NativePluginAsyncJsApi from jsApis. Both paths hand the plugin the same
 * continuation, which turns the received data into an "ok" callback. Validation and lookup
 * failures collect in result and are sent as one fail message at the end. The invoking paths
 * return early and report their own errors.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import android.app.Activity
import android.os.Build
import com.tencent.luggage.wxa.SaaA.plugin.NativePluginAsyncJsApi
import com.tencent.luggage.wxa.SaaA.plugin.NativePluginManager
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import com.tencent.mm.sdk.platformtools.Log
import org.json.JSONObject

class SaaAJsApiInvokeNativePluginMethod : AppBrandAsyncJsApi<AppBrandComponent>() {
    private companion object {
        const val TAG = "invokeNativePluginMethod"
        const val NAME = "invokeNativePluginMethod"
        const val CTRL_INDEX: Int = -2
    }

    override fun invoke(env: AppBrandComponent?, data: JSONObject, callbackId: Int) {
        if (env == null) {
            return
        }

        // optString gives an empty string for a missing key, so the isEmpty checks below catch
        // absent ids and names. args is null when missing or not an object, and is passed on as
        // is.
        val nativePluginId = data.optString("nativePluginId")
        val methodName = data.optString("methodName")
        val args = data.optJSONObject("args")

        val result = StringBuilder()
        if (nativePluginId == null || nativePluginId.isEmpty()) {
            result.append("fail:nativePluginId is null")
            Log.w(TAG,"nativePluginId is null")
        } else if (methodName == null || methodName.isEmpty()) {
            result.append("fail:$nativePluginId methodName is null")
            Log.w(TAG,"methodName is null")
        } else {
            val pluginInfo = NativePluginManager.getNativePluginInfo(nativePluginId)
            if (pluginInfo == null) {
                result.append("fail: cannot find pluginInfo $nativePluginId ")
                Log.e(TAG,"$nativePluginId nativePlugin is null")
            } else {
                // invoke
                Log.i(TAG,"invoke $nativePluginId!")

                // The callbackId is captured here, so the reply reaches the original request
                // whenever the plugin calls this. If building or sending the "ok" reply throws, a
                // fail reply is sent instead.
                val callbackContinuation: (Any) -> Unit = { receivedData ->
                    println("Received data: $receivedData")
                    try {
                        val resultMap = HashMap<String, Any?>()
                        resultMap["data"] = receivedData
                        env.callback(callbackId, makeReturnJson("ok", resultMap))
                    } catch (_e: Exception) {
                        env.callback(callbackId, makeReturnJson("fail: $nativePluginId.$methodName invoke err"))
                    }
                }
                // check native annotation
                val jsapiAnnotation = pluginInfo.jsApisAnotation[methodName]
                if (jsapiAnnotation != null) {
                    // parameterCount on a reflected method needs API 26, so the arity is checked
                    // only from there. Older releases always pass the Activity as a fourth
                    // argument.
                    if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                        try {
                            // Two parameters take args and the continuation. Three also take the
                            // hosting Activity, which is null when the component's context is not
                            // one.
                            if (jsapiAnnotation.parameterCount == 2) {
                                jsapiAnnotation.invoke(pluginInfo.plugin, args, callbackContinuation)
                            } else if (jsapiAnnotation.parameterCount == 3) {
                                val activity = env.context as? Activity
                                jsapiAnnotation.invoke(pluginInfo.plugin, args, callbackContinuation, activity)
                            } else {
                                val message = "jsapiAnnotation.parameterCount：${jsapiAnnotation.parameterCount}"
                                Log.e(TAG, message)
                                android.util.Log.e(TAG, message)
                                env.callback(callbackId, makeReturnJson("fail:$methodName invoke fail, parameterCount error"))
                            }
                        } catch (e: Exception) {
                            android.util.Log.e(TAG, e.toString())
                            e.printStackTrace()
                            Log.e(TAG, android.util.Log.getStackTraceString(e))
                            env.callback(callbackId, makeReturnJson("fail:$methodName invoke fail, $e"))
                        }
                    }else{
                        try {
                            val activity = env.context as? Activity
                            jsapiAnnotation.invoke(pluginInfo.plugin, args, callbackContinuation, activity)
                        } catch (e: Exception) {
                            android.util.Log.e(TAG, e.toString())
                            e.printStackTrace()
                            Log.e(TAG, android.util.Log.getStackTraceString(e))
                            env.callback(callbackId, makeReturnJson("fail:$methodName invoke fail, $e"))
                        }
                    }
                    // Returning here stops the shared fail reply at the end from firing after an
                    // annotated method was tried, whatever its outcome.
                    return
                }
                // check AsyncJsApi
                val jsApi = pluginInfo.jsApis[methodName]
                if (jsApi == null) {
                    result.append("fail:$methodName")
                    result.append(" fail:not supported")
                } else {
                    // Only NativePluginAsyncJsApi entries can be driven with args and the
                    // continuation. Any other kind under this name is reported as unable to run
                    // asynchronously.
                    if (jsApi is NativePluginAsyncJsApi) {
                        try {
                            jsApi.invoke(args, callbackContinuation)
                        } catch (e: Exception) {
                            android.util.Log.e(TAG, e.toString())
                            e.printStackTrace()
                            Log.e(TAG, android.util.Log.getStackTraceString(e))
                            env.callback(callbackId, makeReturnJson("fail:$methodName invoke fail, $e"))
                        }
                        return
                    } else {
                        result.append("fail: $nativePluginId.$methodName cannot invoke async")
                    }
                }
            }
        }
        // This line is reached only when a check above failed, so result always holds a fail
        // message here. For example, a missing method foo gives "fail:foo fail:not supported".
        env.callback(callbackId, makeReturnJson(result.toString()))
    }
}
