/*
 * Stands in for the host app and for the module's script side under Robolectric. Host builds the
 * SDK config, creates the API, launches modules, and turns the activity starts the SDK queues into
 * real activities with runStarted, which waits call on every round. reset closes running runtimes
 * and clears static maps between tests. Module is the bridge player: calls go out through
 * component.invoke, and answers and events come back through onCallback and onEvent into shared
 * collections that call polls.
 */
package testsupport

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.tencent.luggage.opensdk.OpenSDKApiClient
import com.tencent.luggage.ui.WxaAlertActivity
import com.tencent.luggage.wxa.SaaA.utils.AppMsgManager
import com.tencent.luggage.wxa.SaaA.api.LaunchAppModuleResultListener
import com.tencent.luggage.wxa.SaaA.api.SaaAApi
import com.tencent.luggage.wxa.SaaA.api.SaaAApiConfig
import com.tencent.luggage.wxa.standalone_open_runtime.ui.WxaContainerActivity
import com.tencent.luggage.wxa.standalone_open_runtime.ui.WxaRuntimeContainer
import com.tencent.luggage.wxaapi.LaunchWxaAppResult
import com.tencent.mm.plugin.appbrand.AppBrandComponentImpl
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsBridge
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Plays the host app, Android's activity starts and the module's JavaScript side. */
object Host {
    val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * mod1 maps to the demo code and mod2 to saaa/foreign.
     */
    val codePath = mapOf("mod1" to "saaa/demo", "mod2" to "saaa/foreign")
    val controllers = mutableListOf<ActivityController<out Activity>>()
    /**
     * Every intent runStarted consumed, kept so lastAlert can look back through them.
     */
    val started = CopyOnWriteArrayList<Intent>()

    init {
        // the module side hears answers from the first launch on, whichever test touches it first
        AppBrandJsBridge.setPlayer(Module)
    }

    /** The message of the last error alert the SDK showed. */
    fun lastAlert(): String? = started.lastOrNull { it.component?.className == WxaAlertActivity::class.java.name }
        ?.getStringExtra(WxaAlertActivity.EXTRA_CONTENT)

    /**
     * Uses the cloudData key and secret so the SDK's requests match the server's app; privacyPopup
     * stays null unless given.
     */
    fun config(privacyPopup: Boolean? = null) = SaaAApiConfig(
        codePath = codePath, miniAppID = "wxhost", sdkKey = KEY, sdkKeySecret = SECRET, scheme = "saaademo",
        privacyPopup = privacyPopup
    )

    fun start(config: SaaAApiConfig = config()): SaaAApi = SaaAApi.Factory.createApi(app, config)

    /** Starts the activities the code asked Android for; a running container gets a new intent. */
    fun runStarted(): List<Activity> {
        val opened = mutableListOf<Activity>()
        while (true) {
            // Drains the queue of started intents, logging each one before any filtering.
            val intent = shadowOf(app).nextStartedActivity ?: break
            started.add(intent)
            // An intent without a component, or one naming a class that cannot be loaded, is
            // logged but not started.
            val name = intent.component?.className ?: continue
            val cls = try {
                Class.forName(name).asSubclass(Activity::class.java)
            } catch (e: ClassNotFoundException) {
                continue
            }
            // A live container activity of exactly this class gets newIntent instead of a second
            // instance.
            val running = controllers.firstOrNull { it.get().javaClass == cls && WxaContainerActivity::class.java.isAssignableFrom(cls) && !it.get().isFinishing }
            if (running != null) {
                running.newIntent(intent)
                opened.add(running.get())
            } else {
                // Any other activity is built fresh and kept in controllers, so it can be reused
                // later and forgotten on reset.
                val c = Robolectric.buildActivity(cls, intent).setup()
                controllers.add(c)
                opened.add(c.get())
            }
        }
        return opened
    }

    /** Launches a module from an activity and waits for the launch result. */
    fun launch(from: Activity, moduleId: String, path: String = ""): LaunchWxaAppResult? {
        var result: LaunchWxaAppResult? = null
        SaaAApi.Factory.api.launchAppModule(from, moduleId, path, object : LaunchAppModuleResultListener {
            override fun onLaunchResult(appId: String, timestamp: Long, r: LaunchWxaAppResult) {
                result = r
            }
        })
        // runStarted keeps starting queued activities while waiting. The result stays null if
        // nothing answers within 5 s.
        waitUntil { runStarted(); result != null }
        return result
    }

    /** Launches mod1 from a new host screen and returns its running runtime. */
    fun runDemo(): com.tencent.mm.plugin.appbrand.AppBrandRuntime {
        // The launch result is not checked; the !! below fails the test if mod1 is not running.
        launch(hostActivity(), "mod1")
        return runtime("mod1")!!
    }

    /**
     * A bare activity stands for a host screen.
     */
    fun hostActivity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    fun runtime(appId: String) = WxaRuntimeContainer.running(appId)

    /** Ends every running module and clears the module side's records. */
    fun reset() {
        // Reads the container's private RUNNING map and closes each live runtime, iterating over a
        // copy since closing takes a runtime out of that map.
        @Suppress("UNCHECKED_CAST")
        val running = WxaRuntimeContainer::class.java.getDeclaredField("RUNNING").apply { isAccessible = true }
            .get(null) as Map<String, com.tencent.mm.plugin.appbrand.AppBrandRuntime>
        running.values.toList().forEach { if (!it.isDestroyed) it.close() }
        // Detaches the API client and clears OpenSDKApiClient's static maps and AppMsgManager's
        // listeners by reflection, because these live for the whole JVM.
        OpenSDKApiClient.attachWXAPI(null)
        for (f in listOf("BY_TRANSACTION", "BY_KEY", "CB_IDS")) {
            (OpenSDKApiClient::class.java.getDeclaredField(f).apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        }
        (AppMsgManager::class.java.getDeclaredField("listeners").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        controllers.clear()
        started.clear()
        Module.callbacks.clear()
        Module.events.clear()
    }
}

/** The module's JavaScript side: calls JsApis by name and keeps what comes back. */
object Module : AppBrandJsBridge.Player {
    /**
     * Keyed by callback id; call removes the entry once it has read it.
     */
    val callbacks = ConcurrentHashMap<Int, JSONObject>()
    /**
     * Every event in order as name and data; tests read the newest matching one.
     */
    val events = CopyOnWriteArrayList<Pair<String, String>>()
    /**
     * Ids start at 1 and keep growing across tests, since reset clears the maps but not this
     * counter.
     */
    private var nextId = 1

    /** The callback id of the last call. */
    var lastId = 0
        private set

    init {
        AppBrandJsBridge.setPlayer(this)
    }

    override fun onCallback(component: AppBrandComponent, callbackId: Int, data: String) {
        callbacks[callbackId] = JSONObject(data)
    }

    override fun onEvent(component: AppBrandComponent, event: String, data: String) {
        events.add(event to data)
    }

    /** Calls a JsApi and waits for its answer. */
    fun call(component: AppBrandComponentImpl, name: String, data: JSONObject = JSONObject(), timeoutMs: Long = 5000): JSONObject? {
        val id = nextId++
        lastId = id
        // A non-null return from invoke is the answer itself. Otherwise the answer arrives later
        // through onCallback under this id.
        component.invoke(name, data.toString(), id)?.let { return JSONObject(it) }
        // Starts queued activities each round and returns null if no answer arrives before the
        // timeout.
        waitUntil(timeoutMs) { Host.runStarted(); callbacks.containsKey(id) }
        return callbacks.remove(id)
    }
}
