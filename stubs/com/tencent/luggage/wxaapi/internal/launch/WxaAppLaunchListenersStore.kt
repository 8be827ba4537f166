// Stand-in for the runtime host's store of pending launches: each waits until the module's
// runtime is ready (OK) or a result is given for it.
package com.tencent.luggage.wxaapi.internal.launch

import com.tencent.luggage.wxaapi.LaunchWxaAppResult

object WxaAppLaunchListenersStore {
    private class Request(val appId: String, val versionType: Int, val listener: (String, Int, Long, LaunchWxaAppResult) -> Unit)

    private val pending = LinkedHashMap<Long, Request>()

    @Synchronized
    fun pushRequest(timestamp: Long, appId: String, versionType: Int, listener: (String, Int, Long, LaunchWxaAppResult) -> Unit) {
        pending[timestamp] = Request(appId, versionType, listener)
    }

    fun invokeCallback(timestamp: Long, result: LaunchWxaAppResult) {
        val r = synchronized(this) { pending.remove(timestamp) } ?: return
        r.listener(r.appId, r.versionType, timestamp, result)
    }

    /** Every pending launch of this module gets OK. */
    fun onRuntimeReady(appId: String) {
        val ready = synchronized(this) { pending.filter { it.value.appId == appId }.keys.toList() }
        ready.forEach { invokeCallback(it, LaunchWxaAppResult.OK) }
    }
}
