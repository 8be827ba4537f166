/*
 * Copies a file from the mini-program's file space to donut/files under the public Downloads
 * folder. If WRITE_EXTERNAL_STORAGE is not granted, it asks for it first. The public invoke hands
 * off to a private overload with permissionChecked false. That overload returns early while
 * requestPermission shows the system prompt on the UI thread. A callback registered for the appId
 * re-enters it with permissionChecked true once the grant arrives. Results go back as ok with
 * nativeFilePath, or as a fail message.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment

import androidx.core.content.ContextCompat

import com.tencent.luggage.util.PermissionUtil
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import com.tencent.mm.plugin.appbrand.jsapi.errno.AppBrandErrors
import com.tencent.mm.plugin.appbrand.permission.RequestPermissionRegistry
import com.tencent.mm.sdk.platformtools.Log
import com.tencent.mm.sdk.platformtools.MMApplicationContext

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

import org.json.JSONObject

class SaaAJsApiCopyWxFileToNative : AppBrandAsyncJsApi<AppBrandComponent>() {

    private companion object {
        public const val NAME = "copyWxFileToNative"

        const val TAG = "JsApiCopyWxFileToNative"

        val CTRL_INDEX = -2
    }

    @Throws(IOException::class)
    private fun copyFile(sourcePath: String, destinationPath: String) {
        val sourceFile = File(sourcePath)
        val destinationFile = File(destinationPath)

        if (!destinationFile.exists()) {
            destinationFile.parentFile.mkdirs()
            destinationFile.createNewFile()
        }

        FileInputStream(sourceFile).use { inputStream ->
            FileOutputStream(destinationFile).use { outputStream ->
                val buffer = ByteArray(1024)
                var length: Int
                // read returns -1 at end of stream, which ends the loop.
                while (inputStream.read(buffer).also { length = it } > 0) {
                    outputStream.write(buffer, 0, length)
                }
            }
        }
    }

    private operator fun invoke(
        service: AppBrandComponent,
        data: JSONObject?,
        callbackId: Int,
        permissionChecked: Boolean
    ) {

        if (null == data) {
            Log.e(TAG, "data is null, err");
            service.callback(callbackId, makeReturnJson("fail:invalid data"))
            return
        }

        Log.i(TAG, "JsApiCopyWxFileToNative invoke")
        Log.d(TAG, "data:%s", data);

        // A true result means the permission is already held; false means a prompt was scheduled
        // and the permission result will finish the call.
        if (!permissionChecked && !requestPermission(service, data, callbackId)) {
            Log.i(TAG, "check permission")
            return
        }

        val wxFilePath = data.optString("wxFilePath")
        val destNativeFilePath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path +
                    "/donut/files/${wxFilePath.substringAfterLast('/')}"


        // Null either when the file system is absent or when it yields no file; the two checks
        // below report these cases apart.
        val absoluteFilePath: String? = service.fileSystem?.getAbsoluteFile(wxFilePath)?.absolutePath

        if (null == service.fileSystem) {
            service.callback(callbackId, makeReturnJson("fail: file system not found"))
            return
        }

        if (absoluteFilePath == null) {
            service.callback(callbackId, makeReturnJson("fail: source file not found"))
            return
        }


        try {
            copyFile(absoluteFilePath, destNativeFilePath)
            val resultMap = HashMap<String, Any>()
            resultMap["nativeFilePath"] = destNativeFilePath;
            service.callback(callbackId, makeReturnJson("ok", resultMap));
        } catch (e: IOException) {
            e.printStackTrace()
            service.callback(callbackId, makeReturnJson("fail: $e"))
        }

    }

    private fun requestPermission(
        service: AppBrandComponent,
        data: JSONObject,
        callbackId: Int
    ): Boolean {
        if (ContextCompat.checkSelfPermission(
                MMApplicationContext.getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            service.scheduleToUiThread {
                // The same code is passed to the prompt and checked in the callback, so results of
                // other permission requests are ignored.
                val permissionRequestCode = 0x30
                // Registered before the prompt is shown, so the result has a listener when it
                // arrives.
                RequestPermissionRegistry.addCallback(service.appId) { requestCode, permissions, grantResults ->
                    if (requestCode != permissionRequestCode) {
                        return@addCallback
                    }
                    // An empty grantResults, as when the prompt is cancelled, counts as denied.
                    if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Log.i("niu-111000", "");
                        invoke(service, data, callbackId, true)
                    } else {
                        service.callback(
                            callbackId,
                            makeReturnJson(AppBrandErrors.General.SYSTEM_PERMISSION_DENIED)
                        )
                    }
                }

                val context: Context? = service.context
                // The system prompt needs an Activity, so any other context fails the call here.
                if (context !is Activity) {
                    service.callback(
                        callbackId, makeReturnJson("fail:internal error invalid android context"))
                    return@scheduleToUiThread
                }
                val succ: Boolean = PermissionUtil.checkPermission(
                    context, service,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    permissionRequestCode,
                    "",
                    ""
                )
                if (succ) {
                    RequestPermissionRegistry.removeCallbacks(service.appId)
                }
            }
            // The caller stops on false; the JS callback comes later, from the permission result
            // or the context check.
            return false
        }
        return true
    }

    override fun invoke(env: AppBrandComponent?, data: JSONObject, callbackId: Int) {
        if (env == null) {
            return
        }

        invoke(env, data, callbackId, false)
    }
}
