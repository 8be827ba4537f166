/*
 * Builds its layout in code: a centered message above a retry button. The message comes from the
 * NETWORK_ERROR_MESSAGE extra, or a default string when it is absent.
 */
package com.tencent.luggage.wxa.SaaA.app

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.luggage.wxa.SaaA.R
import com.tencent.luggage.wxa.SaaA.api.SaaAApi

/** Shows why the SDK could not start (extra NETWORK_ERROR_MESSAGE); retry starts it again. */
class SaaANetworkErrorActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val message = TextView(this).apply {
            // Fixed ids from R let these views be looked up by id.
            id = R.id.saaa_network_error_message
            text = intent.getStringExtra("NETWORK_ERROR_MESSAGE") ?: getString(R.string.saaa_network_error)
            gravity = Gravity.CENTER
        }
        val retry = Button(this).apply {
            id = R.id.saaa_network_error_retry
            setText(R.string.saaa_network_retry)
            setOnClickListener {
                // Needs SaaAApi.Factory.createApi to have run in this process, or reading api
                // throws; the screen closes after the call returns.
                SaaAApi.Factory.api.onNetworkErrorResult()
                finish()
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(message)
            addView(retry)
        })
    }
}
