/*
 * Keeps named listener lists, which the app registers and receive calls, and one module service,
 * which send dispatches onAppMsg events to. The listener map is guarded by the object's lock. init
 * replaces any earlier service.
 */
package com.tencent.luggage.wxa.SaaA.utils

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiEvent
import com.tencent.mm.sdk.platformtools.Log
import org.json.JSONObject

/**
 * Messages between the host app and the running module: the app's listeners by name, and the
 * module's service that messages to the module go to (event "onAppMsg" with {method, param}).
 */
object AppMsgManager {
    private const val TAG = "SaaA.AppMsgManager"
    /**
     * A key exists only while its list is non-empty, and has() relies on that.
     */
    private val listeners = HashMap<String, MutableList<(JSONObject, (JSONObject) -> Unit) -> Unit>>()
    private var service: AppBrandComponent? = null

    class EventOnAppMsg : AppBrandJsApiEvent() {
        companion object {
            const val NAME = "onAppMsg"
        }
    }

    fun init(service: AppBrandComponent) {
        this.service = service
    }

    @Synchronized
    fun addListener(name: String, listener: (JSONObject, (JSONObject) -> Unit) -> Unit) {
        listeners.getOrPut(name) { mutableListOf() }.add(listener)
    }

    @Synchronized
    fun removeListener(name: String, listener: (JSONObject, (JSONObject) -> Unit) -> Unit) {
        // Removal goes by equality, so it needs the same lambda instance that was passed to
        // addListener. Example: after adding l1 and l2 under "a", removing l1 leaves has("a")
        // true, and then removing l2 makes it false.
        listeners[name]?.let {
            it.remove(listener)
            if (it.isEmpty()) listeners.remove(name)
        }
    }

    @Synchronized
    fun has(name: String): Boolean = listeners.containsKey(name)

    /** Calls the app's listeners of this name; each may answer through reply. */
    fun receive(name: String, params: JSONObject, reply: (JSONObject) -> Unit = {}) {
        // The list is copied under the lock and called outside it. A listener may therefore add or
        // remove listeners without a concurrent-modification error or a deadlock. The default
        // reply discards answers.
        val targets = synchronized(this) { listeners[name]?.toList() } ?: emptyList()
        targets.forEach { it(params, reply) }
    }

    /** Sends {method, param} to the module; dropped when no module runs. */
    fun send(msg: JSONObject) {
        val s = service
        if (s == null) {
            Log.w(TAG, "no module for $msg")
            return
        }
        // The message travels as its JSON text.
        EventOnAppMsg().dispatch(msg.toString(), s)
    }
}
