/*
 * Finds the current process's name, first by matching this pid among the ActivityManager's running
 * processes.
 */
package com.tencent.luggage.wxa.SaaA.app

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process

object ProcessUtil {
    /** This process's name: from the running processes, else the application's own answer. */
    fun getProcessName(app: Application): String {
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        am?.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.let { return it.processName }
        // Application.getProcessName exists from API 28; a null answer becomes an empty string.
        return Application.getProcessName() ?: ""
    }
}
