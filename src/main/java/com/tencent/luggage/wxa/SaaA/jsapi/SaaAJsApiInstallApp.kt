/*
 * Handles the "installApp" JS API call, which opens the system installer for an APK in the
 * mini-program's file system. invoke checks the filePath argument, resolves it to a real file and
 * reads the archive's package info. Archives whose package name differs from the host app's are
 * rejected. Only then does installApp launch the installer. Each outcome is reported through
 * service.callback with the caller's callbackId.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApi
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent
import com.tencent.mm.plugin.appbrand.permission.JSApiMiniappControlUtil
import com.tencent.mm.sdk.platformtools.Log
import com.tencent.mm.sdk.platformtools.Util
import org.json.JSONObject
import java.io.File

class SaaAJsApiInstallApp : AppBrandAsyncJsApi<AppBrandComponent>() {

    // 打开安装应用的页面
    private fun installApp(filePath: String, service:AppBrandComponent, callbackId: Int) {
        val context = service.context
        val file = File(filePath)
        val installAppReqUri: Uri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Uri.fromFile(file)
        } else {
            FileProvider.getUriForFile(context, "${context.packageName}.external.fileprovider", file)
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(installAppReqUri, "application/vnd.android.package-archive")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Plain assignment replaces any earlier flags. The read grant lets the installer open
            // the content Uri.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // 打开系统安装页面，失败时回调fail
        try {
            // "ok" means only that the installer screen was started, not that installation
            // succeeded.
            context.startActivity(intent)
            service.callback(callbackId, makeReturnJson("ok"))
        } catch (e: Exception) {
            Log.printErrStackTrace(TAG, e, "install app failed! %s", intent)
            service.callback(callbackId, makeReturnJson("fail"))
        }
    }

    override fun invoke(service: AppBrandComponent, data: JSONObject, callbackId: Int) {
        // A missing key yields "", which isNullOrNil rejects.
        val filePath = data.optString("filePath", "")
        if (Util.isNullOrNil(filePath)) {
            service.callback(callbackId, makeReturnJson("fail:filePath invalid"))
            return
        }
        val fs = service.fileSystem!!
        val file = fs.getAbsoluteFile(filePath)
        if (file == null || !file.exists()) {
            Log.e(TAG, "file is null, return")
            service.callback(callbackId, makeReturnJson("fail:file is not exist"))
            return
        }
        // 检查APK包名是否与当前应用一致
        val context = service.context
        val packageManager = context.packageManager
        // Returns null when the file cannot be parsed as an APK.
        val packageInfo: PackageInfo? = packageManager.getPackageArchiveInfo(file.absolutePath, 0)
        if (packageInfo == null) {
            service.callback(callbackId, makeReturnJson("fail:unable to get apk info"))
            return
        }
        val packageName: String = packageInfo.applicationInfo!!.packageName
        // Only archives of the host app's own package pass, so this API can only reinstall or
        // update the host app.
        if (packageName != context.packageName) {
            service.callback(callbackId, makeReturnJson("fail:package name is not identical"))
            return
        }
        // 打开安装页面
        installApp(file.absolutePath, service, callbackId)
    }

    private companion object {
        const val NAME = "installApp"
        private const val TAG = "SaaA.SaaAJsApiInstallApp"
        val CTRL_INDEX = JSApiMiniappControlUtil.getMiniappPermissionBytesOffset(NAME)
    }
}
