/*
 * Shows a modal privacy-consent dialog whose texts and styles come from a JSON config in the app's
 * assets, and reports the user's choice. onCreate reads the FROM extra and calls showPrivacyPopup.
 * That method gets the JSON text from readPrivacyPopupSettings and applies its "styles" object to
 * the window, title, message and two buttons, turning every dp number into pixels with the display
 * density. Keys in "messageLinks" are replaced in the message by link text that carries a
 * PrivacyLinkSpan. Either button dismisses the dialog, sets the activity result, passes the
 * decision and FROM to SaaAApi, then finishes the activity.
 */
package com.tencent.luggage.wxa.SaaA.app

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.tencent.luggage.wxa.SaaA.R
import com.tencent.luggage.wxa.SaaA.api.SaaAApi
import com.tencent.mm.sdk.platformtools.Log
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

/**
 * Activity that only hosts the dialog: no content view of its own is set here, and it finishes as
 * soon as a button is pressed.
 */
class SaaAPrivacyPopupActivity : AppCompatActivity() {
    /**
     * Caller tag handed to onPrivacyResult; it stays MAIN unless the launching intent carries a
     * non-null FROM extra.
     */
    private var FROM: String = "MAIN"

    companion object {
        private const val TAG: String = "Luggage.SaaAPrivacyPopupActivity"
    }

    /**
     * Builds the dialog in a fixed order: parse the settings, show, install the layout, size and
     * place the window, style each view, wire the buttons, then build the linked message text.
     * Every optional style key is tested with has() or optJSONObject, so an absent key leaves the
     * layout XML's value in place.
     */
    private fun showPrivacyPopup() {
        // Any failure while reading the asset or parsing JSON falls back to an empty object, so
        // every text and style below takes its built-in default.
        val privacySettings = try {
            val privacySettingString = readPrivacyPopupSettings()
            JSONObject(privacySettingString)
        } catch (e: Exception) {
            Log.e(TAG, "checkPrivacyPopup error msg: ${e.message}")
            JSONObject("""{}""")
        }

        AlertDialog.Builder(this).create().apply {
            // The dialog is shown before the window is touched, so the AlertDialog's own content
            // setup has already run and the setContentView call below replaces it.
            show()

            // Back presses and outside taps cannot dismiss it; the user has to pick a button,
            // which is the only path that sets a result and finishes.
            setCancelable(false)

            window?.also {
                // A missing "styles" object becomes empty, so each opt call below returns its
                // default.
                val styles = privacySettings.optJSONObject("styles") ?: JSONObject("{}")

                it.setContentView(R.layout.privacy_dialog)
                it.setGravity(Gravity.CENTER)

                // Rounded window background: borderRadius defaults to 8 and is used as raw pixels,
                // not scaled by density; the content view gets the same background color.
                GradientDrawable().apply {
                    cornerRadius = styles.optInt("borderRadius", 8).toFloat()
                    val content = it.findViewById<View>(R.id.miniapp_privacypopup_content) as RelativeLayout
                    content.setBackgroundColor(Color.parseColor(styles.optString("backgroundColor", "#ffffff")))
                    setColor(Color.parseColor(styles.optString("backgroundColor", "#ffffff")))
                    it.setBackgroundDrawable(this)
                }

                it.findViewById<View>(R.id.miniapp_privacypopup_content).also { view ->
                    val drawableId = resources.getIdentifier("privacy_content_view_image", "drawable", packageName)
                    if (drawableId != 0) {
                        (view as RelativeLayout).setBackgroundResource(drawableId)
                    }
                }

                // Density converts the dp values in the config to pixels, for example 3.0 on a
                // 1080-pixel-wide screen.
                val scale = resources.displayMetrics.density

                // width
                val defaultWidth = Math.min(
                    320,
                    ((resources.displayMetrics.widthPixels / scale) - 32).toInt()
                )
                // Without a configured width the dialog is the screen width in dp minus 32, capped
                // at 320: with widthPixels 1080 and density 3, 360 - 32 = 328, so 320 dp, which is
                // 960 pixels below.
                val dialogWidth = styles.optInt("width", defaultWidth)

                it.attributes.also layoutParams@ { layoutParams ->
                    layoutParams.width = (dialogWidth * scale).toInt()

                    // height
                    if (styles.has("height")) {
                        // Height is only overridden when configured; otherwise the window keeps
                        // its current height.
                        layoutParams.height = (styles.optInt("height") * scale).toInt()
                    }

                    // top
                    if (styles.has("top")) {
                        val top = styles.optInt("top")
                        // top or left switches gravity from the centering set above to the
                        // top-left corner, so x and y become offsets from that corner; with
                        // neither key the dialog stays centered.
                        layoutParams.gravity = Gravity.TOP or Gravity.START
                        layoutParams.y = (top * scale).toInt()
                    }

                    // left
                    if (styles.has("left")) {
                        val left = styles.optInt("left")
                        layoutParams.gravity = Gravity.TOP or Gravity.START
                        layoutParams.x = (left * scale).toInt()
                    }

                    // Assignment leaves dim-behind as the only window flag, and the activity
                    // behind is darkened by half.
                    layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
                    layoutParams.dimAmount = 0.5f

                    // Window attribute changes only take effect once the params are assigned back.
                    it.attributes = layoutParams
                }

                val title = it.findViewById<View>(R.id.miniapp_privacypopup_title) as TextView
                // Each text falls back to a built-in Chinese default when the config omits it.
                title.text = privacySettings.optString("title", "服务协议和隐私政策")

                val cancel = it.findViewById<View>(R.id.miniapp_privacypopup_cancel) as TextView
                cancel.text = privacySettings.optString("cancel", "暂不同意")

                val confirm = it.findViewById<View>(R.id.miniapp_privacypopup_agree) as TextView
                confirm.text = privacySettings.optString("confirm", "同意并接受")

                val message = it.findViewById<View>(R.id.miniapp_privacypopup_message) as TextView

                // showLine false hides both divider views.
                if (!styles.optBoolean("showLine", true)) {
                    it.findViewById<View>(R.id.miniapp_privacypopup_view_1)!!.visibility = View.GONE
                    it.findViewById<View>(R.id.miniapp_privacypopup_view_2)!!.visibility = View.GONE
                }

                // Title styling runs only when styles.title is an object; otherwise the layout's
                // own title appearance is kept.
                if (styles.optJSONObject("title") != null) {
                    val titleStyle = styles.optJSONObject("title")

                    val titleStyleDrawable = GradientDrawable()

                    if (titleStyle.has("borderRadius")) {
                        titleStyleDrawable.cornerRadius = titleStyle.optInt("borderRadius", 8).toFloat()
                    }

                    if (titleStyle.has("backgroundColor")) {
                        titleStyleDrawable.setColor(Color.parseColor(titleStyle.optString("backgroundColor", "#ffffff")))
                    }

                    title.background = titleStyleDrawable

                    title.setTextColor(Color.parseColor(titleStyle.optString("color", "#282828")))

                    if (titleStyle.has("width")) {
                        // TextView.width fixes the view's width in pixels rather than editing its
                        // layout params, so it survives the params swap for "top" below.
                        title.width = (titleStyle.optInt("width") * scale).toInt()
                    }

                    if (titleStyle.has("height")) {
                        title.height = (titleStyle.optInt("height") * scale).toInt()
                    }

                    // addRule with 0 removes the horizontal centering rule so the left margin can
                    // take effect.
                    if (titleStyle.has("left")) {
                        (title.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_HORIZONTAL, 0)
                        (title.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = (titleStyle.optInt("left") * scale).toInt()
                    }

                    // top replaces the layout params outright with a wrap-content set, which drops
                    // every rule from the XML; left is re-applied, or the view is centered
                    // horizontally again.
                    if (titleStyle.has("top")) {
                        RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT).also { newLayoutParams ->
                            if (titleStyle.has("left")) {
                                newLayoutParams.leftMargin = (titleStyle.optInt("left") * scale).toInt()
                            } else {
                                newLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
                            }

                            newLayoutParams.topMargin = (titleStyle.optInt("top", 0) * scale).toInt()

                            title.layoutParams = newLayoutParams
                        }
                    }
                }

                // Message styling is always applied, with an empty object standing in for a
                // missing message style.
                val messageStyle = styles.optJSONObject("message") ?: JSONObject("{}")

                message.setTextColor(Color.parseColor(messageStyle.optString("color", "#282828")))

                val messageDrawable = GradientDrawable()

                if (messageStyle.has("borderRadius")) {
                    messageDrawable.cornerRadius = messageStyle.optInt("borderRadius", 8).toFloat()
                }

                if (messageStyle.has("backgroundColor")) {
                    messageDrawable.setColor(Color.parseColor(messageStyle.optString("backgroundColor", "#ffffff")))
                }

                message.background = messageDrawable

                // Message width defaults to the dialog width minus 50 dp: with dialogWidth 320 and
                // density 3 that is 270 dp, 810 pixels.
                message.width = ((if (messageStyle.has("width")) {
                    messageStyle.optInt("width")
                } else {
                    dialogWidth - 50
                }) * scale).toInt()

                if (messageStyle.has("height")) {
                    message.height = (messageStyle.optInt("height") * scale).toInt()
                }

                if (messageStyle.has("left")) {
                    (message.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_HORIZONTAL, 0)
                    (message.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = (messageStyle.optInt("left") * scale).toInt()
                }

                // Same params rebuild as for the title: with top set, the XML rules are lost and
                // only the top margin plus left margin or centering remain.
                if (messageStyle.has("top")) {
                    RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT).also { newLayoutParams ->
                            newLayoutParams.topMargin = (messageStyle.optInt("top", 0) * scale).toInt()

                            if (messageStyle.has("left")) {
                                newLayoutParams.leftMargin = (messageStyle.optInt("left") * scale).toInt()
                            } else {
                                newLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
                            }

                        message.layoutParams = newLayoutParams
                    }
                }

                if (styles.optJSONObject("confirmButton") != null) {
                    val confirmButtonStyle = styles.optJSONObject("confirmButton")

                    // Confirm text defaults to a yellow-green color when a confirmButton style
                    // exists; without that object the layout's styling is left untouched.
                    confirm.setTextColor(Color.parseColor(confirmButtonStyle.optString("color", "#d1e60d")))

                    val confirmStyleDrawable = GradientDrawable()

                    if (confirmButtonStyle.has("borderRadius")) {
                        confirmStyleDrawable.cornerRadius = confirmButtonStyle.optInt("borderRadius", 8).toFloat()
                    }

                    if (confirmButtonStyle.has("backgroundColor")) {
                        confirmStyleDrawable.setColor(Color.parseColor(confirmButtonStyle.optString("backgroundColor", "#ffffff")))
                    }

                    confirm.background = confirmStyleDrawable

                    // An app drawable named privacy_confirm_button_image, when present, replaces
                    // the rounded background just built.
                    val iconId = resources.getIdentifier("privacy_confirm_button_image", "drawable", packageName)
                    if (iconId != 0) {
                        confirm.setBackgroundResource(iconId)
                    }

                    if (confirmButtonStyle.has("left")) {
                        (confirm.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_HORIZONTAL, 0)
                        (confirm.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = (confirmButtonStyle.optInt("left") * scale).toInt()
                    }

                    if (confirmButtonStyle.has("top")) {
                        RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT).also { newLayoutParams ->
                                newLayoutParams.topMargin = (confirmButtonStyle.optInt("top", 0) * scale).toInt()

                            if (confirmButtonStyle.has("left")) {
                                newLayoutParams.leftMargin = (confirmButtonStyle.optInt("left") * scale).toInt()
                            } else {
                                newLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
                            }

                            confirm.layoutParams = newLayoutParams
                        }
                    }

                    // Width and height are set after the possible params rebuild for "top", so
                    // they land on the params the button finally uses and are not discarded.
                    if (confirmButtonStyle.has("width")) {
                        confirm.layoutParams.run {
                            width = (confirmButtonStyle.optInt("width") * scale).toInt()
                        }
                    }

                    if (confirmButtonStyle.has("height")) {
                        confirm.layoutParams.run {
                            height = (confirmButtonStyle.optInt("height") * scale).toInt()
                        }
                    }
                }

                // Mirrors the confirm button handling, with a dark default text color and its own
                // optional image drawable.
                if (styles.optJSONObject("cancelButton") != null) {
                    val cancelButtonStyle = styles.optJSONObject("cancelButton")

                    cancel.setTextColor(Color.parseColor(cancelButtonStyle.optString("color", "#282828")))

                    val cancelStyleDrawable = GradientDrawable()

                    if (cancelButtonStyle.has("borderRadius")) {
                        cancelStyleDrawable.cornerRadius = cancelButtonStyle.optInt("borderRadius", 8).toFloat()
                    }

                    if (cancelButtonStyle.has("backgroundColor")) {
                        cancelStyleDrawable.setColor(Color.parseColor(cancelButtonStyle.optString("backgroundColor", "#ffffff")))
                    }

                    cancel.background = cancelStyleDrawable

                    val iconId = resources.getIdentifier("privacy_cancel_button_image", "drawable", packageName)
                    if (iconId != 0) {
                        cancel.setBackgroundResource(iconId)
                    }

                    if (cancelButtonStyle.has("left")) {
                        (cancel.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_HORIZONTAL, 0)
                        (cancel.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = (cancelButtonStyle.optInt("left") * scale).toInt()
                    }

                    if (cancelButtonStyle.has("top")) {
                        RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT).also { newLayoutParams ->
                            newLayoutParams.topMargin = (cancelButtonStyle.optInt("top", 0) * scale).toInt()

                            if (cancelButtonStyle.has("left")) {
                                newLayoutParams.leftMargin = (cancelButtonStyle.optInt("left") * scale).toInt()
                            } else {
                                newLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
                            }

                            cancel.layoutParams = newLayoutParams
                        }
                    }

                    if (cancelButtonStyle.has("width")) {
                        cancel.layoutParams.run {
                            width = (cancelButtonStyle.optInt("width") * scale).toInt()
                        }
                    }

                    if (cancelButtonStyle.has("height")) {
                        cancel.layoutParams.run {
                            height = (cancelButtonStyle.optInt("height") * scale).toInt()
                        }
                    }
                }

                // Inside apply, this is the dialog, so cancel() dismisses it before the result is
                // reported and the activity finishes.
                cancel.setOnClickListener {
                    this.cancel()
                    setResult(Activity.RESULT_CANCELED)
                    SaaAApi.Factory.api.onPrivacyResult(false, FROM)
                    finish()
                }

                // Same sequence as cancel, but with RESULT_OK and true passed to onPrivacyResult.
                confirm.setOnClickListener {
                    this.cancel()
                    setResult(Activity.RESULT_OK)
                    SaaAApi.Factory.api.onPrivacyResult(true, FROM)
                    finish()
                }

                // Keys in messageLinks are searched literally in this text, whether it comes from
                // the config or the default.
                val messageString: String = privacySettings.optString(
                    "message",
                    "请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，" +
                    "包括但不限于：为了更好的向你提供服务，我们需要收集你的设备标识、" +
                    "操作日志等信息用于分析、优化应用性能。" +
                    "《服务协议》《隐私政策》了解详细信息。" +
                    "如果你同意，请点击下面按钮开始接受我们的服务。"
                )

                val messageSpannableString = SpannableStringBuilder()

                messageSpannableString.append(messageString)

                // Each key names a placeholder in the message, mapped to an object with text, url
                // and an optional showExternal flag defaulting to false.
                val messageLinks = privacySettings.optJSONObject("messageLinks")
                messageLinks?.apply {
                    keys().forEach { key ->
                        val part = get(key) as JSONObject

                        if (part is JSONObject) {
                            val partText = part.optString("text", "")
                            val partUrl = part.optString("url", "")
                            val partShowExternal = part.optBoolean("showExternal", false)

                            // Entries missing a url or a text are skipped, leaving their
                            // placeholder unchanged in the message.
                            if (partUrl.isEmpty()) {
                                return@forEach
                            }

                            if (partText.isEmpty()) {
                                return@forEach
                            }

                            var fromIndex = 0
                            while(true) {
                                // Every occurrence of the key is handled; the search runs on the
                                // already edited builder, so earlier replacements shift the later
                                // indexes.
                                val privacyLinkIndex: Int = messageSpannableString.indexOf(key, fromIndex)
                                if (privacyLinkIndex < 0) {
                                    break
                                }

                                // replace clause
                                messageSpannableString.replace(privacyLinkIndex, privacyLinkIndex + key.length, partText)

                                // A new span instance is made for each occurrence, carrying the
                                // url, the showExternal flag, this activity and the whole styles
                                // object.
                                val privacyLinkSpan = PrivacyLinkSpan(partShowExternal, partUrl,  this@SaaAPrivacyPopupActivity, styles)

                                // The span covers the inserted text, not the key: replacing "{p}"
                                // with "Privacy Policy" at index 5 spans indexes 5 to 19.
                                messageSpannableString.setSpan(privacyLinkSpan, privacyLinkIndex, privacyLinkIndex + partText.length, 0)

                                // continue searching right after the start of the current match
                                fromIndex = privacyLinkIndex + 1
                            }
                        }
                    }
                }

                // LinkMovementMethod lets the TextView pass touches to clickable spans in its
                // text; SPANNABLE keeps the spans attached.
                message.movementMethod = LinkMovementMethod.getInstance()
                message.setText(messageSpannableString, TextView.BufferType.SPANNABLE)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        extras?.let {
            // A null FROM extra falls back to MAIN, as does an intent with no extras.
            FROM = extras.getString("FROM") ?: "MAIN"
        }
        showPrivacyPopup()
    }

    /**
     * Returns the raw JSON text of the popup settings, preferring a template named by the app's
     * resources and falling back to miniapp-privacy.json. An IOException from opening or reading
     * either asset reaches the caller, which showPrivacyPopup catches.
     */
    @Throws(IOException::class)
    fun readPrivacyPopupSettings(): String {
        Log.i(TAG, "readPrivacyPopupSettings")
        var prefix = ""

        // The template directory is only scanned when the asset listing includes it; otherwise
        // prefix stays empty.
        if (application.assets.list("")!!.contains("miniapp-privacy-templates")) {
            try {
                val list = application.assets.list("miniapp-privacy-templates")
                list?.forEach { path ->
                    Log.i(TAG, "miniapp-privacy-templates $path")
                    // Each entry not ending in .json (case-insensitive) sets prefix to its name
                    // without the last extension, and the last such entry wins: with entries
                    // a.json and blue.tpl, prefix is blue.
                    if (!path.endsWith(".json", true)) {
                        prefix = path.substringBeforeLast('.')
                    }
                }
            } catch (ex: JSONException) {
                Log.e(TAG, "list miniapp-privacy-templates err: $ex")
            }
        }

        // a string resource named after the template holds the asset path to read
        val id = application.resources.getIdentifier(
            prefix,
            "string",
            application.packageName
        )
        // A string resource named after the prefix holds an asset path; when it exists, that
        // asset's text is returned and the fallback below is skipped.
        if (id != 0) {
            var path = application.getString(id)

            application.assets.open(path)
                .bufferedReader()
                .use {
                    return it.readText()
                }
        }

        Log.e(TAG, "miniapp-privacy-templates assets err")
        // With no matching string resource, the default asset is read instead.
        application.assets.open("miniapp-privacy.json")
            .bufferedReader()
            .use {
                return it.readText()
            }
    }
}
