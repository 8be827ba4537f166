/*
 * Provides the replacement cloud server the SDK talks to in tests, plus a wait that runs the main
 * looper. cloudData builds the server JSON: one app under KEY and SECRET with its allowed packages
 * and modules, a pipe value, and test build code-1. That build's info is the demo's, rewritten by
 * testBuildInfo to mod3 and version type 1. startCloud starts a server with that data and puts its
 * URL in the property the SDK reads. waitUntil is how tests wait for the SDK's asynchronous work.
 */
package testsupport

import android.os.Looper
import java.io.File
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import com.tencent.luggage.SaaAMgr.Cgi
import com.tencent.mm.sdk.platformtools.MMApplicationContext
import org.robolectric.Shadows.shadowOf
import replacement.cloud.CloudServer

const val KEY = "sdk-key-1"
const val SECRET = "sdk-secret-1"
const val PKG = "com.tencent.luggage.wxa.SaaA"

/** Server data: the test app's own package, two modules, one test build. */
fun cloudData(modules: String = """[{"module_appid":"mod1","weapp_id":"wx_mod1"},{"module_appid":"mod2","weapp_id":"wx_mod2"}]""",
              packages: String = """["$PKG"]""", minSdk: String = "1.0.0") = """
{"apps": {"$KEY": {"secret": "$SECRET", "attr_version": "7", "min_sdk_version": "$minSdk", "packages": $packages,
  "modules": $modules, "open_app_id": "wxopen1", "cpa_appid": "wxcpa1"}},
 "pipes": {"price": {"apple": "3"}},
 "test_builds": {"code-1": {"ticket": "t-1", "module_id": "mod3", "app_version": 12, "version_type": 1,
   "build_info": ${testBuildInfo()}}}}
"""

/** The demo module's build info as a test build of module mod3 (version type 1). */
fun testBuildInfo(): String = File("example/assets/saaa/demo/buildinfo.json").readText()
    .replace("\"mod1\"", "\"mod3\"").replace("\"versionType\": 0", "\"versionType\": 1")

/** Starts the replacement cloud server and points the SDK at it. */
fun startCloud(data: String = cloudData()): CloudServer {
    // Sets the app context first; the Robolectric application is new for every test.
    MMApplicationContext.setContext(RuntimeEnvironment.getApplication())
    val server = CloudServer(data).start()
    System.setProperty(Cgi.SERVER_PROPERTY, server.url)
    return server
}

/** Runs the main looper until [cond] holds, for at most [timeoutMs]. */
fun waitUntil(timeoutMs: Long = 5000, cond: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        // Each round runs the main looper over 10 ms of its clock, then sleeps 10 ms of real time
        // so other threads can post work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        if (cond()) return true
        Thread.sleep(10)
    }
    // One last check after the deadline catches a condition that became true during the final
    // round.
    return cond()
}
