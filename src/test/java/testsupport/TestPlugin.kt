/*
 * Test native plugin that records each callback the SDK makes on it in static companion fields,
 * which keep their values across tests until a test resets them. apiMode chooses which service
 * JsApis are built, installed overwrites NativePluginManager's static infos field by reflection,
 * and the @JsApi methods vary in parameter count, in throwing and in returning a result directly.
 */
package testsupport

import android.app.Activity
import android.app.Application
import android.content.Context
import com.tencent.luggage.wxa.SaaA.plugin.JsApi
import com.tencent.luggage.wxa.SaaA.plugin.NativePluginAsyncJsApi
import com.tencent.luggage.wxa.SaaA.plugin.NativePluginManager
import com.tencent.luggage.wxa.SaaA.plugin.NativePrivacyPluginInterface
import com.tencent.luggage.wxa.SaaA.plugin.PluginInterface
import com.tencent.mm.plugin.appbrand.AppBrandRuntime
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi
import org.json.JSONObject

/** A native plugin the test app hands in (META-INF/services); it runs its own privacy flow. */
class TestPlugin : PluginInterface, NativePrivacyPluginInterface {
    companion object {
        val privacyResults = mutableListOf<Boolean>()
        var rejectedShown = 0
        val runtimeEvents = mutableListOf<String>()
        var appCreated: Application? = null

        /** "replace": its service JsApis include one named sdkVersion; "throw": making them throws. */
        var apiMode = ""

        /** Makes the SDK see no plugins (or all of them again, with null). */
        fun installed(plugins: Map<String, Any>?) {
            // The receiver is null because infos is static; getDeclaredField finds only a field
            // declared on NativePluginManager itself and otherwise throws NoSuchFieldException.
            NativePluginManager::class.java.getDeclaredField("infos").apply { isAccessible = true }.set(null, plugins)
        }
    }

    class Upper : NativePluginAsyncJsApi() {
        companion object {
            const val NAME = "upper"
        }

        /**
         * Null args fail at the !! and a missing text key throws JSONException; {"text":"abc"}
         * calls back with "ABC".
         */
        override fun invoke(args: JSONObject?, callback: (Any) -> Unit) = callback(args!!.getString("text").uppercase())
    }

    class Version : NativePluginAsyncJsApi() {
        companion object {
            const val NAME = "sdkVersion"
        }

        override fun invoke(args: JSONObject?, callback: (Any) -> Unit) = callback("plugin")
    }

    override fun getPluginID() = "testPlugin"

    /**
     * With "throw" the exception leaves this method, so whatever builds the service JsApis gets it
     * instead of a list.
     */
    override fun createJsApisForAppService(): List<AppBrandJsApi> = when (apiMode) {
        "replace" -> listOf(Upper(), Version())
        "throw" -> throw IllegalStateException("broken plugin")
        else -> listOf(Upper())
    }

    override fun onApplicationCreate(application: Application) {
        appCreated = application
    }

    override fun onRuntimeEvent(event: String, runtime: AppBrandRuntime) {
        runtimeEvents.add(event)
    }

    override fun launchRejectedActivity(ctx: Context) {
        rejectedShown++
    }

    override fun onPluginPrivacyResult(result: Boolean) {
        privacyResults.add(result)
    }

    /**
     * {"a":2,"b":3} calls back with 5; a missing key makes getInt throw JSONException before the
     * callback runs.
     */
    @JsApi
    fun add(args: JSONObject?, callback: (Any) -> Unit) = callback(args!!.getInt("a") + args.getInt("b"))

    @JsApi
    fun whereAmI(args: JSONObject?, callback: (Any) -> Unit, activity: Activity?) = callback(activity?.javaClass?.simpleName ?: "none")

    @JsApi
    fun fails(args: JSONObject?, callback: (Any) -> Unit): Unit = throw IllegalArgumentException("bad args")

    @JsApi
    fun tooMany(args: JSONObject?, callback: (Any) -> Unit, activity: Activity?, extra: Any?) = callback("never")

    /**
     * Returns its result instead of calling back; {"n":4} gives 8, and null args fail at the !!.
     */
    @JsApi(isSync = true)
    fun double(args: JSONObject?): Any = args!!.getInt("n") * 2
}
