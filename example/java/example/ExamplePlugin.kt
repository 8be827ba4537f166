/*
 * Serves invokeNativePluginMethod calls for the plugin id examplePlugin.
 */
package example

import com.tencent.luggage.wxa.SaaA.plugin.JsApi
import com.tencent.luggage.wxa.SaaA.plugin.PluginInterface
import org.json.JSONObject

/** The example app's own native plugin: the module can ask it for a greeting. */
class ExamplePlugin : PluginInterface {
    override fun getPluginID() = "examplePlugin"

    /**
     * With name "demo" this answers "hello, demo"; the "module" fallback applies only when args is
     * null.
     */
    @JsApi
    fun greet(args: JSONObject?, callback: (Any) -> Unit) = callback("hello, ${args?.optString("name") ?: "module"}")
}
