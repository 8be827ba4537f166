// Stand-in for the runtime host's timer: after the delay the callback runs on the looper; a looping
// timer runs again while the callback returns true.
package com.tencent.mm.sdk.platformtools

import android.os.Handler
import android.os.Looper

class MTimerHandler(looper: Looper, private val callback: () -> Boolean, private val looping: Boolean) {
    private val handler = Handler(looper)

    fun startTimer(delayMs: Long) {
        handler.postDelayed({
            if (callback() && looping) startTimer(delayMs)
        }, delayMs)
    }

    fun stopTimer() = handler.removeCallbacksAndMessages(null)
}
