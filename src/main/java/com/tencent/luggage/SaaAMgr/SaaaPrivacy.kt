/*
 * Keeps the privacy consent as a single boolean in private SharedPreferences; it reads false until
 * saved.
 */
package com.tencent.luggage.SaaAMgr

import android.content.Context
import com.tencent.mm.sdk.platformtools.MMApplicationContext

/** Whether the user accepted the privacy terms, kept in the app's preferences. */
object SaaaPrivacy {
    private const val PREFS = "SaaaPrivacy"
    private const val KEY = "acceptPrivacy"

    private fun prefs() = MMApplicationContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    val isAcceptPrivacy: Boolean
        /**
         * The JVM name keeps this getter from clashing with the isAcceptPrivacy() function below.
         */
        @JvmName("acceptPrivacy") get() = prefs().getBoolean(KEY, false)

    fun isAcceptPrivacy(): Boolean = isAcceptPrivacy

    fun saveAcceptPrivacy(accept: Boolean) {
        // commit writes synchronously, so the value is stored by the time this returns.
        prefs().edit().putBoolean(KEY, accept).commit()
    }

    fun clearAcceptPrivacy() {
        prefs().edit().remove(KEY).commit()
    }
}
