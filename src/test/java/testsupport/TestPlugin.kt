package testsupport

import android.content.Context
import com.tencent.luggage.wxa.SaaA.plugin.NativePluginManager
import com.tencent.luggage.wxa.SaaA.plugin.NativePrivacyPluginInterface
import com.tencent.luggage.wxa.SaaA.plugin.PluginInterface

/** A native plugin the test app hands in (META-INF/services); it runs its own privacy flow. */
class TestPlugin : PluginInterface, NativePrivacyPluginInterface {
    companion object {
        val privacyResults = mutableListOf<Boolean>()
        var rejectedShown = 0

        /** Makes the SDK see no plugins (or all of them again, with null). */
        fun installed(plugins: Map<String, Any>?) {
            NativePluginManager::class.java.getDeclaredField("infos").apply { isAccessible = true }.set(null, plugins)
        }
    }

    override fun getPluginID() = "testPlugin"

    override fun launchRejectedActivity(ctx: Context) {
        rejectedShown++
    }

    override fun onPluginPrivacyResult(result: Boolean) {
        privacyResults.add(result)
    }
}
