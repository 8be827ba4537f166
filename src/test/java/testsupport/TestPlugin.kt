package testsupport

import android.content.Context
import com.tencent.mm.plugin.appbrand.AppBrandRuntime
import com.tencent.luggage.wxa.SaaA.plugin.NativePluginManager
import com.tencent.luggage.wxa.SaaA.plugin.NativePrivacyPluginInterface
import com.tencent.luggage.wxa.SaaA.plugin.PluginInterface

/** A native plugin the test app hands in (META-INF/services); it runs its own privacy flow. */
class TestPlugin : PluginInterface, NativePrivacyPluginInterface {
    companion object {
        val privacyResults = mutableListOf<Boolean>()
        var rejectedShown = 0
        val runtimeEvents = mutableListOf<String>()

        /** Makes the SDK see no plugins (or all of them again, with null). */
        fun installed(plugins: Map<String, Any>?) {
            NativePluginManager::class.java.getDeclaredField("infos").apply { isAccessible = true }.set(null, plugins)
        }
    }

    override fun getPluginID() = "testPlugin"

    override fun onRuntimeEvent(event: String, runtime: AppBrandRuntime) {
        runtimeEvents.add(event)
    }

    override fun launchRejectedActivity(ctx: Context) {
        rejectedShown++
    }

    override fun onPluginPrivacyResult(result: Boolean) {
        privacyResults.add(result)
    }
}
