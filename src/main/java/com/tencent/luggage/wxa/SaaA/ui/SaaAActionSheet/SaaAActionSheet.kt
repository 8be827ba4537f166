/*
 * Shows an AlertDialog list on a host activity and routes the tapped index to a callback. The
 * default items and callback restart or close the module. The host activity is the argument if
 * given, otherwise the weakly held activity stored by setFlowMaskView.
 */
package com.tencent.luggage.wxa.SaaA.ui.SaaAActionSheet

import android.app.Activity
import android.app.AlertDialog
import com.tencent.luggage.wxa.SaaA.R
import com.tencent.luggage.wxa.SaaA.api.SaaAApi
import com.tencent.luggage.wxa.SaaA.app.SaaABuildInfo
import com.tencent.luggage.wxa.SaaA.utils.AppMsgManager
import java.lang.ref.WeakReference
import org.json.JSONObject

/**
 * The SDK's action sheet: a list of actions over the activity given to [setFlowMaskView]. Without
 * items it offers the running module's restart and close.
 */
class SaaAActionSheet private constructor() {
    companion object {
        val instance = SaaAActionSheet()
        /**
         * Held weakly so a finished activity can be collected. Once it is, show without an
         * activity argument returns false.
         */
        private var mask: WeakReference<Activity>? = null

        fun setFlowMaskView(activity: Activity) {
            mask = WeakReference(activity)
        }
    }

    /** Shows the sheet; onSelect gets the tapped index, or -1 when it is dismissed. False without an activity. */
    fun show(activity: Activity? = null, items: List<String>? = null, onSelect: ((Int) -> Unit)? = null): Boolean {
        val host = activity ?: mask?.get() ?: return false
        val names = items ?: listOf(host.getString(R.string.saaa_action_restart), host.getString(R.string.saaa_action_close))
        // The default callback picks by index alone: 0 sends "__refresh__app__" to the
        // AppMsgManager listeners, 1 closes the module with the build info's MOCK_WXA_APPID, and
        // -1 does nothing. This holds even when custom items are passed without onSelect.
        val select = onSelect ?: { which: Int ->
            when (which) {
                0 -> AppMsgManager.receive("__refresh__app__", JSONObject())
                1 -> SaaAApi.Factory.api.closeAppModule(SaaABuildInfo.instance().MOCK_WXA_APPID, false)
            }
        }
        // The dialog is built on the UI thread, so a true result means only that it was posted,
        // not that it is already showing.
        host.runOnUiThread {
            AlertDialog.Builder(host)
                .setItems(names.toTypedArray()) { _, which -> select(which) }
                .setOnCancelListener { select(-1) }
                .show()
        }
        return true
    }
}
