package com.tencent.luggage.wxa.SaaA.jsapi

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import com.tencent.luggage.util.ExtendedSDK
import com.tencent.mm.plugin.appbrand.AppBrandComponentImpl
import com.tencent.mm.plugin.appbrand.AppBrandRuntime
import java.io.File
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import replacement.cloud.CloudServer
import testsupport.Host
import testsupport.Module
import testsupport.startCloud
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class FileJsApisTest {
    private lateinit var server: CloudServer
    private lateinit var runtime: AppBrandRuntime
    /**
     * Getters, so they read the runtime that setUp assigns instead of touching the lateinit field
     * at construction.
     */
    private val service get() = runtime.service as AppBrandComponentImpl
    private val activity get() = runtime.context
    /**
     * Must match the FileProvider set up in setUp, and shareFile's EXTRA_STREAM is expected to
     * carry this same authority.
     */
    private val authority = "com.tencent.luggage.wxa.SaaA.external.fileprovider"

    /** A provider whose file claims a display name that leaves the cache folder. */
    class EvilProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query answers one row whose display name is "..", and openFile writes "x" into
         * cacheDir/evil. copyNativeFileToWx must reject this source.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf("..")) }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(context!!.cacheDir, "evil").apply { writeText("x") }, ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = "text/plain"
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @Before
    fun setUp() {
        server = startCloud()
        // "install" is needed for installApp to be in the pool that runDemo builds.
        System.setProperty(ExtendedSDK.PROPERTY, "install")
        Host.start()
        runtime = Host.runDemo()
        Robolectric.setupContentProvider(FileProvider::class.java, authority)
    }

    @After
    fun tearDown() {
        Host.reset()
        server.stop()
        System.clearProperty(ExtendedSDK.PROPERTY)
    }

    private fun moduleFile(name: String, bytes: ByteArray = "hello".toByteArray()): String {
        // getAbsoluteFile maps the wxfile path to a real file. Parent folders are created before
        // the bytes (default "hello") are written, and the wxfile path is what the JsApis receive.
        runtime.fileSystem.getAbsoluteFile("wxfile://usr/$name")!!.apply { parentFile!!.mkdirs(); writeBytes(bytes) }
        return "wxfile://usr/$name"
    }

    private fun msg(name: String, data: JSONObject) = Module.call(service, name, data)!!.getString("errMsg")

    /** Calls a JsApi that opens a system screen; answers that screen with the result and returns the JsApi's answer. */
    private var seq = 9000

    private fun answered(name: String, data: JSONObject, result: Int, reply: (Intent) -> Intent?): Pair<Intent, JSONObject> {
        val id = seq++
        service.invoke(name, data.toString(), id)
        // Waits 50 with a condition that is always false, so the JsApi has started its screen
        // before nextStartedActivityForResult is read.
        waitUntil(50) { false }
        val asked = shadowOf(activity).nextStartedActivityForResult
        // The reply gets the intent the JsApi sent and may return null, as cancels do.
        shadowOf(activity).receiveResult(asked.intent, result, reply(asked.intent))
        waitUntil { Module.callbacks.containsKey(id) }
        return asked.intent to Module.callbacks.getValue(id)
    }

    private fun contentUri(name: String, text: String): Uri =
        FileProvider.getUriForFile(activity, authority, File(activity.cacheDir, name).apply { writeText(text) })

    @Test
    fun shareFile() {
        // Even a cancelled chooser answers ok. The chooser wraps an ACTION_SEND with the pdf MIME
        // type. A missing filePath and a path with no file fail with different messages.
        val (chooser, answer) = answered("shareFile", JSONObject().put("filePath", moduleFile("doc.pdf")), Activity.RESULT_CANCELED) { null }
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("application/pdf", send.type)
        assertEquals(authority, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.authority)
        assertEquals("shareFile:ok", answer.getString("errMsg"))
        assertEquals("shareFile:fail:filePath invalid", msg("shareFile", JSONObject()))
        assertEquals("shareFile:fail:file is not exist", msg("shareFile", JSONObject().put("filePath", "wxfile://usr/none.pdf")))
    }

    @Test
    fun installApp() {
        // own.apk holds the test APK, whose package matches, so installApp starts an installer
        // intent with the package-archive type. The framework APK has another package name, and
        // the five "hello" bytes are no APK at all.
        val own = moduleFile("own.apk", File("target/test-resources.apk").readBytes())
        assertEquals("installApp:ok", msg("installApp", JSONObject().put("filePath", own)))
        Host.runStarted()
        assertEquals("application/vnd.android.package-archive", Host.started.last().type)
        val other = moduleFile("other.apk", File("/usr/share/android-framework-res/framework-res.apk").readBytes())
        assertEquals("installApp:fail:package name is not identical", msg("installApp", JSONObject().put("filePath", other)))
        assertEquals("installApp:fail:unable to get apk info", msg("installApp", JSONObject().put("filePath", moduleFile("no.apk"))))
    }

    @Test
    fun copyNativeFileToWx() {
        // A content URI and a file URI under external Download are both copied into the module's
        // temp files with their text intact. A file in the app's own filesDir and the ".."
        // provider are refused.
        val fromContent = Module.call(service, "copyNativeFileToWx", JSONObject().put("nativeFilePath", contentUri("in.txt", "abc").toString()))!!
        val copied = runtime.fileSystem.getAbsoluteFile(fromContent.getString("tempFilePath"))!!
        assertEquals("abc", copied.readText())
        val plain = File(Environment.getExternalStorageDirectory(), "Download/plain.txt").apply { parentFile!!.mkdirs(); writeText("def") }
        val fromFile = Module.call(service, "copyNativeFileToWx", JSONObject().put("nativeFilePath", Uri.fromFile(plain).toString()))!!
        assertEquals("def", runtime.fileSystem.getAbsoluteFile(fromFile.getString("tempFilePath"))!!.readText())
        val own = File(activity.filesDir, "own.txt").apply { writeText("app's own") }
        assertTrue(msg("copyNativeFileToWx", JSONObject().put("nativeFilePath", Uri.fromFile(own).toString())).startsWith("copyNativeFileToWx:fail"))

        Robolectric.setupContentProvider(EvilProvider::class.java, "evil")
        assertTrue(msg("copyNativeFileToWx", JSONObject().put("nativeFilePath", "content://evil/x")).startsWith("copyNativeFileToWx:fail"))
    }

    @Test
    fun copyWxFileToNativeAsksForStorage() {
        val path = moduleFile("report.txt")
        // The answer arrives only after the permission result is delivered, so it is read from
        // Module.callbacks under Module.lastId afterwards.
        Module.call(service, "copyWxFileToNative", JSONObject().put("wxFilePath", path), 50)
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0])
        shadowOf(Host.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val answer = Module.callbacks.getValue(Module.lastId)
        // When granted, the file is copied to a native path ending in donut/files/report.txt with
        // the same contents.
        assertTrue(answer.getString("nativeFilePath").endsWith("/donut/files/report.txt"))
        assertEquals("hello", File(answer.getString("nativeFilePath")).readText())

        shadowOf(Host.app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Activity refuses new permission requests while mHasCurrentPermissionsRequest is true, so
        // it is reset by reflection before the second request.
        org.robolectric.util.ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false)
        Module.call(service, "copyWxFileToNative", JSONObject().put("wxFilePath", path), 50)
        val again = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // A denied permission fails the call with the system-permission message.
        assertEquals("copyWxFileToNative:fail:system permission denied", Module.callbacks.getValue(Module.lastId).getString("errMsg"))
    }

    @Test
    fun chooseMediaFromAlbumOrCamera() {
        val (album, picked) = answered("chooseMedia", JSONObject().put("sourceType", org.json.JSONArray().put("album"))
            .put("mediaType", org.json.JSONArray().put("image")).put("count", 2), Activity.RESULT_OK) {
            Intent().apply { clipData = ClipData.newRawUri("", contentUri("a.png", "img1")).apply { addItem(ClipData.Item(contentUri("b.png", "img2"))) } }
        }
        assertEquals(Intent.ACTION_GET_CONTENT, album.action)
        assertEquals("image/*", album.type)
        val files = picked.getJSONArray("tempFiles")
        assertEquals(2, files.length())
        assertEquals("img2", runtime.fileSystem.getAbsoluteFile(files.getJSONObject(1).getString("path"))!!.readText())

        // Camera asks for IMAGE_CAPTURE with an EXTRA_OUTPUT URI. The reply writes into the cache
        // file named by that URI's last segment and returns no intent. "front" sets the facing
        // extra to 1, and the answer has type image.
        val (camera, shot) = answered("chooseMedia", JSONObject().put("sourceType", org.json.JSONArray().put("camera"))
            .put("camera", "front"), Activity.RESULT_OK) { asked ->
            val out = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
            File(activity.cacheDir, out.lastPathSegment!!).writeText("jpeg").let { null }
            null
        }
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        assertEquals(1, camera.getIntExtra("android.intent.extras.CAMERA_FACING", 0))
        assertEquals("image", shot.getString("type"))

        // A cancelled picker answers "fail cancel".
        val (_, cancelled) = answered("chooseMedia", JSONObject(), Activity.RESULT_CANCELED) { null }
        assertEquals("chooseMedia:fail cancel", cancelled.getString("errMsg"))
    }

    @Test
    fun chooseFile() {
        // chooseFile asks for OPEN_DOCUMENT. The picked file keeps the provider's display name,
        // and its size of 1 comes from the one-character text "n".
        val (picker, picked) = answered("chooseFile", JSONObject(), Activity.RESULT_OK) { Intent().setData(contentUri("notes.txt", "n")) }
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
        val file = picked.getJSONArray("tempFiles").getJSONObject(0)
        assertEquals("notes.txt", file.getString("name"))
        assertEquals(1, file.getInt("size"))
        val (_, cancelled) = answered("chooseFile", JSONObject(), Activity.RESULT_CANCELED) { null }
        assertEquals("chooseFile:fail cancel", cancelled.getString("errMsg"))
    }
}
