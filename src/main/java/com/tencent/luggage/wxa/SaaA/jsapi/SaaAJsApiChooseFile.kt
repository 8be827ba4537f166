/*
 * Starts the system document picker from the module's Activity. When the picker returns, each
 * picked uri is copied through PickedFiles and the list is answered as tempFiles. The answer comes
 * from the activity-result callback, not from invoke.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import android.app.Activity
import android.content.Intent
import com.tencent.luggage.util.LuggageActivityHelper
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import org.json.JSONArray
import org.json.JSONObject

/** Lets the user pick files in the system picker; they come back copied into the module's temp files. */
class SaaAJsApiChooseFile : AppBrandAsyncJsApi<AppBrandComponent>() {
    private companion object {
        const val NAME = "chooseFile"
        const val CTRL_INDEX = -2
    }

    override fun invoke(env: AppBrandComponent?, data: JSONObject, callbackId: Int) {
        if (env == null) {
            return
        }
        val activity = env.context as? Activity
        if (activity == null) {
            env.callback(callbackId, makeReturnJson("fail:internal error invalid android context"))
            return
        }
        // count defaults to 1. Only values above 1 let the picker return several files, and the
        // same count caps how many are kept.
        val count = data.optInt("count", 1)
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
            .setType("*/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1)
        LuggageActivityHelper.FOR(activity).startActivityForResult(intent) { resultCode, result ->
            val files = JSONArray()
            if (resultCode == Activity.RESULT_OK) {
                PickedFiles.uris(result, count).forEach { uri -> PickedFiles.copy(env, uri)?.let { files.put(it) } }
            }
            // A cancelled picker and picks that all failed to copy both answer fail cancel. A
            // partial success answers ok with only the copied files.
            env.callback(callbackId, if (files.length() == 0) makeReturnJson("fail cancel") else makeReturnJson("ok", mapOf("tempFiles" to files)))
        }
    }
}
