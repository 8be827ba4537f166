/*
 * Declares the host-facing API, its settings and its listener types. Factory.createApi builds one
 * SaaAApiImpl and stores it in Factory.api for code that holds no reference to it, then
 * initialises it. Launch results, downloads and reopen outcomes come back through the
 * single-method listener interfaces declared below.
 */
package com.tencent.luggage.wxa.SaaA.api

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import com.tencent.luggage.wxaapi.PreloadWxaProcessEnvResult
import com.tencent.luggage.wxaapi.WxaAppCloseEventListener
import org.json.JSONObject

/** What a host app calls to run mini-program modules. Start with [Factory.createApi]. */
interface SaaAApi {
    var codeInfoForHelperApp: String
    var ticketForHelperApp: String
    var moduleIdForHelperApp: String

    /**
     * A listener gets the message parameters and a reply function; the example replies with a
     * JSONObject built from params.
     */
    fun addAppMsgListener(name: String, listener: (JSONObject, (JSONObject) -> Unit) -> Unit)
    fun removeAppMsgListener(name: String, listener: (JSONObject, (JSONObject) -> Unit) -> Unit)
    fun sendMsgToApp(name: String, data: JSONObject)
    fun addWxaAppCloseEventListener(wxaAppCloseEventListener: WxaAppCloseEventListener)
    fun applySaaAActionSheet(activity: Activity)
    fun showSaaAActionSheet()
    fun closeAppModule(miniModuleId: String, allowBackgroundRunning: Boolean)
    fun downloadTestCodeWithCodeInfo(codeInfo: String, ticket: String, listener: DownloadTestCodeWithCodeInfoListener?)
    fun registerOpenApp(wxOpenAppID: String)
    fun isAppProcess(): Boolean
    fun isMainProcess(): Boolean
    fun isDynamicPkgLoaded(): Boolean
    fun onNetworkErrorResult()
    fun onPrivacyResult(result: Boolean, from: String)
    fun handleWXAPIIntent(context: Context, intent: Intent): Boolean
    fun preloadAppProcessEnv(listener: (PreloadWxaProcessEnvResult) -> Unit)
    fun initDynamicPkg(): Boolean
    fun launchApp(context: Context, miniModuleId: String, enterPath: String)
    fun launchAppModule(context: Context, miniModuleId: String, enterPath: String)
    fun launchAppModule(context: Context, miniModuleId: String, enterPath: String, listener: LaunchAppModuleResultListener?)
    fun openAppModuleWithModuleId(context: Context, miniModuleId: String, versionType: Int, enterPath: String,
                                  listener: LaunchAppModuleResultListener?)
    fun runWhenApplicationOnCreate(application: Application)
    fun reopenModuleWhenModuleActuallyClosed(moduleId: String, modulePid: Int, listener: ReopenWhenModuleReallyCloseListener?)

    object Factory {
        // Reading api before createApi throws UninitializedPropertyAccessException; a second
        // createApi replaces it.
        lateinit var api: SaaAApi

        /** Creates the API, keeps it as [api] and initialises it (after privacy consent when asked for). */
        fun createApi(application: Application, config: SaaAApiConfig): SaaAApi {
            val impl = SaaAApiImpl(application, config)
            // Stored before initWxaAPI runs, so code reached during initialisation can already use
            // Factory.api.
            api = impl
            impl.initWxaAPI()
            return impl
        }
    }
}

/**
 * A host app's settings: codePath maps each module id to its assets folder (with buildinfo.json);
 * splashscreenImage is an image in the assets shown while a module loads.
 */
class SaaAApiConfig(
    var codePath: Map<String, String> = emptyMap(),
    var miniAppID: String = "",
    var sdkKey: String = "",
    var sdkKeySecret: String = "",
    var splashscreenImage: String? = null,
    var enableDebug: Boolean? = null,
    var privacyPopup: Boolean? = null,
    var privacyPopupCancelWithoutKill: Boolean? = null,
    var scheme: String = "",
    var allowCloudUpdate: Boolean = true,
    var relaunchOnScheme: Boolean = false
)

/** A launch check's outcome: ret 0 passes, anything else fails with a title and a message. */
data class checkResp(val ret: Int, val errTitle: String? = null, val errMsg: String? = null)

enum class DebugConnectionType { NET, FAIL }

interface DownloadTestCodeWithCodeInfoListener {
    fun onDownloadResult(result: Int, resultMessage: String?, miniModuleId: String, pkgVersion: Int, versionType: Int?)
}

interface LaunchAppModuleResultListener {
    /**
     * Every result comes with its appId and a timestamp; the example prints the result and stops
     * waiting once one arrives.
     */
    fun onLaunchResult(appId: String, timestamp: Long, result: com.tencent.luggage.wxaapi.LaunchWxaAppResult)
}

interface ReopenWhenModuleReallyCloseListener {
    fun onRealCloseResult(appId: String, pagePath: String?)
}
