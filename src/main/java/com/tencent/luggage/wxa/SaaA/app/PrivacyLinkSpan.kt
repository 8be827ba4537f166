/*
 * A clickable span for a link in the privacy popup. A click opens the URL either in an outside app
 * or in the in-app PrivacyWebviewActivity. Drawing takes the link color from the dialog's style
 * JSON.
 */
package com.tencent.luggage.wxa.SaaA.app

import saaa.shared.hook.ActivityStartHook

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.tencent.luggage.ui.PrivacyWebviewActivity

import org.json.JSONObject

/**
 * Holds the activity only to reach its application context.
 */
class PrivacyLinkSpan internal constructor(
    private val itemShowExternal: Boolean,
    private val itemUrl: String,
    private val activity: SaaAPrivacyPopupActivity,
    private val dialogStyles: JSONObject
) : ClickableSpan() {

    override fun onClick(widget: View) {
        if (itemShowExternal) {
            val uri = Uri.parse(itemUrl)
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                // Starting from the application context rather than an Activity requires NEW_TASK,
                // otherwise startActivity throws.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            val context = activity.applicationContext
            // The hook gets the exact intent and context before startActivity runs.
            ActivityStartHook.beforeStartActivity(context, intent)
            context.startActivity(intent)
        } else {
            PrivacyWebviewActivity.showActivity(itemUrl)
        }
    }

    /**
     * When messageLinks is present but has no color, links are drawn in "#1a0dab".
     */
    override fun updateDrawState(ds: TextPaint) {
        // The style is read on every draw, so later changes apply. Without messageLinks the
        // default color stays, and a malformed color string throws.
        dialogStyles.optJSONObject("messageLinks")?.let { msgLinks ->
            ds.color = Color.parseColor(msgLinks.optString("color", "#1a0dab"))
        }
        // Links are never underlined, whatever the style says.
        ds.isUnderlineText = false
    }
}
