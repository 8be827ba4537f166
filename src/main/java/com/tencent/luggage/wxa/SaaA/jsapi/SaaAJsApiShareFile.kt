/*
 * Shares a file from the mini-program's file system with other apps through the system chooser.
 * invoke validates filePath, resolves it to a real file and hands the absolute path and extension
 * to createShareIntent. That method builds an ACTION_SEND intent and reports ok when the chooser
 * returns, or fail when launching it throws.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import androidx.core.content.FileProvider

import android.content.Intent
import android.net.Uri
import android.os.Build

import com.tencent.luggage.util.LuggageActivityHelper
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import com.tencent.mm.sdk.platformtools.Log
import com.tencent.mm.sdk.platformtools.Util
import com.tencent.mm.sdk.system.MimeTypeUtil

import java.io.File

import org.json.JSONObject

import uBMM_.EklU2.EklU2.EklU2.YFpCS

class SaaAJsApiShareFile: AppBrandAsyncJsApi<AppBrandComponent>() {
    private companion object {
        @Deprecated("")
        const val NAME = "shareFile"

        @Deprecated("")
        private const val TAG = "SaaA.SaaAJsApiShareFile"

        @Deprecated("")
        val CTRL_INDEX = -2
    }
    private fun createShareIntent(filePath: String, fileExt: String, service: AppBrandComponent, callbackId: Int) {
        var uri: Uri
        val context = service.context
        val file = File(filePath)
        // From Android N on, file URIs cannot be exposed to other apps, so a FileProvider content
        // URI is built instead; its authority must match a provider that the host app declares.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(file)
        } else {
            uri = FileProvider.getUriForFile(context, "${context.packageName}.external.fileprovider", file)
        }

        var intent = Intent(Intent.ACTION_SEND);
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        var type = "*/*"
        if (fileExt != "") {
            type = MimeTypeUtil.getMimeTypeByFileExt(fileExt)
        }
        intent.type = type
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The read grant lets the receiving app open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            // The result callback ignores the result code and data, so JS gets ok whether the user
            // shared or cancelled; only the launch itself is inside the try.
            LuggageActivityHelper.FOR(context).startActivityForResult(Intent.createChooser(intent, null)) { _, _ ->
                service.callback(callbackId, makeReturnJson("ok"))
            }
        } catch (e: Exception) {
            Log.printErrStackTrace(TAG, e, "share file failed! %s", intent)
            service.callback(callbackId, makeReturnJson("fail"))
        }
    }
    override fun invoke(service: AppBrandComponent, data: JSONObject, callbackId: Int) {
        val filePath = data.optString("filePath", "")

        if (Util.isNullOrNil(filePath)) {
            service.callback(callbackId, makeReturnJson("fail:filePath invalid"))
        } else {
            // checkNotNull throws IllegalStateException if the component has no file system, so no
            // callback is sent in that case.
            val fs = checkNotNull(service.fileSystem)
            var file = fs.getAbsoluteFile(filePath)
            // 扩展名取自传入的文件路径
            val fileExt = YFpCS.Xrr45(filePath)
            if (file == null || !file.exists()) {
                Log.e(TAG, "file is null, return")
                service.callback(callbackId, makeReturnJson("fail:file is not exist"))
            } else {
                createShareIntent(file.absolutePath, fileExt, service, callbackId)
            }
        }
    }
}
