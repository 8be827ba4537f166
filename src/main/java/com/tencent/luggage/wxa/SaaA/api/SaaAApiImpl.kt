/*
 * Boots the mini-program runtime inside a host Android app and launches modules packaged in assets
 * or downloaded as test code. Construction publishes the instance in Global, installs the
 * application context, runs process startup and bridges logging. initWxaAPI waits for privacy
 * consent, then creates the WxaApi in the main or :wxa_container process and registers the open
 * SDK once SdkAttrMgr has attributes. A launch goes launchAppModule, then the privacy popup if
 * needed, then realLaunchAppModule for the version, key and server checks, then
 * launchAppModuleInner, which caches the packaged attributes, derives scene and extra data from
 * the starting intent and calls launchWxaApp. The privacy and network-error screens resume the
 * flow through the stored privacyAgreeHandler and networkErrorHandler, and refresh requests cross
 * processes over IPC as RuntimeInfo or HelperAppRuntimeInfo.
 */
package com.tencent.luggage.wxa.SaaA.api

import saaa.shared.hook.ActivityStartHook
import saaa.shared.ipc.IpcVoid
import saaa.shared.os.DelayHandler
import saaa.shared.pipeline.callback.ErrorCallback
import saaa.shared.pipeline.callback.ResultCallback
import saaa.shared.proto.AttrsResponse
import saaa.shared.proto.BaseResponse
import saaa.shared.proto.CpfWxaAttrSyncResponse

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.os.Vibrator
import android.provider.OpenableColumns
import android.util.Base64
import android.util.Log as AndroidLog

import androidx.core.content.ContextCompat

import com.tencent.luggage.SaaAMgr.CheckResultRet
import com.tencent.luggage.SaaAMgr.CommonResp
import com.tencent.luggage.SaaAMgr.DownloadTestCodeResp
import com.tencent.luggage.SaaAMgr.IMiniappPkgType
import com.tencent.luggage.SaaAMgr.SaaaPrivacy
import com.tencent.luggage.SaaAMgr.SdkAttrMgr
import com.tencent.luggage.SaaAMgr.SdkReport28026
import com.tencent.luggage.SaaAMgr.SdkReport28026ActionType
import com.tencent.luggage.SaaAMgr.SdkReportCgi
import com.tencent.luggage.SaaAMgr.StandAloneApp
import com.tencent.luggage.login.ITdiTransferAlertService
import com.tencent.luggage.opensdk.OpenSDKApiClient
import com.tencent.luggage.sdk.wxa_ktx.JSONUtils
import com.tencent.luggage.sdk.wxa_ktx.Profile
import com.tencent.luggage.ui.BlankActivity
import com.tencent.luggage.ui.WxaAlertActivity
import com.tencent.luggage.util.ExtendedSDK
import com.tencent.luggage.util.isNull
import com.tencent.luggage.wxa.SaaA.app.ProcessUtil
import com.tencent.luggage.wxa.SaaA.app.SaaABuildInfo
import com.tencent.luggage.wxa.SaaA.app.SaaAContainerActivity0
import com.tencent.luggage.wxa.SaaA.app.SaaANetworkErrorActivity
import com.tencent.luggage.wxa.SaaA.app.SaaAPrivacyPopupActivity
import com.tencent.luggage.wxa.SaaA.permission.SaaaSensitiveApiInvokeHandler
import com.tencent.luggage.wxa.SaaA.plugin.NativePluginApplicationManager
import com.tencent.luggage.wxa.SaaA.plugin.NativePluginManager
import com.tencent.luggage.wxa.SaaA.plugin.NativePrivacyPluginInterface
import com.tencent.luggage.wxa.SaaA.ui.SaaAActionSheet.SaaAActionSheet
import com.tencent.luggage.wxa.SaaA.utils.AppMsgManager
import com.tencent.luggage.wxa.standalone_open_runtime.jsapi.WxaJsApiPool
import com.tencent.luggage.wxaapi.InitDynamicPkgResult
import com.tencent.luggage.wxaapi.LaunchWxaAppResult
import com.tencent.luggage.wxaapi.PreloadWxaProcessEnvResult
import com.tencent.luggage.wxaapi.WxaApi
import com.tencent.luggage.wxaapi.WxaAppCloseEventListener
import com.tencent.luggage.wxaapi.internal.WxaApiImpl
import com.tencent.luggage.wxaapi.internal.launch.WxaAppLaunchListenersStore
import com.tencent.luggage.wxaapi.internal.process.MainProcessStartup
import com.tencent.luggage.wxaapi.internal.process.ProcessStartupFactory
import com.tencent.mm.app.ApplicationModelOwner
import com.tencent.mm.ipcinvoker.ipcInvokeSync
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mm.opensdk.utils.ILog
import com.tencent.mm.plugin.appbrand.config.WxaAttributes
import com.tencent.mm.plugin.appbrand.config.WxaAttrsStorage
import com.tencent.mm.plugin.appbrand.launching.BatchGetCodePkgExecutor
import com.tencent.mm.plugin.appbrand.launching.CpfWxaAttrInfoContentResolver
import com.tencent.mm.plugin.appbrand.launching.CpfWxaAttrInfoSource
import com.tencent.mm.plugin.appbrand.networking.CgiError
import com.tencent.mm.plugin.appbrand.utils.DevNetworkUtils
import com.tencent.mm.plugin.appbrand.utils.ThreadUtils
import com.tencent.mm.sdk.event.IListener
import com.tencent.mm.sdk.platformtools.BuildInfo
import com.tencent.mm.sdk.platformtools.Log
import com.tencent.mm.sdk.platformtools.LogConfig
import com.tencent.mm.sdk.platformtools.MMApplicationContext
import com.tencent.mm.sdk.platformtools.MTimerHandler

import java.io.FileOutputStream
import java.net.URL
import java.net.URLEncoder
import java.nio.channels.Channels
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

/**
 * Host-side implementation of SaaAApi. It stores itself in Global.saaAApi during construction so
 * activities and open SDK callbacks can reach it without a reference, which means the last
 * instance built is the one they see.
 */
class SaaAApiImpl(
  application: Application,
  config: SaaAApiConfig
) : SaaAApi {

  private var application: Application = application
  /**
   * Host configuration read throughout: sdkKey and sdkKeySecret gate launching, privacyPopup and
   * privacyPopupCancelWithoutKill steer consent handling, and relaunchOnScheme and scheme shape
   * scheme launches.
   */
  var config: SaaAApiConfig = config
  /**
   * Maps a module id to its folder inside the APK assets; getCodePath and readBuildInfo resolve
   * build info through this map.
   */
  private var codePath: Map<String, String> = config.codePath
  /**
   * Open SDK app id, set only by a registerOpenApp call that passes all of its guards.
   */
  var wxOpenAppID = ""
  /**
   * Host app id passed to WxaApi.Factory.createApi; once attributes load, it is replaced by the
   * server's cpaAppid and pushed through setHostAppID.
   */
  private var miniAppID = ""
  /**
   * Runtime handle that stays null until initWxaAPI runs in the main or container process after
   * consent; every method that dereferences it with !! throws before then.
   */
  private var wxaAPI: WxaApi? = null
  /**
   * Created on first access from the configured key and secret; it supplies currentAttr,
   * checkedResult, waitForInit and waitForCheck to the launch checks.
   */
  val sdkMgr : SdkAttrMgr? by lazy { SdkAttrMgr(this.config.sdkKey, this.config.sdkKeySecret) }
  /**
   * Together with the ticket and module id below, this remembers the last test-code download so
   * that refreshModuleInHelperApp can download and reopen the same code.
   */
  override var codeInfoForHelperApp : String=""
  override var ticketForHelperApp : String=""
  override var moduleIdForHelperApp : String=""

  private var privacyPLugin : () -> Unit = {}
  /**
   * Continuation run after the user accepts the privacy popup; launchPrivacyActivity overwrites
   * it, so only the most recent pending launch resumes.
   */
  private var privacyAgreeHandler : () -> Unit = {}
  /**
   * Retry action run by onNetworkErrorResult; launchNetworkErrorActivity overwrites it on each
   * failure.
   */
  private var networkErrorHandler : () -> Unit = {}

  /**
   * Process-wide holders: saaAApi is set in init, while wxOpenAPI and wxOpenAppID are set together
   * by registerOpenApp and read by handleIntentImpl.
   */
  object Global {
    var saaAApi: SaaAApiImpl? = null
    var wxOpenAPI: IWXAPI? = null
    var wxOpenAppID: String = ""
  }

  private companion object {
    const val TAG = "Luggage.SaaAApiImpl"
  }

  /**
   * Order matters here. The application context and resources go into MMApplicationContext before
   * ProcessStartupFactory.initialize runs, and the open SDK log bridge is installed only after
   * startup.
   */
  init {
    object {
      fun init() {
        Global.saaAApi = this@SaaAApiImpl
        this@SaaAApiImpl.application = application
        codePath = config.codePath
        miniAppID = config.miniAppID
        // Missing credentials are only logged at construction; checkBeforeLaunch is what rejects a
        // launch for them.
        if (config.sdkKey.isEmpty() || config.sdkKeySecret.isEmpty()) {
          AndroidLog.e(TAG, "illegal sdkkey and sdksecret (非法的 sdk 使用凭证)")
        }
        MMApplicationContext.setContext(application)
        MMApplicationContext.setResources(application.resources)

        // 统计进程初始化耗时，主线程上超过两帧时告警
        val profileLog = "ProcessStartupFactory.initialize process:${MMApplicationContext.safeGetProcessName(application)}"
        val startTime = SystemClock.elapsedRealtime()
        // initialize may return a profiling object, whose toLogString supplies the log text; any
        // other result is logged through toString.
        val result: Any = ProcessStartupFactory.initialize(application, false)
        val resultText = if (result is Profile.ProfileReturnObject) {
          result.toLogString()
        } else {
          result.toString()
        }
        val isMainThread = ThreadUtils.checkUiThread()
        val cost = SystemClock.elapsedRealtime() - startTime
        // 32 ms is two 16 ms frames. For example, 50 ms on the UI thread logs a warning that 3
        // frames were skipped, while the same cost on a worker thread only logs at info level.
        if (cost > 32L && isMainThread) {
          Log.w(
            "Luggage.Utils.Profile",
            "block main thread and skip ${(cost / 16).toInt()} frames! runProfiled:log:$profileLog cost $cost ms result:$resultText isMainThread: $isMainThread "
          )
        } else {
          Log.i(
            "Luggage.Utils.Profile",
            "runProfiled:log:$profileLog cost $cost ms result:$resultText isMainThread: $isMainThread "
          )
        }
        LogConfig.level = 4

        // The open SDK's logging is routed into the platform Log only when the open extension is
        // present, with each level mapped to the same-named call.
        if (ExtendedSDK.has("open")) {
          com.tencent.mm.opensdk.utils.Log.setLogImpl(object : ILog {
            override fun v(tag: String?, msg: String?) {
              Log.v(tag, msg)
            }

            override fun d(tag: String?, msg: String?) {
              Log.d(tag, msg)
            }

            override fun i(tag: String?, msg: String?) {
              Log.i(tag, msg)
            }

            override fun w(tag: String?, msg: String?) {
              Log.w(tag, msg)
            }

            override fun e(tag: String?, msg: String?) {
              Log.e(tag, msg)
            }
          })
        }
      }
    }.init()

    if (!isAcceptPrivacy()) {
      isMainProcess()
    }
  }

  fun addRefreshAppMsgListener() {
    // Refresh requests reach the container process as app messages. A shell app reloads its test
    // code, while any other app asks the main process to restart the module.
    addAppMsgListener("__refresh__app__") { params, handler ->
      if(AppMsgManager.has( "__is__shell__app__")) {
        refreshModuleInHelperApp()
      } else {
        val buildInfo = SaaABuildInfo.instance()
        val moduleId = buildInfo.MOCK_WXA_APPID
        val pid = android.os.Process.myPid()
        // The lambda is handled in the process named by the first argument, the main process,
        // which receives the module id and this container's pid so it can watch that pid disappear
        // before relaunching.
        ipcInvokeSync(MMApplicationContext.getMainProcessName(), RuntimeInfo(moduleId, pid)) {
          if (it == null) {
            IpcVoid.INSTANCE
          } else {
            // Shadows the outer moduleId with the value carried by RuntimeInfo, which is the
            // MOCK_WXA_APPID sent above.
            val moduleId = it.component1()
            val modulePid = it.component2()
            // Uses SaaAApi.Factory.api rather than this, so the restart goes through whichever
            // implementation the factory holds in the main process.
            val api = SaaAApi.Factory.api
            api.closeAppModule(moduleId, false)
            BlankActivity.showActivity()
            // The relaunch happens only after reopenModuleWhenModuleActuallyClosed sees the old
            // pid gone, and it uses an empty enter path.
            val listener = object : ReopenWhenModuleReallyCloseListener {
              override fun onRealCloseResult(appId: String, pagePath: String?) {
                SaaAApi.Factory.api.launchAppModule(MMApplicationContext.getContext(), moduleId, "")
              }
            }
            api.reopenModuleWhenModuleActuallyClosed(moduleId, modulePid, listener)
            IpcVoid.INSTANCE
          }
        }
      }
    }
    // Closing the app from a message only brings up BlankActivity; it does not call
    // closeAppModule.
    addAppMsgListener("__close__app__") { _, _ ->
      BlankActivity.showActivity()
    }
  }

  fun addReportListener() {
    // Maps the action string of a report message to a SdkReport28026 action type; unknown actions
    // are ignored.
    addAppMsgListener("__saaa__report__action__") { params, _ ->
      when (params.optString("action")) {
        "ScanWxaCodeActivity_getGoods" -> {
          SdkReport28026(action = SdkReport28026ActionType.CODE_PAGE_LAUNCH_MODULE).report()
        }
        "ScanWxaCodeActivity_getModuleInfo" -> {
          SdkReport28026(action = SdkReport28026ActionType.CODE_PAGE_GET_MODULE_INFO).report()
        }
        "ScanWxaCodeActivity_launchWxaApp" -> {
          SdkReport28026(action = SdkReport28026ActionType.CODE_PAGE_LAUNCH_WXAAPP).report()
        }
        else -> { }
      }
    }
  }

  /**
   * Listeners are stored in AppMsgManager under their name and receive the message params plus a
   * reply callback.
   */
  override fun addAppMsgListener(
    name: String,
    listener: (JSONObject, (JSONObject) -> Unit) -> Unit
  ) {
    AppMsgManager.addListener(name, listener)
  }

  override fun removeAppMsgListener(
    name: String,
    listener: (JSONObject, (JSONObject) -> Unit) -> Unit
  ) {
    AppMsgManager.removeListener(name, listener)
  }

  /**
   * Wraps data as {method: name, param: data} before sending; for example, sendMsgToApp("x",
   * {"a":1}) sends {"method":"x","param":{"a":1}}.
   */
  override fun sendMsgToApp(name: String, data: JSONObject) {
    val msg = JSONObject()
    msg.put("method", name)
    msg.put("param", data)
    AppMsgManager.send(msg)
  }

  /**
   * Does nothing while wxaAPI is still null, so listeners added before initWxaAPI are dropped.
   */
  override fun addWxaAppCloseEventListener(wxaAppCloseEventListener: WxaAppCloseEventListener) {
    wxaAPI?.addWxaAppCloseEventListener(wxaAppCloseEventListener)
  }

  override fun applySaaAActionSheet(activity: Activity) {
    SaaAActionSheet.setFlowMaskView(activity)
  }

  override fun showSaaAActionSheet() {
    SaaAActionSheet.instance.show()
  }

  /**
   * Throws if initWxaAPI has not yet created wxaAPI.
   */
  override fun closeAppModule(miniModuleId: String, allowBackgroundRunning: Boolean) {
    wxaAPI!!.closeWxaApp(miniModuleId, allowBackgroundRunning)
  }

  /**
   * Runs after waitForCheck succeeds and validates the loaded attributes in order: they exist, the
   * SDK version is not flagged forbidden (value 1), this APK's package name is in androidPackages,
   * and miniModuleId is in moduleList. The first failure returns ret -1 with a title and message
   * for showErrorTip.
   */
  private fun checkAttr(miniModuleId: String): checkResp {
    // 检查属性
    val sdkAttr = sdkMgr?.currentAttr
    if (sdkAttr == null) {
      return checkResp(-1, "错误", "获取模块信息失败");
    }

    if(sdkAttr.basicInfo?.isSDKVersionForbidden == 1) {
      return checkResp(-1, "SDK 版本校验失败", "请更新 SDK 版本");
    }

    // 检查当前应用是否有模块的权限
    // 1. 检查包名是否一致
    val pInfo: PackageInfo = MMApplicationContext.getContext().packageManager.getPackageInfo(
      MMApplicationContext.getContext().packageName, 0
    );
    // Requires an exact match with the installed package name; a null androidPackages list also
    // fails this check.
    val imAPackage = sdkAttr.basicInfo?.androidPackages?.find {
      it == pInfo.packageName
    }

    if (imAPackage == null) {
      return checkResp(
        -1, "移动应用配置不一致",
        "构建资源包的 Bundleld 或包名与开发平台中配置的不一致请修改后重新构建"
      )
    }

    // 2. 检查 miniModuleId 是否匹配
    val imModule = sdkAttr.businessInfo?.moduleList?.find {
      it.moduleAppid == miniModuleId
    }
    if (imModule == null) {
      return checkResp(-1, "无权限运行此模块",
        "当前宿主 App 尚未获得该模块运行权限，可查看官方文档进行排查或前往社区反馈问题")
    }
    return checkResp(0)
  }

  // 执行检测
  private fun checkBeforeLaunch(miniModuleId: String): checkResp {
    if (!isMainProcess()) {
      return checkResp(-1, "错误", "请在主进程执行")
    }
    if (config.sdkKey.isEmpty() || config.sdkKeySecret.isEmpty()) {
      // Empty credentials are reported as INIT_SDK_FAIL with zero cost before the check fails.
      SdkReport28026(
        miniModuleId,
        SdkReport28026ActionType.INIT_SDK_FAIL,
        apitimecost = 0
      ).report()
      return checkResp(-1, "尚未完成SDK初始化",
        "需返回微信开发者工具完成SDKKey 和 SDKkeysecret 并重新构建资源包")
    }
    val pSdk = sdkMgr
    if (pSdk  == null) {
      return checkResp(-1, "错误", "sdkKey和sdkSecret配置失败")
    }
    val pCheckRet = pSdk.checkedResult
    if (pCheckRet == null) {
      return checkResp(-1, "错误", "sdkKey和sdkSecret配置失败")
    }
    if (pCheckRet.ret > 0) {
      return checkResp(pCheckRet.ret, "SDK初始化失败", "初始化失败 " + pCheckRet.message)
    }
    return checkResp(0)
  }

  override fun downloadTestCodeWithCodeInfo(
    codeInfo: String,
    ticket: String,
    listener: DownloadTestCodeWithCodeInfoListener?
  ) {
    val beginTime = System.currentTimeMillis()
    // Stores codeInfo and ticket before the request, so a later helper-app refresh can repeat this
    // download even if this attempt fails.
    codeInfoForHelperApp = codeInfo
    ticketForHelperApp = ticket
    // A null response on success still calls the listener with ret 0, an empty module id, version
    // 0 and a null version type. The module id is kept in moduleIdForHelperApp, and every outcome
    // reports its elapsed milliseconds as GET_DEV_DOWNLOAD_INFO.
    StandAloneApp.downloadTestCodeWithCodeInfo(codeInfo, ticket).onResult(ResultCallback<DownloadTestCodeResp> {
      val endTime = System.currentTimeMillis()
      val cost = (endTime - beginTime).toInt()
      SdkReport28026(
        action = SdkReport28026ActionType.GET_DEV_DOWNLOAD_INFO,
        apitimecost = cost
      ).report(false)
      Log.i(TAG, "resp: $it");
      moduleIdForHelperApp = it?.miniModuleID ?: ""
      listener?.onDownloadResult(
        it?.ret ?: 0,
        null,
        it?.miniModuleID ?: "",
        it?.appVersion ?: 0,
        it?.versionType
      )
    }).onError(ErrorCallback<Any> {
      val errMsg : String
      // Server errors keep their own code and message. Any other failure reaches the listener as
      // -1 with its toString, and in both cases the error text is reported in the pkgtype field.
      if(it is CgiError) {
        errMsg = it.err.errMsg ?: it.toString()
        listener?.onDownloadResult(
          it.errCode,
          errMsg,
          "",
          0,
          0
        )
      } else {
        errMsg = it.toString()
        listener?.onDownloadResult(
          -1,
          errMsg,
          "",
          0,
          0
        )
      }
      val endTime = System.currentTimeMillis()
      val cost = (endTime - beginTime).toInt()
      SdkReport28026(
        action = SdkReport28026ActionType.GET_DEV_DOWNLOAD_INFO,
        pkgtype = errMsg,
        apitimecost = cost
      ).report(false);
    })
  }

  /**
   * With base B and endpoint E, requests
   * B/app/__Start__/__Remote__/__Debug__?wsendpoint=E&platform=mini-android. The call counts as
   * successful when the response body contains the text true anywhere.
   */
  fun requestRemoteDebugServer(adbReverseServerUrl: String, wsEndPoint : String) : Boolean {
    val serverUrl =
      "${adbReverseServerUrl}/app/__Start__/__Remote__/__Debug__?wsendpoint=$wsEndPoint&platform=mini-android"
    val inputStream = DevNetworkUtils.doGetInputStream(serverUrl)
    inputStream?.let {
      val jsRet = DevNetworkUtils.transInputStreamToString(inputStream)
      if(jsRet.contains("true")) {
        Log.i(TAG, "tryStartRemoteDebugServer success: $inputStream")
        return true
      }
    }
    // A null stream, or a body without true, ends here and returns false.
    Log.e(TAG, "tryStartRemoteDebugServer failed: $inputStream")
    return false
  }

  /**
   * Returns FAIL only for a Debug package with a non-empty ws endpoint and local server URL when
   * both attempts fail. Every other combination, including an empty endpoint, returns NET without
   * contacting any server.
   */
  fun tryStartRemoteDebugServer(wsEndPoint: String, pkgType: IMiniappPkgType,
                                localServerUrl: String, appClientPortForHotReloadServer: String): DebugConnectionType {
    if(wsEndPoint.isNotEmpty()) {
      if(pkgType == IMiniappPkgType.Debug && localServerUrl.isNotEmpty()) {
        // Tries the adb-reverse port first; for example, port 8080 gives
        // localhost:8080/appdevserver as the base. If that attempt fails, the local server URL is
        // tried next.
        if(appClientPortForHotReloadServer.isNotEmpty()) {
          val adbReverseServerUrl = "http://localhost:${appClientPortForHotReloadServer}/appdevserver"
          if(requestRemoteDebugServer(adbReverseServerUrl, wsEndPoint)) {
            return DebugConnectionType.NET
          } else {
            Log.e(TAG, "tryStartRemoteDebugServer failed: $adbReverseServerUrl")
          }
        }
        // serverUrl is used only in the failure log, because requestRemoteDebugServer builds the
        // same URL from localServerUrl itself.
        val serverUrl = "${localServerUrl}/app/__Start__/__Remote__/__Debug__?wsendpoint=$wsEndPoint&platform=mini-android"
        if(requestRemoteDebugServer(localServerUrl, wsEndPoint)) {
          return DebugConnectionType.NET
        } else {
          Log.e(TAG, "tryStartRemoteDebugServer failed: $serverUrl")
          return DebugConnectionType.FAIL
        }
      }
      return DebugConnectionType.NET
    }
    return DebugConnectionType.NET
  }

  /**
   * Registers at most once per process: an empty id, an already initialized OpenSDKApiClient, or
   * missing privacy consent each return early without touching Global.
   */
  override fun registerOpenApp(wxOpenAppID: String) {
    if (wxOpenAppID.isEmpty()) {
      Log.e(TAG, "registerOpenApp null wxOpenAppID")
      return
    }
    if (OpenSDKApiClient.initialized()) {
      Log.i(TAG, "OpenSDKApiClient.initialized")
      return
    }
    if (!isAcceptPrivacy()) {
      Log.w(TAG, "not AcceptPrivacy")
      return
    }
    this.wxOpenAppID = wxOpenAppID
    Global.wxOpenAppID = wxOpenAppID
    // Creates the API with the id, registers it and attaches it to OpenSDKApiClient, after which
    // the initialized checks here and in handleIntentImpl short-circuit.
    Global.wxOpenAPI = WXAPIFactory.createWXAPI(MMApplicationContext.getContext(), wxOpenAppID, true)
    Global.wxOpenAPI!!.registerApp(wxOpenAppID)
    OpenSDKApiClient.attachWXAPI(Global.wxOpenAPI)
  }

  /**
   * Registers the open app lazily if attributes already exist, then lets OpenSDKApiClient try the
   * intent. Only when it declines does the intent go to Global.wxOpenAPI, whose callbacks decide
   * the return value.
   */
  private fun handleIntentImpl(ctx: Context?, intent: Intent?): Boolean {
    if (intent == null) {
      return false
    }
    if (!OpenSDKApiClient.initialized()) {
      val sdkAttr = sdkMgr?.currentAttr
      if (sdkAttr != null) {
        val wxOpenAppId = sdkAttr.basicInfo?.wxOpenId ?: ""
        Log.i(TAG, "sdk ready registerOpenApp: $wxOpenAppId")
        registerOpenApp(wxOpenAppId)
      } else {
        Log.e(TAG, "handleIntentImpl but sdkAttr is null")
      }
    } else {
      Log.i(TAG, "OpenSDKApiClient.initialized can ready handleIntent")
    }
    // Reports the call and returns at once when OpenSDKApiClient consumes the intent.
    if(OpenSDKApiClient.handleIntent(ctx, intent)) {
      WxaApiImpl.WxaApiUtils.reportCallApi("handleIntent", true)
      return true
    }
    // Stays false unless onResp below sets it; a null Global.wxOpenAPI also leaves it false.
    var handleIntentRet = false
    Global.wxOpenAPI?.handleIntent(intent, object : IWXAPIEventHandler {
      override fun onReq(req: BaseReq) {
        try {
          // Only show-message requests are handled: their messageExt JSON becomes a scheme URL,
          // and parse errors are logged and swallowed.
          if (req.type == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && req is ShowMessageFromWX.Req) {
            val extInfo: String = req.message.messageExt
            tryOpenMiniApp(extInfo)
          }
        } catch (ex: Exception) {
          ex.printStackTrace()
          Log.e(TAG, "opensdk onreq err:$ex")
        }

      }

      override fun onResp(baseResp: BaseResp?) {
        Log.w(TAG, "try again")
        // A response is handled only in the main process with a non-null context. The original
        // intent is retargeted to SaaAContainerActivity0, prepared by ActivityStartHook and
        // started.
        if (MMApplicationContext.isMainProcess() && ctx != null) {
          handleIntentRet = true
          // 主进程响应 openSDK 消息，这里要拉起 Activity
          Log.i(TAG, "startActivity name SaaAContainerActivity0")
          intent.setClass(ctx!!, SaaAContainerActivity0::class.java)
          ctx?.also { context ->
            ActivityStartHook.beforeStartActivity(context, intent)
            context.startActivity(intent)
          }
        }
      }

      // Splits the map into action (from _action), page (from path; a non-string becomes empty),
      // and params plus a URL-encoded query for every other key. For example, {_action:
      // open-mini-app, path: pages/a, q: "x y"} gives action open-mini-app, page pages/a, params
      // {q: "x y"} and query q=x+y.
      private fun formatData(map: Map<String, Any?>): JSONObject {
        val data = JSONObject()
        var query = ""
        data.put("params", JSONObject())
        for (entry in map.entries) {
          when(entry.key){
            "_action"-> {
              data.put("action", entry.value)
            }
            "path" -> {
              data.put("page", when(entry.value) {
                is String -> entry.value as String
                else -> ""
                })
            }
            else -> {
              data.getJSONObject("params").put(entry.key, entry.value ?: "")
              try {
                val value = URLEncoder.encode(entry.value?.toString() ?: "", "UTF-8")
                query += "${entry.key}=$value&"
              } catch (e: Exception) {
                e.printStackTrace()
              }
            }
          }
        }
        // Drops the trailing ampersand left by the loop; an empty query stays empty.
        data.put("query", if(query.isNotEmpty()) query.substring(0, query.length - 1) else query)
        return data
      }

      private  fun tryOpenMiniApp(extraInfo: String) {
        var path = ""
        val scheme = config.scheme
        try {
            val data = formatData(JSONUtils.toMap(JSONObject(extraInfo)))
            // A message without an _action or path key makes getString throw, so it lands in the
            // catch and opens the bare scheme.
            val action = data.getString("action")
            val page = data.getString("page")
            val query = data.getString("query")
            if(action == "open-mini-app") {
              if(page.isNotEmpty()) {
                path = page + if(query.isNotEmpty()) "?${query}" else ""
                Log.i(TAG, "ready to start: $scheme://$path")
              }
            }
        } catch (e: Exception) {
          e.printStackTrace()
          Log.i(TAG, "parse extraInfo[" + extraInfo + "] :" + e.toString())
        }
        Log.i(TAG, "ready to open $scheme://$path")
        val uri: Uri = Uri.parse("$scheme://$path")
        val it = Intent(Intent.ACTION_VIEW, uri)
        // launchAppModuleInner reads these extras back as openUrlAction and openUrlExtraInfo in
        // its host extra data.
        it.putExtra("donut_launch_scene_action", "opensdkOnRep")
        it.putExtra("donut_launch_extra_info", extraInfo)

        ctx?.also { context ->
          ActivityStartHook.beforeStartActivity(context, it)
          context.startActivity(it)
        }
      }
    })

    WxaApiImpl.WxaApiUtils.reportCallApi("handleIntent", handleIntentRet)
    return handleIntentRet
  }

  /**
   * Consent counts as given when privacyPopup is not exactly true (false or null); otherwise the
   * stored SaaaPrivacy flag decides.
   */
  fun isAcceptPrivacy(): Boolean {
    return (SaaaPrivacy.isAcceptPrivacy
        || config.privacyPopup != true)
  }

  /**
   * The container process is recognized only by the :wxa_container suffix on its name.
   */
  override fun isAppProcess(): Boolean {
    val processName: String = ProcessUtil.getProcessName(application)
    return processName.endsWith(":wxa_container")
  }

  /**
   * A process counts as main when its name is empty or equals the package name.
   */
  override fun isMainProcess(): Boolean {
    val processName: String = ProcessUtil.getProcessName(application)
    return (processName.isEmpty()) || processName == application.packageName
  }

  override fun isDynamicPkgLoaded(): Boolean {
    return wxaAPI!!.isDynamicPkgLoaded
  }

  /**
   * Called when the network-error screen retries: initWxaAPI runs again before the stored retry,
   * which in this file re-enters launchAppModule.
   */
  override fun onNetworkErrorResult() {
    initWxaAPI()
    networkErrorHandler()
  }

  /**
   * Persists the choice before calling initWxaAPI, since initWxaAPI checks isAcceptPrivacy and
   * builds the runtime only after acceptance. Plugin results only notify the plugin and resume on
   * acceptance. Popup rejections kill the process unless privacyPopupCancelWithoutKill is true, in
   * which case a present privacy plugin shows its rejected screen.
   */
  override fun onPrivacyResult(result: Boolean, from: String) {
    saveAcceptPrivacy(result)
    initWxaAPI()

    val privacyPlugin = NativePluginManager.privacyPlugin
    if(from == "PRIVACY_PLUGIN") {
      onPrivacyPluginResult(result, privacyPlugin)
      return
    }

    if (!result) {
      if (config.privacyPopupCancelWithoutKill != true) {
        AndroidLog.e(TAG, "privacyPopupCancel and Kill")
        android.os.Process.killProcess(android.os.Process.myPid())
        return
      }
      Log.i(TAG, "privacyPopupCancelWithoutKill")
      if (privacyPlugin != null) {
        val ctx = MMApplicationContext.getContext()
        privacyPlugin.launchRejectedActivity(ctx)
        return
      }
    }
    privacyAgreeHandler()
  }

  /**
   * Passes the result to the plugin, if there is one, and runs privacyAgreeHandler only on
   * acceptance.
   */
  fun onPrivacyPluginResult(result: Boolean, privacyPlugin: NativePrivacyPluginInterface?) {
    privacyPlugin?.onPluginPrivacyResult(result)
    if(result) {
      privacyAgreeHandler()
    }
  }

  override fun handleWXAPIIntent(context: Context, intent: Intent): Boolean {
    Log.i(TAG, "handleIntent: ctx [${context.hashCode()}], intent [${intent.hashCode()}]")
    return handleIntentImpl(context, intent)
  }

  /**
   * Forwards a preload request with the argument 1 and relays its result; throws if wxaAPI has not
   * been created.
   */
  override fun preloadAppProcessEnv(listener : (PreloadWxaProcessEnvResult) -> Unit) {
    wxaAPI!!.preloadWxaProcessEnv(1) { result ->
      listener.invoke(result)
    }
  }

  /**
   * Streams the URL into the file through NIO channels, where a transferFrom count of
   * Long.MAX_VALUE copies until the stream ends. Any exception is logged and returns false.
   */
  private fun downloadFile(url: URL, outputFileName: String): Boolean {
    try {
      url.openStream().use { stream ->
        Channels.newChannel(stream).use { channel ->
          FileOutputStream(outputFileName).use { output ->
            output.channel.transferFrom(channel, 0L, Long.MAX_VALUE)
          }
        }
      }
      return true
    } catch (e: Exception) {
      AndroidLog.e("aaaaa", "http download failed : " + e.message)
      Log.e("aaaaa", "http download failed : " + e.message)
      return false
    }
  }

  /**
   * Downloads and installs the runtime's dynamic package for the device's primary ABI,
   * synchronously on the calling thread. On arm64-v8a the file is
   * wxa_dynamic_pkg_1.5.4_arm64-v8a_.zip in the cache directory. Other ABIs, download failures,
   * and any result other than InitDynamicPkgResult.OK return false.
   */
  override fun initDynamicPkg(): Boolean {
    val version = "1.5.4"
    val abi = Build.SUPPORTED_ABIS[0]
    AndroidLog.i("aaaaa", abi)
    Log.i(TAG, "abi: $abi")
    if(abi != "arm64-v8a" && abi != "armeabi-v7a") {
      Log.e(TAG, "unsupported abi: $abi")
      return false
    }
    val filename = "wxa_dynamic_pkg_${version}_${abi}_.zip"
    // The system property saaa.dynamicPkgUrl, when set, replaces the default base; the file name
    // is appended after a slash.
    val downloadUrl = System.getProperty("saaa.dynamicPkgUrl", "https://cdn.example/saaa/android/libs") + "/$filename"

    var startTime = System.currentTimeMillis()

    val cacheDir = application.cacheDir
    if(cacheDir == null) {
      Log.e(TAG, "unsupported cacheDir $cacheDir")
      return false
    }
    Log.i(TAG, "cacheDir $cacheDir")
    val filePath ="$cacheDir/$filename"
    var ret = downloadFile(URL(downloadUrl), filePath)
    Log.i(TAG, "download cost${System.currentTimeMillis() - startTime}")
    if(!ret) {
      return false
    }
    startTime = System.currentTimeMillis()
    val resultCode = wxaAPI!!.initDynamicPkg(filePath)
    ret = resultCode == InitDynamicPkgResult.OK
    Log.i(TAG, "initDynamicPkg result : $resultCode")
    Log.i(TAG, "initDynamicPkg cost${System.currentTimeMillis() - startTime}")

    return ret
  }

  /**
   * Does nothing until privacy is accepted. onPrivacyResult and onNetworkErrorResult call it
   * again, and each call in the main or container process runs createApi again; in the container
   * process it also adds its listeners again.
   */
  fun initWxaAPI() {
    if(!isAcceptPrivacy())
      return

    val attrMgr = sdkMgr!!
    attrMgr.allowCloudUpdate = config.allowCloudUpdate
    // Installs the JS API extension factory before the runtime is created.
    WxaJsApiPool.ExtensionFactory.sFactory = {
      WxaJsApis.extension()
    }

    if ((isMainProcess() || isAppProcess())) {
      wxaAPI = WxaApi.Factory.createApi(application, miniAppID, 2)
      // Background audio is turned on only when the media extension is present.
      if (ExtendedSDK.has("media")) {
        wxaAPI!!.wxaBackgroundAudioApi.setBackgroundAudioEnabled(true);
      }
      // 尽早的注册 opensdk, 接收第三方的消息
      sdkMgr!!.waitForInit {
        // When attributes are ready, the open SDK is registered if the open extension exists, and
        // miniAppID becomes cpaAppid, which throws if the server left that field null.
        val pAttr = sdkMgr!!.currentAttr
        if(pAttr != null) {
          if (ExtendedSDK.has("open")) {
            val wxOpenAppId = pAttr.basicInfo?.wxOpenId ?: ""
            Log.i(TAG, "sdk ready registerOpenApp: $wxOpenAppId")
            registerOpenApp(wxOpenAppId)
          }
          miniAppID = pAttr.cpaAppid!!
          wxaAPI!!.setHostAppID(miniAppID)
        }
      }
    }
    // Only the main process asks SdkAttrMgr to refresh attributes.
    if(isMainProcess()) {
      sdkMgr?.refreshAttr()
    }

    if (isAppProcess()) {
      // Dev-server network helpers, message listeners and the batch listener below are set up only
      // in the container process.
      DevNetworkUtils.init()

      val lifecycleHandler = DelayHandler()
      application.registerActivityLifecycleCallbacks(
        object : Application.ActivityLifecycleCallbacks {
          override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

          }

          override fun onActivityStarted(activity: Activity) {

          }

          override fun onActivityResumed(activity: Activity) {

          }

          override fun onActivityPaused(activity: Activity) {}

          override fun onActivityStopped(activity: Activity) {

          }

          override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

          }

          override fun onActivityDestroyed(activity: Activity) {

          }
        })
      addRefreshAppMsgListener()
      addReportListener()

      // Watches batch code-package starts. For each request whose stored attribute info has LOCAL
      // source, as written by launchAppModuleInner, it resolves build info in order: the
      // downloaded test JSON, then the singleton if the id is MOCK_WXA_APPID, then buildinfo.json
      // from assets.
      object : IListener<BatchGetCodePkgExecutor.OnBatchGetCodePkgStartAction>(ApplicationModelOwner) {
        override fun callback(event: BatchGetCodePkgExecutor.OnBatchGetCodePkgStartAction): Boolean {
          val set = event.requests ?: return false
          for (request in set) {
            val data = CpfWxaAttrInfoContentResolver.getCpfWxaAttrInfoInfo(request.appId)
            if (data == null || data.type != CpfWxaAttrInfoSource.Type.LOCAL.ordinal) {
              Log.e(TAG, "this not local!")
              continue
            }
            val miniModuleId = request.appId
            val versionType = request.versionType
            Log.e(TAG, "miniModuleId：$miniModuleId !!! version:${request.version}")
            val buildInfoStr = StandAloneApp.getBuildInfoJsonStr(miniModuleId, versionType)
            val saaABuildInfo = if (buildInfoStr.isNullOrEmpty()) {
              if (miniModuleId == SaaABuildInfo.instance().MOCK_WXA_APPID) {
                SaaABuildInfo.instance()
              } else {
                SaaABuildInfo().also {
                  val json = readBuildInfo(miniModuleId)
                  it.init(json)
                }
              }
            } else {
              SaaABuildInfo().also {
                it.init(buildInfoStr)
              }
            }
            // 按本地资源包的配置更新属性缓存
            sdkMgr!!.waitForInit {
              if (saaABuildInfo.MINIAPP_PKGTYPE == IMiniappPkgType.HotReload) {
                val attrs = AttrsResponse()
                attrs.parseFrom(Base64.decode(saaABuildInfo.MOCK_RESP_ATTRS_BASE64, Base64.NO_WRAP))
                WxaAttrsStorage.getInstance().update(saaABuildInfo.MOCK_WXA_APPID, attrs)
              }
            }
          }
          return false
        }
      }.alive()
    }
  }

  /**
   * Same as launchAppModule without a listener.
   */
  override fun launchApp(context: Context, miniModuleId: String, enterPath: String) {
    launchAppModule(context, miniModuleId, enterPath);
  }

  /**
   * Final launch stage, reached after all checks pass. It requires build info version 2 or higher;
   * for example, version 1 shows the rebuild tip and reports Fail.
   */
  fun launchAppModuleInner(
    context: Context,
    miniModuleId: String,
    enterPath: String,
    saaABuildInfo: SaaABuildInfo,
    listener: LaunchAppModuleResultListener?
  ) {
    val launchTimestamp = WxaApiImpl.WxaApiUtils.generateLaunchTimestamp()

    // 检查版本是否 SaaA 新的版本
    if (saaABuildInfo.MOCK_BUILD_INFO_VERSION < 2) {
      val resp =
        checkResp(-1, "资源包版本错误", "请尝试在最新开发者工具重新构建");
      AndroidLog.e(TAG, "launchAppModule err: ${resp.ret}, ${resp.errTitle}, ${resp.errMsg}")
      showErrorTip(context, resp.errMsg ?: "unknown error: ${resp.ret}", resp.errTitle)
      listener?.onLaunchResult(miniModuleId, launchTimestamp, LaunchWxaAppResult.Fail)
      return
    }

    // 1168 is the scene for direct launches; it switches to 20001 when the context is an Activity
    // started with intent data.
    var scene = 1168
    val extArgs = HashMap<String, Any?>()
    var scheme = ""
    var callbackData = ""
    var openAction = ""
    var intentAction = ""
    var nativeIntentData = ""
    val relaunchOnScheme = config.relaunchOnScheme

    try {
      val activity = context as? Activity
      if(activity != null) {
        val intent = activity.intent
        val data = intent.data
        val action = intent.action

        // Looks up a display name for the intent URI, which is stored as fileName. An exception
        // anywhere in this block stops reading and is only logged.
        val cursor = activity.contentResolver.query(
          Uri.parse(data.toString()),
          null, null, null, null
        )

        var fileName = ""
        if(cursor != null) {
          val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
          if(nameIndex >= 0 && cursor.moveToFirst()) {
            fileName = cursor.getString(nameIndex)
          }
          cursor.close()
        }

        if(data != null) {
          //scheme path 不带参数的情况
          val host = data.host
          val encodePath = data.encodedPath
          val encodeQuery = data.encodedQuery
          nativeIntentData = "$host${encodePath ?: ""}"
          if(encodeQuery != null) {
            nativeIntentData = "$nativeIntentData?${encodeQuery}"
          }

          extArgs["isFile"] = false
          // 以 content 方式打开文件时不带入路径
          if(action == Intent.ACTION_VIEW && intent.data?.scheme == "content") {
            extArgs["isFile"] = true
            nativeIntentData = ""
          }

          scene = 20001
          extArgs["url"] = data.toString()
          extArgs["host"] = host
          extArgs["path"] = encodePath
          extArgs["query"] = encodeQuery
          extArgs["fileName"] = fileName

          val extras = intent.extras
          // openAction defaults to scheme unless tryOpenMiniApp marked the intent as coming from
          // an open SDK message.
          openAction = extras?.getString("donut_launch_scene_action") ?: "scheme"
          callbackData = extras?.getString("donut_launch_extra_info") ?: ""
          intentAction = action.toString()
          scheme = intent.data?.scheme ?: ""
        }
      }
    } catch (ex: Exception) {
      Log.w(TAG, "handle intent: $ex")
    }

    val pkgversion = saaABuildInfo.MOCK_WXA_APP_VERSION
    // The result callback is keyed by launchTimestamp. It reports success or failure with the
    // package type and version plus the installer source, and then calls the caller's listener.
    WxaAppLaunchListenersStore.pushRequest(
      launchTimestamp,
      miniModuleId,
      0
    ) { appId, _, timestamp, launchWxaAppResult ->
      Log.i(TAG, "WxaAppLaunchTraceEvent onLaunchResult ${launchWxaAppResult}")
      val reportTime = WxaApiImpl.WxaApiUtils.generateLaunchTimestamp()
      val action = if (launchWxaAppResult == LaunchWxaAppResult.OK) {
        SdkReport28026ActionType.LAUNCH_MODULE_SUCC
      } else {
        SdkReport28026ActionType.LAUNCH_MODULE_FAIL
      }
      // On success, the cost is the timestamp gap divided by one million; for example, a gap of
      // 1,500,000,000 reports 1500. Failures always report 3.
      val timeCost = if(launchWxaAppResult == LaunchWxaAppResult.OK) ((reportTime - timestamp)/(1000.0 * 1000.0)).toInt() else 3
      SdkReport28026(
        miniModuleId,
        action,
        pkgtype = saaABuildInfo.miniappPkgTypeIncludeRemoteDebug,
        repmsg = "result: ${launchWxaAppResult?.code}",
        apitimecost = timeCost,
        pkgversion = pkgversion,
      ).report()
      reportInstaller(context, miniModuleId, pkgversion)
      listener?.onLaunchResult(appId, timestamp, launchWxaAppResult)
    }

    // CpfWxaAttrInfoInfo 的属性，在打开的时候进行缓存
    val attrSyncResponse = CpfWxaAttrSyncResponse()
    var isDebug = false
    var pkgTime = 0
    // Decodes the Base64 attribute-sync response embedded in the build info, and fills a missing
    // base response with ret 0 on both the response and its attrs. create_time and is_debug come
    // from json_of_valid_info; a parse failure leaves them at 0 and false.
    if(saaABuildInfo.MOCK_RESP_CPF_WXA_ATTR.isNullOrEmpty()) {
      Log.e(TAG, "why you has not MOCK_RESP_CPF_WXA_ATTR?")
    } else {
      val data = Base64.decode(saaABuildInfo.MOCK_RESP_CPF_WXA_ATTR, Base64.NO_WRAP)
      attrSyncResponse.parseFrom(data)
      if(isNull(attrSyncResponse.attrs.getBaseResponse())) {
        val baseResponse = BaseResponse()
        baseResponse.ret = 0
        attrSyncResponse.setBaseResponse(baseResponse)
        attrSyncResponse.attrs.setBaseResponse(baseResponse)
      }
      try{
        val validInfo = JSONObject(attrSyncResponse.json_of_valid_info)
        pkgTime = validInfo.optInt("create_time")
        isDebug = validInfo.optBoolean("is_debug")
        Log.e(TAG,"pkgTime: $pkgTime")
        Log.e(TAG,"isDebug: $isDebug")
      } catch (e: JSONException) {
        Log.e(TAG, "parse attrSyncResponse err: $e")
      }
    }

    val validInfo = CpfWxaAttrInfoContentResolver.getCpfWxaAttrInfoInfo(saaABuildInfo.MOCK_WXA_APPID)
    val pInfo : WxaAttributes? = WxaAttrsStorage.getInstance().query(saaABuildInfo.MOCK_WXA_APPID, arrayOf())
    // True only when cached attributes exist but their package info is missing or has a nonzero
    // status; having no cache counts as usable.
    val isUsedCacheInvalid = if(pInfo != null) {
      val pkgInfo = pInfo.getPkgInfo()
      !(pkgInfo != null && pkgInfo.status == 0)
    } else {
      false
    }
    // Cache time defaults to 0, so any positive create_time counts as newer when nothing is
    // cached.
    val isNewTimestamp = (pkgTime > (pInfo?.updateTime?.toInt() ?: 0))
    val isLocalAttrInfo = (validInfo != null) && (validInfo.type == CpfWxaAttrInfoSource.Type.LOCAL.ordinal)
    // The packaged attributes overwrite the cache if any of these holds: a debug package, a usable
    // or absent cache, a package time newer than the cache's updateTime, or info already marked
    // LOCAL. For example, a cache with status 1 and updateTime 100 is overwritten by pkgTime 200,
    // but is kept for pkgTime 50 when the info is not LOCAL.
    if(isDebug || !isUsedCacheInvalid || isNewTimestamp || isLocalAttrInfo ) {
      if(saaABuildInfo.MINIAPP_PKGTYPE == IMiniappPkgType.HotReload) {
        val attrs = AttrsResponse()
        attrs.parseFrom(Base64.decode(saaABuildInfo.MOCK_RESP_ATTRS_BASE64, Base64.NO_WRAP))
        WxaAttrsStorage.getInstance().update(saaABuildInfo.MOCK_WXA_APPID, attrs)
      } else {
        WxaAttrsStorage.getInstance().update(saaABuildInfo.MOCK_WXA_APPID, attrSyncResponse.attrs)
      }
      // Records the valid info, signature and key with source LOCAL, which makes the next launch
      // and the batch listener treat this module as local.
      Log.e(
        TAG,
        "setCpfWxaAttrInfoInfo ${
          CpfWxaAttrInfoContentResolver.setCpfWxaAttrInfoInfo(
            saaABuildInfo.MOCK_WXA_APPID,
            attrSyncResponse.json_of_valid_info,
            attrSyncResponse.sign_of_valid_info,
            attrSyncResponse.public_key,
            CpfWxaAttrInfoSource.Type.LOCAL.ordinal
          )
        }"
      )
    }

    if (BuildInfo.DEBUG) {
      wxaAPI!!.debugApi.setIsDebugIP(true)
    }
    // The runtime's sensitive-API calls are routed to SaaaSensitiveApiInvokeHandler.
    wxaAPI!!.setWxaSensitiveApiInvokeHandler(SaaaSensitiveApiInvokeHandler())

    // The version type comes from the first embedded package in the build info.
    val versionType = saaABuildInfo.MOCK_EMBED_PKGS[0].versionType;

    // 打开小程序
    var remoteDebugServerUrl = ""
    if (saaABuildInfo.REMOTE_DEBUG_WSENDPOINT.length > 0) {
      remoteDebugServerUrl = saaABuildInfo.REMOTE_DEBUG_WSENDPOINT
    }
    var wsClientPort = 0
    if(saaABuildInfo.APP_CLIENT_PORT_FOR_REMOTE_DEBUG_SERVER.length > 0) {
      wsClientPort = Integer.parseInt(saaABuildInfo.APP_CLIENT_PORT_FOR_REMOTE_DEBUG_SERVER);
    }

    // A remote-debug endpoint requires the network extension; without it, the launch stops after
    // showing the tip.
    if(remoteDebugServerUrl.length > 0) {
      if(!ExtendedSDK.has("network")) {
        showErrorTip(context, "无法使用remotedebug：需要在project.miniapp.json中启用network扩展模块", "Error")
        return
      }
    }
    var finalEnterPath = enterPath
    // Matches __donutDontNavigate__=true after ? or &. A scheme launch carrying it starts at an
    // empty enter path; for example, pages/a?x=1&__donutDontNavigate__=true becomes empty.
    val notNavigationRegex = """(\?|&)__donutDontNavigate__=true""".toRegex()
    var isNotNavigateRegex = false
    // Only scheme launches with intent data change the path. relaunchOnScheme swaps in the intent
    // path; otherwise the caller's enterPath is what gets tested against the regex.
    if (scene == 20001 && nativeIntentData!="") {
      if(relaunchOnScheme) {
        finalEnterPath = nativeIntentData
      }
      isNotNavigateRegex = notNavigationRegex.find(finalEnterPath) != null
      if(isNotNavigateRegex) {
        finalEnterPath = ""
      }
    }
    Log.d(TAG, "isNotNavigateRegex: $isNotNavigateRegex")
    Log.d(TAG, "realEnterPath: $finalEnterPath")
    Log.d(TAG, "scene: ${scene}")

    val sdkAttr = sdkMgr?.currentAttr
    val weappId = if (sdkAttr != null) {
      val modules = sdkAttr.businessInfo?.moduleList ?: mutableListOf()
      val moduleInfo = modules.find { it.moduleAppid == miniModuleId }
      moduleInfo?.weappID ?: ""
    } else {
      ""
    }

    // Both the debug connection setup and the launch wait until main process startup has loaded.
    MainProcessStartup.waitForLoaded {
      if (remoteDebugServerUrl.isNotEmpty()) {
        wxaAPI!!.debugApi.setDebugConnectionInfo(remoteDebugServerUrl, "miniprogram", false)
      }
      // a scheme launch hands the url and how it came to the runtime as its host extra data
      val hostExtraData = if (scene == 20001) hashMapOf("openUrlData" to extArgs, "openUrlAction" to openAction,
        "openUrlExtraInfo" to callbackData, "openUrlActivity" to intentAction) else extArgs
      wxaAPI!!.launchWxaApp(context, miniModuleId, versionType, finalEnterPath, hostExtraData)
    }

    // 显示彩蛋
    checkEasterEgg()
  }

  override fun launchAppModule(context: Context, miniModuleId: String, enterPath: String) {
    launchAppModule(context, miniModuleId, enterPath, null)
  }

  /**
   * Records the module id for CGI reports, then launches along one of three routes. It launches
   * directly when no popup is configured or when in the container process. It goes through the
   * privacy popup, with the launch stored as privacyAgreeHandler, when consent is missing.
   * Otherwise it runs initOpenApp first.
   */
  override fun launchAppModule(
    context: Context, miniModuleId: String, enterPath: String,
    listener: LaunchAppModuleResultListener?
  ) {
    SdkReportCgi.setModuleId(miniModuleId)

    // 检查隐私弹框
    if(!needDelayInitWxaAPI()) {
      realLaunchAppModule(context, miniModuleId, enterPath,listener)
      return
    }
    if(!isAcceptPrivacy()) {
      launchPrivacyActivity(context) {
        initOpenApp()
        realLaunchAppModule(context, miniModuleId, enterPath, listener)
      }
      return
    }
    initOpenApp()
    realLaunchAppModule(context, miniModuleId, enterPath, listener)
  }

  /**
   * Without an Activity, the message is thrown as an Error on the caller's thread. With one, the
   * alert is shown on the UI thread, and a failure there also throws Error, which the catch
   * (Exception) blocks in this file do not catch.
   */
  private fun showErrorTip(ctx: Context, content: String, title: String? = "错误") {
    if (ctx !is Activity) {
      Log.e(TAG, "should show error msg: $content")
      throw Error(content)
    }
    ctx.runOnUiThread {
      try {
        WxaAlertActivity.showAlert(
          ctx, ITdiTransferAlertService.AlertParams(
            title,
            content
          )
        );
      } catch (e: Exception) {
        Log.e(TAG, "should show error msg: $e")
        throw Error("error: ${title}, ${content}")
      }
    }
  }

  private fun saveAcceptPrivacy(accept: Boolean) {
    SaaaPrivacy.saveAcceptPrivacy(accept)
  }

  /**
   * Stores the listener for onPrivacyResult and starts the popup; a second call before the answer
   * replaces the first listener.
   */
  fun launchPrivacyActivity(context: Context, listener : () -> Unit) {
    this.privacyAgreeHandler = listener
    val intent = Intent(context, SaaAPrivacyPopupActivity::class.java)
    ActivityStartHook.beforeStartActivity(context, intent)
    context.startActivity(intent)
  }

  /**
   * True only when privacyPopup is exactly true and this is not the container process.
   */
  private fun needDelayInitWxaAPI(): Boolean {
    if(config.privacyPopup != true) {
      return false
    }
    return !isAppProcess()
  }

  /**
   * Registers the open SDK once attributes are ready, but only when initWxaAPI has already created
   * wxaAPI; otherwise it only logs a warning.
   */
  fun initOpenApp()  {
    if(isMainProcess() || isAppProcess()) {
      if (wxaAPI != null) {
        val attrMgr = sdkMgr!!
        attrMgr.waitForInit {
          val sdkAttr = sdkMgr!!.currentAttr
          if(sdkAttr != null && ExtendedSDK.has("open")) {
            val wxOpenAppId = sdkAttr.basicInfo?.wxOpenId ?: ""
            Log.i(TAG, "sdk registerOpenApp: $wxOpenAppId")
            registerOpenApp(wxOpenAppId)
          }
        }
      } else {
        Log.w(TAG, "why wxaAPI is null")
      }
    }
  }

  /**
   * Checks in order: a three-part numeric versionName, then checkBeforeLaunch, then the
   * asynchronous waitForCheck and checkAttr. Each failure shows a tip, reports LAUNCH_MODULE_FAIL
   * and passes Fail to the listener. A build info parse error is only shown and does not stop the
   * launch.
   */
  private fun realLaunchAppModule(ctx: Context, miniModuleId: String, path: String,listener: LaunchAppModuleResultListener?) {
    val launchTimestamp = WxaApiImpl.WxaApiUtils.generateLaunchTimestamp()
    val info = application.packageManager.getPackageInfo(application.packageName, 0)
    val versionName = info.versionName
    val testPattern = "^\\d+\\.\\d+\\.\\d+$"
    val isVersionValid = versionName!!.matches(Regex(testPattern))
    val saaABuildInfo = SaaABuildInfo()
    // readBuildInfo reads codePath[miniModuleId]/buildinfo.json from assets and throws if the id
    // has no entry in codePath.
    val errMsg = saaABuildInfo.init(readBuildInfo(miniModuleId))
    if(errMsg != null) {
      showErrorTip(ctx, errMsg, "Error")
    }

    // Reports fall back to Release when the build info gives no package type.
    val reportWxaType = saaABuildInfo.miniappPkgTypeIncludeRemoteDebug ?: "Release"

    if (!isVersionValid) {
      val resp = checkResp(-1, "无效的versionName $versionName",
        "您可以在您的应用的 build.gradle 文件中修改 versionName 的值，确保其为 number.number.number 的三段式格式。例如，将 versionName 修改为 \"1.0.0\" 或 \"2.3.4\" 等三段式格式的版本号。如果您的版本号格式不正确，将会导致应用在某些情况下无法更新或在发布到应用商店时被拒绝。");
      showErrorTip(ctx, resp.errMsg ?: "unknown error: ${resp.ret}", resp.errTitle)
      AndroidLog.e(TAG, "launchAppModule err: ${resp.ret}, ${resp.errTitle}, ${resp.errMsg}")
      listener?.onLaunchResult(miniModuleId, launchTimestamp, LaunchWxaAppResult.Fail)
      SdkReport28026(
        miniModuleId,
        SdkReport28026ActionType.LAUNCH_MODULE_FAIL,
        pkgtype = reportWxaType,
        repmsg = "launchAppModule err: ${resp.ret}, ${resp.errTitle}, ${resp.errMsg}"
      ).report()
      return
    }
    var resp = checkBeforeLaunch(miniModuleId)
    if (resp.ret != 0) {
      showErrorTip(ctx, resp.errMsg ?: "unknown error: ${resp.ret}", resp.errTitle)
      AndroidLog.e(TAG, "launchAppModule err: ${resp.ret}, ${resp.errTitle}, ${resp.errMsg}")
      listener?.onLaunchResult(miniModuleId, launchTimestamp, LaunchWxaAppResult.Fail)
      SdkReport28026(
        miniModuleId,
        SdkReport28026ActionType.LAUNCH_MODULE_FAIL,
        pkgtype = reportWxaType,
        repmsg = "launchAppModule err: ${resp.ret}, ${resp.errTitle}, ${resp.errMsg}"
      ).report()
      return
    }
    val attrMgr = sdkMgr;
    if (attrMgr != null) {
      // A null enableDebug counts as false.
      attrMgr.waitForCheck(config.enableDebug ?: false, fun(resp: CommonResp) {
        if (resp.ret != 0) {
          var retResp = checkResp(
            resp.ret, "尚未完成SDK初始化",
            "错误码：${resp.ret}, ${resp.message}"
          );
          // Network errors get their own title, used only in the log and the report. Both kinds of
          // failure open the network-error screen, whose retry restarts the whole flow from
          // launchAppModule.
          if (resp.ret == CheckResultRet.NetworkErr.value) {
            retResp = checkResp(resp.ret, "初始化失败", resp.message.toString())
          }
          launchNetworkErrorActivity(ctx, "错误码：${resp.ret}, ${resp.message}") {
            launchAppModule(ctx, miniModuleId, path, listener)
          }
          AndroidLog.e(TAG, "launchAppModule err: ${retResp.ret}, ${retResp.errTitle}, ${retResp.errMsg}")
          SdkReport28026(
            miniModuleId,
            SdkReport28026ActionType.LAUNCH_MODULE_FAIL,
            pkgtype = reportWxaType,
            repmsg = "launchAppModule err: ${retResp.ret}, ${retResp.errTitle}, ${retResp.errMsg}"
          ).report()

          listener?.onLaunchResult(miniModuleId, launchTimestamp, LaunchWxaAppResult.Fail)
        } else {
          // Attribute and permission checks run only after waitForCheck reports success, because
          // checkAttr reads currentAttr, which that check fills.
          var response = checkAttr(miniModuleId)
          if (response.ret != 0) {
            showErrorTip(ctx, response.errMsg ?: "unknown error: ${response.ret}", response.errTitle)
            AndroidLog.e(
              TAG,
              "launchAppModule err: ${response.ret}, ${response.errTitle}, ${response.errMsg}"
            )
            listener?.onLaunchResult(miniModuleId, launchTimestamp, LaunchWxaAppResult.Fail)
            SdkReport28026(
              miniModuleId,
              SdkReport28026ActionType.LAUNCH_MODULE_FAIL,
              pkgtype = reportWxaType,
              repmsg = "launchAppModule err: ${response.ret}, ${response.errTitle}, ${response.errMsg}"
            ).report()
          } else {
            val pkgversion = saaABuildInfo.MOCK_WXA_APP_VERSION
            SdkReport28026(
              miniModuleId,
              SdkReport28026ActionType.LAUNCH_MODULE,
              pkgtype = saaABuildInfo.miniappPkgTypeIncludeRemoteDebug,
              repmsg = "launchAppModule",
              pkgversion = pkgversion
            ).report()

            launchAppModuleInner(ctx, miniModuleId, path, saaABuildInfo, listener)
          }
        }
      })
    } else {
      listener?.onLaunchResult(miniModuleId, launchTimestamp, LaunchWxaAppResult.Fail)
    }
  }

  override fun openAppModuleWithModuleId(context: Context, miniModuleId: String, versionType: Int, enterPath: String,
                                         listener: LaunchAppModuleResultListener?) {
    // Uses the same consent routing as launchAppModule, but resumes into
    // realOpenAppModuleWithModuleId.
    if(!needDelayInitWxaAPI()) {
      realOpenAppModuleWithModuleId(context, miniModuleId, versionType, enterPath, listener)
      return
    }
    if(!isAcceptPrivacy()) {
      launchPrivacyActivity(context) {
        initOpenApp()
        realOpenAppModuleWithModuleId(context, miniModuleId, versionType, enterPath, listener)
      }
      return
    }
    initOpenApp()
    realOpenAppModuleWithModuleId(context, miniModuleId, versionType, enterPath, listener)
  }

  private fun realOpenAppModuleWithModuleId(ctx: Context, miniModuleId: String, versionType: Int, path: String,
                                            listener: LaunchAppModuleResultListener?) {
    WxaApiImpl.WxaApiUtils.generateLaunchTimestamp()

    // Build info is looked up by registered id first, then from downloaded test code for
    // versionType. With neither, the module launches through launchWxaAppInner with no build info,
    // which skips attribute caching and scheme handling.
    var buildInfo = SaaABuildInfo.getBuildInfoOfId(miniModuleId)
    if (buildInfo == null) {
      val buildInfoStr = StandAloneApp.getBuildInfoJsonStr(miniModuleId, versionType)
      if(buildInfoStr==null || buildInfoStr.isEmpty()) {
        Log.e(TAG, "remote module:${miniModuleId} versionType:${versionType} no buildInfo")
        launchWxaAppInner(ctx, miniModuleId,
          versionType,
          path,
          "",
          null, listener)
        return
      } else {
        buildInfo = SaaABuildInfo()
        val errMsg = buildInfo.init(buildInfoStr)
        if(errMsg != null) {
          showErrorTip(ctx, errMsg, "Error")
        }
      }
    }

    val pkgversion = buildInfo.MOCK_WXA_APP_VERSION
    SdkReport28026(
      miniModuleId,
      SdkReport28026ActionType.LAUNCH_MODULE,
      pkgtype = buildInfo.miniappPkgTypeIncludeRemoteDebug,
      repmsg = "openAppModuleWithModuleId",
      pkgversion = pkgversion
    ).report()
    launchAppModuleInner(ctx, miniModuleId, path, buildInfo, listener)
  }

  /**
   * Registers the listener before checking the dynamic package, so a FailNotLoadDynamicPkg result
   * still reaches it through the store. Returns the timestamp that keys the request.
   */
  private fun launchWxaAppInner(
    ctx: Context? = null,
    wxaAppID: String,
    versionType: Int,
    path: String? = null,
    shortLink: String = "",
    hostExtraData: Map<String, Any>? = null,
    listener: LaunchAppModuleResultListener? = null
  ): Long {
    Log.e(
      TAG, "launchWxaApp wxaAppID:$wxaAppID versionType:$versionType enterPath:$path start"
    )
    val launchTimestamp = WxaApiImpl.WxaApiUtils.generateLaunchTimestamp()
    WxaAppLaunchListenersStore.pushRequest(
      launchTimestamp,
      wxaAppID,
      versionType
    ) { appId, _, timestamp, launchWxaAppResult ->
      listener?.onLaunchResult(appId, timestamp, launchWxaAppResult)
    }
    if (!isDynamicPkgLoaded()) {
      Log.e(TAG, "launchWxaApp rejected, dynamic pkg not loaded")
      WxaAppLaunchListenersStore.invokeCallback(launchTimestamp, LaunchWxaAppResult.FailNotLoadDynamicPkg)
      return launchTimestamp
    }
    MainProcessStartup.waitForLoaded {
      wxaAPI!!.launchWxaApp(ctx, wxaAppID, versionType, path, hostExtraData)
    }
    return launchTimestamp
  }

  private fun needPrivacyPlugin(): Boolean {
    return true
  }

  /**
   * Reports the installer package name in pkgtype, and 1 or 0 in apitimecost for whether it is
   * known. API 30 and newer use getInstallSourceInfo, older releases use getInstallerPackageName,
   * and all exceptions are swallowed.
   */
  private fun reportInstaller(context: Context, miniModuleId: String, moduleVersion: Int) {
    try {
      val packageName = context.packageName
      val packageManager = context.packageManager
      val installingPackageName: String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        packageManager.getInstallSourceInfo(packageName).installingPackageName
      } else {
        packageManager.getInstallerPackageName(packageName)
      }
      val nameIsNotNull = if (!installingPackageName.isNullOrEmpty()) 1 else 0
      Log.e(TAG, "reportInstaller nameIsNotNull: $nameIsNotNull , name : $installingPackageName")
      SdkReport28026(
        miniModuleId,
        SdkReport28026ActionType.IS_FROM_APPSTORE,
        pkgtype = installingPackageName,
        apitimecost = nameIsNotNull,
        pkgversion = moduleVersion
      ).report()
    } catch (e: Exception) {
      Log.e(TAG, "reportInstaller catch failed")
    }
  }

  /**
   * Native plugin start-up errors are logged to both loggers and never rethrown.
   */
  override fun runWhenApplicationOnCreate(application: Application) {
    try {
      NativePluginApplicationManager.runOnCreate(application)
    } catch (e: Exception) {
      AndroidLog.e(TAG, "runWhenApplicationOnCreate err: ${AndroidLog.getStackTraceString(e)}")
      Log.e(TAG, "runWhenApplicationOnCreate err:$e, ${AndroidLog.getStackTraceString(e)}")
    }
  }

  /**
   * Saves the retry and opens SaaANetworkErrorActivity with the message under
   * NETWORK_ERROR_MESSAGE; onNetworkErrorResult later runs the saved retry.
   */
  fun launchNetworkErrorActivity(context: Context, errMsg: String, listener : () -> Unit) {
    networkErrorHandler = listener
    val intent = Intent(context, SaaANetworkErrorActivity::class.java)
    intent.putExtra("NETWORK_ERROR_MESSAGE", errMsg)
    ActivityStartHook.beforeStartActivity(context, intent)
    context.startActivity(intent)
  }

  /**
   * Compares today's date, formatted with the CHINA locale, against one fixed day. Only on a match
   * does it start a main-looper timer that calls vibrateLong after 10000 ms.
   */
  private fun checkEasterEgg() {
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    if (format.format(Date()) == "2017-01-09") {
        MTimerHandler(Looper.getMainLooper(), {
          vibrateLong()
          true
          }, false).startTimer(10000)
    }
  }

  /**
   * One-second vibration through the system Vibrator service.
   */
  private fun vibrateLong() {
    (application.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(1000L)
  }

  /**
   * Every 500 ms on the main looper, checks whether modulePid is still among the running
   * processes; a null process list counts as not closed. Once the pid is gone, the listener gets
   * the module id and an empty page path. Otherwise a recursive call starts another timer.
   */
  override fun reopenModuleWhenModuleActuallyClosed(
    moduleId: String,
    modulePid: Int,
    listener: ReopenWhenModuleReallyCloseListener?
  ) {
    // 轮询直到模块进程真正退出
    MTimerHandler(Looper.getMainLooper(), {
      var isClosed = false
      val am: ActivityManager? =
        ContextCompat.getSystemService(MMApplicationContext.getContext(), ActivityManager::class.java)
      val procInfoList: MutableList<ActivityManager.RunningAppProcessInfo>? =
        am?.runningAppProcesses
      procInfoList?.find { modulePid == it.pid }.also {
        isClosed = (procInfoList != null && it == null)
      }
      if (isClosed) {
        listener?.onRealCloseResult(moduleId, "")
      } else {
        reopenModuleWhenModuleActuallyClosed(moduleId, modulePid, listener)
      }
      true
    }, false).startTimer(500)
  }

  /**
   * For example, a codePath entry m1 to mods/m1 reads mods/m1/buildinfo.json, and use closes the
   * reader.
   */
  fun readBuildInfo(appId: String): String {
    return application.assets.open(getCodePath(appId) + "buildinfo.json").bufferedReader().use {
      it.readText()
    }
  }

  /**
   * Chooses the privacy popup JSON. If the assets contain miniapp-privacy-templates, entries
   * ending in .json are skipped, and the last other entry's name before its first dot becomes a
   * string resource name whose value names the asset to read. Without a matching resource,
   * miniapp-privacy.json is read.
   */
  fun readPrivacyPopupSettings(): String {
    Log.i(TAG, "readPrivacyPopupSettings")
    var privacyPopupsettingsJsonPath = ""
    if (application.assets.list("")!!.contains("miniapp-privacy-templates")) {
      try{
        application.assets.list("miniapp-privacy-templates")?.forEach {
          Log.i(TAG, "miniapp-privacy-templates $it")
          // 过滤文件
          if(it.endsWith(".json", true)) {
            return@forEach
          }
          privacyPopupsettingsJsonPath = it.substringBefore('.')
        }
      } catch (e: JSONException) {
        Log.e(TAG, "list miniapp-privacy-templates err: $e")
      }
    }

    // A zero id means no string resource matched, which selects the fallback file.
    val resId = application.resources.getIdentifier(privacyPopupsettingsJsonPath, "string", application.packageName);
    //获取资源的文件路径
    if (resId != 0) {
      val jsonFileName = application.getString(resId)
      return application.assets.open(jsonFileName).bufferedReader().use {
        it.readText()
      }
    }

    Log.e(TAG, "miniapp-privacy-templates assets err")
    return application.assets.open("miniapp-privacy.json").bufferedReader().use {
      it.readText()
    }
  }

  /**
   * Helper-app version of the refresh message. The main process closes the last tested module and
   * waits for modulePid to exit, then downloads the stored codeInfo and ticket again. On result 0,
   * it opens the module with the returned version type, or 0 if that is null.
   */
  fun refreshModuleInHelperApp() {
    val pid = android.os.Process.myPid()

    ipcInvokeSync(MMApplicationContext.getMainProcessName(), HelperAppRuntimeInfo(pid)) {
      if (it == null) {
        IpcVoid.INSTANCE
      } else {
        val modulePid = it.component1()
        val api = SaaAApi.Factory.api

        val codeInfo = api.codeInfoForHelperApp
        val ticket = api.ticketForHelperApp
        val moduleId = api.moduleIdForHelperApp

        api.closeAppModule(moduleId, false)
        BlankActivity.showActivity()
        val listener = object : ReopenWhenModuleReallyCloseListener {
          override fun onRealCloseResult(appId: String, pagePath: String?) {
            val listener = object : DownloadTestCodeWithCodeInfoListener {

              override fun onDownloadResult(result: Int, resultMessage: String?, miniModuleId:String,pkgVersion: Int,versionType: Int?) {
                if(result == 0) {
                  SaaAApi.Factory.api.openAppModuleWithModuleId(MMApplicationContext.getContext(), miniModuleId, versionType ?: 0, "", null)
                }
              }
            }
            SaaAApi.Factory.api.downloadTestCodeWithCodeInfo(codeInfo, ticket, listener)
          }
        }
        api.reopenModuleWhenModuleActuallyClosed(moduleId, modulePid, listener)

        IpcVoid.INSTANCE
      }
    }
  }

  fun getAllCodePath(): Map<String, String> {
    return this.codePath
  }

  /**
   * Appends a trailing slash when one is missing, so mods/m1 becomes mods/m1/; throws if appId has
   * no entry.
   */
  fun getCodePath(appId: String): String {
    var path = this.codePath[appId]!!
    if (!path.endsWith('/')) {
      path = "${path}/"
    }
    return path
  }

  /**
   * IPC payload for the refresh request; writeToParcel and createFromParcel must keep the same
   * order, module id first and then pid.
   */
  data class RuntimeInfo(val moduleId: String, val modulePid: Int) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(moduleId)
      parcel.writeInt(modulePid)
    }

    override fun describeContents(): Int {
      return 0
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RuntimeInfo) return false

      if (moduleId != other.moduleId) return false
      if (modulePid != other.modulePid) return false

      return true
    }

    /**
     * Combines the fields as 31 * moduleId hash + pid, consistent with equals comparing both.
     */
    override fun hashCode(): Int {
      var result = moduleId.hashCode()
      result = 31 * result + modulePid
      return result
    }

    override fun toString(): String {
      return "RuntimeInfo(moduleId=$moduleId, modulePid=$modulePid)"
    }

    /**
     * Rebuilds the object from the parcel; readString is asserted non-null because writeToParcel
     * always writes a non-null module id.
     */
    companion object CREATOR : Parcelable.Creator<RuntimeInfo> {
      override fun createFromParcel(parcel: Parcel): RuntimeInfo {
        return RuntimeInfo(parcel.readString()!!, parcel.readInt())
      }
      override fun newArray(size: Int): Array<RuntimeInfo?> {
        return arrayOfNulls(size)
      }
    }
  }

  /**
   * IPC payload carrying only the container pid, used by refreshModuleInHelperApp.
   */
  data class HelperAppRuntimeInfo(val modulePid: Int) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeInt(modulePid)
    }

    override fun describeContents(): Int {
      return 0
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is HelperAppRuntimeInfo) return false

      if (modulePid != other.modulePid) return false

      return true
    }

    override fun hashCode(): Int {
      // The pid itself serves as the hash, consistent with equals comparing only the pid.
      return modulePid
    }

    override fun toString(): String {
      return "HelperAppRuntimeInfo(modulePid=$modulePid)"
    }

    companion object CREATOR : Parcelable.Creator<HelperAppRuntimeInfo> {
      override fun createFromParcel(parcel: Parcel): HelperAppRuntimeInfo {
        return HelperAppRuntimeInfo(parcel.readInt())
      }
      override fun newArray(size: Int): Array<HelperAppRuntimeInfo?> {
        return arrayOfNulls(size)
      }
    }
  }
}
