/*
 * Lets a test replace the app's assets with files it names. use writes them into a zip under
 * assets/ in the cache dir and opens an AssetManager on that zip. getAssets returns that manager
 * once it is set.
 */
package testsupport

import android.app.Application
import android.content.res.AssetManager
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** An app whose assets a test chooses (files by path), for screens that read settings from assets. */
class FixtureAssetsApp : Application() {
    companion object {
        private var fixture: AssetManager? = null

        fun use(app: Application, files: Map<String, String>) {
            // nanoTime in the name gives each call its own zip, so a later fixture never
            // overwrites one already opened.
            val zip = File(app.cacheDir, "fixture-${System.nanoTime()}.zip")
            ZipOutputStream(zip.outputStream()).use { out ->
                files.forEach { (path, text) ->
                    out.putNextEntry(ZipEntry("assets/$path"))
                    out.write(text.toByteArray())
                }
            }
            // The AssetManager constructor and addAssetPath are not public API, hence reflection.
            fixture = AssetManager::class.java.getDeclaredConstructor().newInstance().also {
                AssetManager::class.java.getMethod("addAssetPath", String::class.java).invoke(it, zip.path)
            }
        }
    }

    /**
     * Falls back to the real assets until a test calls use; fixture lives in the companion, so it
     * is shared by every instance.
     */
    override fun getAssets(): AssetManager = fixture ?: super.getAssets()
}
