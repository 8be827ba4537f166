/*
 * Each execAsync call starts a new thread and runs runInMainProcess on it, so two calls run the
 * work twice and nothing waits for either. The answer tasks log their key and origin, then ask
 * SaaAApiImpl.Global.saaAApi to initOpenApp. The three subclasses only choose the key: a prepayId,
 * a fixed launch key, or the template string.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import com.tencent.luggage.SaaAMgr.SaaaPrivacy
import com.tencent.luggage.wxa.SaaA.api.SaaAApiImpl
import com.tencent.mm.sdk.platformtools.Log

/**
 * Work the module's process hands to the main process, where the SDK keeps its state and the
 * messaging app's answers arrive. There is one process here, so execAsync runs it on a worker.
 */
abstract class LuggageMainProcessTask {
    protected abstract fun runInMainProcess()

    fun execAsync() {
        // The thread is named after the concrete class, so a LuggagePayTask runs on a thread named
        // LuggagePayTask.
        Thread({ runInMainProcess() }, javaClass.simpleName).start()
    }
}

/** Clears the privacy consent kept by the main process. */
class LuggageClearAcceptPrivacyTask : LuggageMainProcessTask() {
    override fun runInMainProcess() = SaaaPrivacy.clearAcceptPrivacy()
}

/**
 * Makes the main process ready for the messaging app's answer to a request sent from
 * activityClass (the answer comes back to the main process): its open app is registered.
 */
open class LuggageOpenSdkAnswerTask(val activityClass: String, val key: String) : LuggageMainProcessTask() {
    override fun runInMainProcess() {
        Log.i("SaaA.OpenSdkTask", "${javaClass.simpleName} waits for the answer to $key from $activityClass")
        // Does nothing when SaaAApiImpl.Global.saaAApi is null.
        SaaAApiImpl.Global.saaAApi?.initOpenApp()
    }
}

class LuggagePayTask(activityClass: String, prepayId: String) : LuggageOpenSdkAnswerTask(activityClass, prepayId)

class LuggageLaunchMiniProgramTask(activityClass: String) : LuggageOpenSdkAnswerTask(activityClass, "WXLaunchMiniProgram")

class LuggageSubscribeTask(activityClass: String, templateAndReserved: String) : LuggageOpenSdkAnswerTask(activityClass, templateAndReserved)
