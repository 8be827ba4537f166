/*
 * Shows the soft keyboard for the module's Activity on the UI thread. It aims at the focused view
 * or, when nothing has focus, at the window's decor view. The answer follows showSoftInput's
 * Boolean result.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import org.json.JSONObject

/** Shows the soft keyboard over the page. */
class SaaAJsApiShowKeyboard : AppBrandAsyncJsApi<AppBrandComponent>() {
    private companion object {
        const val NAME = "showKeyboard"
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
        env.scheduleToUiThread {
            // currentFocus is read inside the UI-thread block, so it reflects focus at the moment
            // the block runs.
            val view = activity.currentFocus ?: activity.window.decorView
            view.requestFocus()
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val shown = imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            env.callback(callbackId, makeReturnJson(if (shown) "ok" else "fail:keyboard not shown"))
        }
    }
}
