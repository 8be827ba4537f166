/*
 * Answers the getMetaData call with name-value pairs read from a JSON array file at the top level
 * of the app's assets. invoke ignores the request data. It always reports "ok" with whatever map
 * getCustomMetaData builds, even an empty one.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import java.io.InputStreamReader
import org.json.JSONArray
import org.json.JSONObject

class SaaAJsApiGetMetaData: AppBrandAsyncJsApi<AppBrandComponent>(){

    private companion object {
        private const val TAG = "SaaA.SaaAJsApiGetMetaData"
        const val NAME = "getMetaData"
        const val CTRL_INDEX: Int = -2
    }

    override fun invoke(env: AppBrandComponent, data: JSONObject, callbackId: Int) {
        env.callback(callbackId, makeReturnJson("ok",getCustomMetaData(env)))
    }

    /**
     * Returns name-to-value pairs from the asset file. A missing file or an IOException gives an
     * empty map, malformed JSON the pairs read before it, and the caller still reports "ok".
     */
    fun getCustomMetaData(env: AppBrandComponent): HashMap<String, Any> {
        val data: HashMap<String,Any> = HashMap()
        try {
            val am = env.context.assets
            // list("") returns only the names at the root of the assets folder, so the file is
            // found only there. A null listing is treated as no files.
            val assets = am.list("") ?: emptyArray<String>()

            if (!assets.contains("miniapp-custom-meta-data.json")) {
                println("File miniapp-custom-meta-data.json does not exist in assets.")
                return data
            }
            am.open("miniapp-custom-meta-data.json").use { inputStream ->
                    InputStreamReader(inputStream).use { reader ->
                        val jsonString = reader.readText()
                        val jsonArray = JSONArray(jsonString)

                        for (i in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.getJSONObject(i)
                            // An element without a "name" or "value" key also counts as malformed,
                            // because getString throws for a missing key. A repeated name keeps
                            // the later value, so [{name:a,value:1},{name:a,value:2}] gives a=2.
                            val name = jsonObject.getString("name")
                            val value = jsonObject.getString("value")
                            data[name] = value

                        }
                        return data
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return data
    }
}
