/*
 * Holds one volatile flag, written only through setAdSplashEnable, so a value set on one thread is
 * seen by a launch on another.
 */
package com.tencent.luggage.wxa.SaaA.utils

/** Whether the ad splash may show at the next module launch (only with the ad module). */
object SaaAAdManager {
    @Volatile
    var adSplashEnabled = false
        private set

    fun setAdSplashEnable(enable: Boolean) {
        adSplashEnabled = enable
    }
}
