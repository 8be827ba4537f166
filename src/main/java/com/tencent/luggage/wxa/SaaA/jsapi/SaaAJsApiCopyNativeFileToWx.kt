/*
 * Copies a device file, given as a file or content URI string, into the mini-program's temporary
 * file space and returns its temp path. invoke parses nativeFilePath, and createTmpFileInfo
 * resolves it to a local path through getRealFilePath. It then has the component's file system
 * create a temp file from that path. On Android 10 and later, content URIs are first copied into a
 * fresh folder under the external cache dir, and file URIs must lie in shared storage. Any
 * exception along the way is reported as a fail message carrying the exception text.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import CuzBm.Ua3bR.Ua3bR.Ua3bR.ZvKil

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.FileUtils
import android.provider.OpenableColumns

import com.tencent.mm.plugin.appbrand.appstorage.FileOpResult
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import com.tencent.mm.plugin.appbrand.permission.JSApiMiniappControlUtil
import com.tencent.mm.plugin.appbrand.util.Pointer
import com.tencent.mm.sdk.platformtools.Log
import com.tencent.mm.sdk.platformtools.Util
import com.tencent.mm.vfs.VFSFile

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import org.json.JSONException
import org.json.JSONObject

class SaaAJsApiCopyNativeFileToWx: AppBrandAsyncJsApi<AppBrandComponent>() {

    private companion object {
        public const val NAME = "copyNativeFileToWx"

        const val TAG = "JsApiCopyNativeFileToWx"

        val CTRL_INDEX = JSApiMiniappControlUtil.getMiniappPermissionBytesOffset("loadRewardedVideoAd")
    }

    /**
     * Returns "" for a missing scheme or null context, and throws IOException for a file outside
     * shared storage or when no file can be produced.
     */
    private fun uriToFileApiQ(context: Context?, uri: Uri): String {
        var file: File? = null

        //android10以上转换
        if (Util.isNullOrNil(uri.scheme)){
            Log.e("", "input uri error. %s", uri)
            return ""
        }

        if (context == null || uri == null) {
            Log.e("","getFilePath : context is null or uri is null")
            return ""
        }

        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            file = File(uri.path)
            // a native file lies in the device's shared storage, not in the app's private folders
            if (!file.canonicalPath.startsWith(Environment.getExternalStorageDirectory().canonicalPath + File.separator)) {
                throw IOException("file not in shared storage: ${uri.path}")
            }
        }else if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            //把文件复制到沙盒目录
            val contentResolver = context.contentResolver
            // Takes DISPLAY_NAME from the first row; a null cursor or an empty result leaves it
            // null, which skips the copy so that the last line throws.
            val displayName = contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)) else null
            }
            if (displayName != null) {
                try {
                    val inputStream = contentResolver.openInputStream(uri) ?: throw IOException("no input stream: $uri")
                    val cacheDir =
                        File(context.externalCacheDir!!.absolutePath + "/" + System.currentTimeMillis())
                    if (!cacheDir.exists()) {
                        cacheDir.mkdir()
                    }
                    // File(displayName).name keeps only the last path segment, so "a/../b.txt"
                    // becomes "b.txt".
                    val outFile = File(cacheDir.path, File(displayName).name)
                    // Rejects names such as ".." that still resolve outside cacheDir; the stream
                    // is closed by hand because use has not taken ownership of it yet.
                    if (outFile.canonicalFile.parentFile != cacheDir.canonicalFile) {
                        inputStream.close()
                        throw IOException("invalid display name: $displayName")
                    }
                    val fos = FileOutputStream(outFile)
                    // use closes both streams even when the copy throws.
                    inputStream.use { fos.use { FileUtils.copy(inputStream, fos) } }
                    file = outFile
                } catch (e: IOException) {
                    e.printStackTrace()
                    Log.e("", "input uri error. %s", e)
                    throw e
                }
            }
        }
        return file?.absolutePath ?: throw IOException("input uri error. $uri")
    }

    @Throws(JSONException::class)
    fun createTmpFileInfo(service: AppBrandComponent, fileUri: Uri): JSONObject {
        val info = JSONObject()

        //获取沙盒路径或文件路径
        val realFilePath = getRealFilePath(service.context, fileUri)

        //存入临时路径
        val fileIn = VFSFile(realFilePath)
        val outVfsFilePathPointer = Pointer<String>()
        // The out pointer receives the temp file's path, which is read only when the result is OK.
        val result = service.fileSystem!!.createTempFileFrom(
            fileIn,
            ZvKil.pqF_k(realFilePath),
            false,
            outVfsFilePathPointer
        )

        // Name and size describe the source file, not the temp copy.
        info.put("name", fileIn.name)
        info.put("size", fileIn.length())
        if (result == FileOpResult.OK) {
            info.put("path", outVfsFilePathPointer.value)
        }

        return info
    }

    /**
     * Below Android 10 the path comes from Util.getFilePath instead.
     */
    fun getRealFilePath(context: Context, fileUri: Uri): String {

        //适配android10以上
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uriToFileApiQ(context, fileUri)
        } else {
            Util.getFilePath(context, fileUri)
        }
    }

    override fun invoke(env: AppBrandComponent?, data: JSONObject, callbackId: Int) {

        if (env == null) {
            //不处理逻辑
            return
        }

       try {
           val uri: Uri = Uri.parse(data.optString("nativeFilePath"))
           val fileInfo = createTmpFileInfo(env, uri)
           val resultMap = HashMap<String, Any>()
           // If the temp file was not created, "path" is absent and JSONObject.get throws
           // JSONException, so the call ends in the fail branch.
           resultMap["tempFilePath"] = fileInfo["path"];
           env.callback(callbackId, makeReturnJson("ok", resultMap));
       } catch (x: Exception) {
           env.callback(callbackId, makeReturnJson("fail: $x"))
       }
    }
}
