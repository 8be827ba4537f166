/*
 * Customizes a mini-program runtime: it picks loading splash, page container and service
 * implementations, adjusts debug settings, validates the package before startup, and forwards
 * open-by-URL requests from host extra data to the service. startPrepareProcesses creates the
 * boost prepare process whose preloaded service and page view are later taken by createService and
 * createPageContainer. Those two methods use !! on it, so they rely on startPrepareProcesses
 * having run first. onDestroy clears the reference. onPostInit and updateConfig parse the same
 * thirdPartyHostExtraData layout and dispatch the same EventOnOpenByUrl payload.
 */
package com.tencent.luggage.wxa.SaaA.runtime

import android.os.Build
import android.webkit.WebView
import com.tencent.luggage.opensdk.OpenSDKTicketTransferProtocol
import com.tencent.luggage.sdk.config.AppBrandInitConfigLU
import com.tencent.luggage.standalone_ext.WxaRuntimeBoostPrepareProcess
import com.tencent.luggage.standalone_ext.XWebHitReporter
import com.tencent.luggage.util.ExtendedSDK
import com.tencent.luggage.wxa.SaaA.SaaAPageContainer
import com.tencent.luggage.wxa.SaaA.SaaAPageView
import com.tencent.luggage.wxa.SaaA.api.SaaAApiImpl
import com.tencent.luggage.wxa.SaaA.billing.GooglePlayBillingMgr
import com.tencent.luggage.wxa.SaaA.plugin.PluginRuntimeHelper
import com.tencent.luggage.wxa.SaaA.test.AutoTestServer
import com.tencent.luggage.wxa.SaaA.ui.SaaACapsuleBarDecoration
import com.tencent.luggage.wxa.SaaA.ui.SaaAUIAdLoadingSplash
import com.tencent.luggage.wxa.SaaA.ui.SaaAUILoadingSplash
import com.tencent.luggage.wxa.SaaA.ui.SaaAUILoadingSplashImage
import com.tencent.luggage.wxa.SaaA.utils.AppMsgManager
import com.tencent.luggage.wxa.SaaA.utils.SaaAAdManager
import com.tencent.luggage.wxa.standalone_open_runtime.runtime.WxaRuntime
import com.tencent.luggage.wxa.standalone_open_runtime.runtime.WxaSDKEnvConfig
import com.tencent.luggage.wxa.standalone_open_runtime.service.WxaAppService
import com.tencent.mm.plugin.appbrand.AppBrandRuntime
import com.tencent.mm.plugin.appbrand.appcache.WxaPkgRuntimeReader
import com.tencent.mm.plugin.appbrand.debugger.j
import com.tencent.mm.plugin.appbrand.jsapi.EventOnOpenByUrl
import com.tencent.mm.plugin.appbrand.k
import com.tencent.mm.plugin.appbrand.page.AppBrandPageContainer
import com.tencent.mm.plugin.appbrand.ui.e
import com.tencent.mm.plugin.appbrand.utils.d
import com.tencent.mm.sdk.platformtools.Log
import com.tencent.mm.sdk.platformtools.MMApplicationContext
import com.tencent.mm.sdk.platformtools.Util
import org.json.JSONObject

class SaaARuntime(container: k)
    : WxaRuntime(container)
{
    private companion object {
        private const val TAG = "SaaA.SaaARuntime"

        /**
         * Runs when the class is initialized, before this runtime can create any WebView; Android
         * only accepts setDataDirectorySuffix before the process first uses WebView. Example:
         * process "com.x.app:wxa" gets suffix "com_x_app_wxa".
         */
        init {
            if (!ExtendedSDK.has("xweb")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val processName =MMApplicationContext.getProcessName()
                    WebView.setDataDirectorySuffix(processName.replace(":", "_").replace(".", "_"))
                }
            }
        }
    }

    /**
     * Set in startPrepareProcesses and read by createService and createPageContainer; dropped in
     * onDestroy so the preloaded service and page view are not kept after teardown.
     */
    private var boostPrepareProcess: WxaRuntimeBoostPrepareProcess<WxaAppService, SaaAPageView>? = null

    /**
     * Returns true when the dev marker file is missing, empty or "__error__". When the marker is
     * present, the refresh flag file must read exactly "true" or "false"; for example, a null read
     * gives false.
     */
    private fun checkDevtoolsConnectedWhenDev(): Boolean {
        val appCode = WxaPkgRuntimeReader.readFileContent(this, "/__mini__app__dev__.txt")
        if (appCode == "" || appCode == null || appCode == "__error__") {
            return true
        }

        val enableDevtools = WxaPkgRuntimeReader.readFileContent(this, "/__Should__/__Refresh__/__Simulator__")
        if (enableDevtools != "false" && enableDevtools != "true") {
            return false
        }

        return true
    }

    /**
     * Passes only when the running package name equals androidPackage or is one of the
     * androidPackages entries. Example: {"androidPackages":["com.a.b"]} running as com.a.b gives
     * true.
     */
    private fun checkOpenConfigInfo(): Boolean {
        // 读取saaa_config.json配置
        val configCode = WxaPkgRuntimeReader.readFileContent(this, "/saaa_config.json")
        if (Util.isNullOrNil(configCode)) {
            return false
        }

        try {
            val parseObj = JSONObject(configCode)
            // 校验开放平台的包名
            val androidPackagesKey = parseObj.optString("androidPackage")
            val array = parseObj.optJSONArray("androidPackages")
            // A missing array gives length 0, so only the single androidPackage key is compared.
            val length = array?.length() ?: 0
            val androidPackages = arrayOfNulls<String>(length)

            for (i in 0 until length) {
                androidPackages[i] = array.getString(i)
            }
            val packageInfo = MMApplicationContext.getContext().packageManager.getPackageInfo(MMApplicationContext.getContext().packageName, 0)
            if (androidPackages.indexOf(packageInfo.packageName) > -1 || androidPackagesKey == packageInfo.packageName) {
                return true
            }
        } catch (e: Exception) {
            // A malformed config or a package lookup failure is logged and falls through to false.
            Log.e(TAG, e.message)
        }

        return false
    }

    /**
     * The image splash is used when the config supplies one; otherwise the default splash is used.
     * Either one is wrapped by the ad splash only when the gdt extension is present and ad splash
     * is enabled.
     */
    override fun createLoadingSplash(): e {
        val config = SaaAApiImpl.Global.saaAApi!!.config
        val splash = if (config.splashscreenImage != null) {
            val context = getContext() ?: getAppContext()
            SaaAUILoadingSplashImage(
                context, this, config.splashscreenImage!!
            )
        } else {
            val context = getContext() ?: getAppContext()
            SaaAUILoadingSplash(context, this)
        }

        if (ExtendedSDK.has("gdt") && SaaAAdManager.adSplashEnabled) {
            val context = getContext() ?: getAppContext()
            return SaaAUIAdLoadingSplash(
                context, this, splash
            )
        }
        return splash
    }

    /**
     * Games get a fresh game container. Apps reuse the page view preloaded by boostPrepareProcess,
     * so this must run after startPrepareProcesses.
     */
    override fun createPageContainer(): AppBrandPageContainer {
        val container = if (isGame) {
            val context = getContext() ?: getAppContext()
            SaaAPageContainer.createForGame(context, this)
        } else {
            val context = getContext() ?: getAppContext()
            SaaAPageContainer.createForApp(context, this, boostPrepareProcess!!.pageView!!)
        }
        container.setDecorWidgetFactory(getDecorWidgetFactory())
        return container
    }

    override fun createService(): WxaAppService {
        // When j.b accepts extInfo, a new app service is built; otherwise the service preloaded by
        // boostPrepareProcess is handed over.
        return if (j.b(initConfig.extInfo)) {
            WxaAppService.createForApp()
        } else {
            boostPrepareProcess!!.service!!
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        boostPrepareProcess = null
    }

    /**
     * Order matters: AppMsgManager is initialized with the service before the onLaunchWeAppModule
     * message is sent through it. The test server and billing start only when their extensions are
     * present.
     */
    override fun onPostInit() {
        super.onPostInit()

        SaaACapsuleBarDecoration().apply(this)

        AppMsgManager.init(service!!)

        if (ExtendedSDK.has("test")) {
            AutoTestServer.getInstance().start(service!!)
        }

        if (ExtendedSDK.has("googleplay")) {
            GooglePlayBillingMgr.initBilling(getContext(), service!!)
        }

        val event = JSONObject()
        event.put("miniModuleId", appId)
        AppMsgManager.receive("onLaunchWeAppModule", event)

        PluginRuntimeHelper.init(this)
        PluginRuntimeHelper.receive("onPostInit")
        appConfig?.apply {
            initConfig.thirdPartyHostExtraData?.let {
                if (it.isNotEmpty()) {
                    try {
                        val jsExtData = JSONObject(it)
                        // Any valid host JSON changes the home button: the flag turns it into
                        // close, and its absence hides it. If the JSON fails to parse, neither
                        // flag is changed.
                        if (jsExtData.optBoolean("changeHomeButtonToBack")) {
                            changeHomeButtonToClose = true
                        } else {
                            hideHomeButton = true
                        }
                        val openUrlData: JSONObject? = jsExtData.optJSONObject("openUrlData")
                        Log.i(TAG, "openUrlData: ${openUrlData}")
                        var openUrlAction = jsExtData.optString("openUrlAction")
                        if (openUrlAction == null) {
                            openUrlAction = "unknown"
                        }
                        var openUrlExtraInfo = jsExtData.optString("openUrlExtraInfo")
                        if (openUrlExtraInfo == null) {
                            openUrlExtraInfo = ""
                        }
                        var openUrlActivity = jsExtData.optString("openUrlActivity")
                        if (openUrlActivity == null) {
                            openUrlActivity = ""
                        }
                        Log.i(TAG, "openUrlActivity: ${openUrlActivity}")

                        // No event is dispatched unless openUrlData is present, even for the
                        // opensdkOnRep action.
                        if (openUrlData != null) {
                            Log.d(TAG, "onPostInit openUrlData: $openUrlData")
                            // For opensdkOnRep the payload is the extra-info string; for other
                            // actions it is the openUrlData object. Example: action
                            // "opensdkOnRep", extra info "x" dispatches
                            // {"data":"x","action":"opensdkOnRep"}.
                            val data = if (openUrlAction == "opensdkOnRep") openUrlExtraInfo else openUrlData

                            val jsonObject = JSONObject()
                            jsonObject.put("data", data)
                            jsonObject.put("action", openUrlAction)
                            EventOnOpenByUrl().dispatch(jsonObject.toString(), service)
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "load reset legal thirdPartyHostExtraData get exception:$e")
                    }
                }
            }
        }
    }

    /**
     * Neither check returns early, so super.onReady runs in every case. The process is killed only
     * from the callback passed to d.a. The package check comes before the devtools check.
     */
    override fun onReady() {
        // 检查配置信息，非法包名直接弹窗提示异常退出
        if (!checkOpenConfigInfo()) {
            d.a(
                appContext,
                "illegal packageName (非法的包名)",
                "错误",
                false
            ) { dialog, _ ->
                dialog.dismiss()
                android.os.Process.killProcess(android.os.Process.myPid())
            }
        }

        if (!checkDevtoolsConnectedWhenDev()) {
            d.a(
                appContext,
                "cant connect to devtools, please recompile wxapkg(无法连接到工具，请重新编译安卓资源包)",
                "错误",
                false
            ) { dialog, _ ->
                dialog.dismiss()
                android.os.Process.killProcess(android.os.Process.myPid())
            }
        }
        super.onReady()
    }

    override fun setupConfigs() {
        super.setupConfigs()

        // Example: versionType 1 with no enableDebug, and config.j.b(appId) false, gives
        // debugEnabled true. An explicit enableDebug always wins. When config.j.b(appId) is true,
        // the value set by super is kept.
        val debugByDefault = versionType != 0
        val config = SaaAApiImpl.Global.saaAApi!!.config
        if (config.enableDebug != null) {
            sysConfig.debugEnabled = config.enableDebug!!
        } else {
            if (!com.tencent.mm.plugin.appbrand.config.j.b(appId)) {
                sysConfig.debugEnabled = debugByDefault
            }
        }
    }

    override fun startPrepareProcesses() {
        super.startPrepareProcesses()

        // Games get a null page view factory, which matches createPageContainer not reading the
        // preloaded page view for games.
        val prepareProcess = WxaRuntimeBoostPrepareProcess(
            appId,
            isGame,
            SaaAAppProcessSharedPreloader,
            { if (isGame) WxaAppService.createForGame() else WxaAppService.createForApp() },
            { if (isGame) null else SaaAPageView.createForApp() }
        )
        boostPrepareProcess = prepareProcess

        prepareWith(prepareProcess)

        // This second step works on the thread pool and signals completion with ready() only after
        // the growth-care flag is stored and the XWeb hit is reported.
        prepareWith(object: AppBrandRuntime.b() {
            override fun prepare() {
                scheduleToThreadPool {
                    getConfig(WxaSDKEnvConfig::class.java, true)!!.setWechatSupportOpenGrowthCare(OpenSDKTicketTransferProtocol.checkIsWechatSupportFeatures("sdk_openGrowthCare"))

                    if (ExtendedSDK.has("xweb"))
                        XWebHitReporter.reportHit(this@SaaARuntime)
                    ready()
                }
            }
        })
    }

    /**
     * Replays an open-by-URL request from refreshed host data, but only when super accepted the
     * update, no restart is pending and the runtime is already initialized. Unlike onPostInit, it
     * leaves the home button flags untouched. It assumes the incoming config is an
     * AppBrandInitConfigLU.
     */
    override fun updateConfig(appConfig: com.tencent.mm.plugin.appbrand.config.e): Boolean {
        val updateRet = super.updateConfig(appConfig)
        if (updateRet && !willRestart() && initialized()) {
            val thirdPartyHostExtraData = (appConfig as AppBrandInitConfigLU).thirdPartyHostExtraData
            Log.d(TAG,"thirdPartyHostExtraData $thirdPartyHostExtraData")
            thirdPartyHostExtraData?.let {
                if (it.isNotEmpty()) {
                    try {
                        val jsExtData = JSONObject(it)
                        val openUrlData: JSONObject? = jsExtData.optJSONObject("openUrlData")
                        var openUrlAction = jsExtData.optString("openUrlAction")
                        if (openUrlAction == null) {
                            openUrlAction = "unknown"
                        }
                        var openUrlExtraInfo = jsExtData.optString("openUrlExtraInfo")
                        if (openUrlExtraInfo == null) {
                            openUrlExtraInfo = ""
                        }
                        var openUrlActivity = jsExtData.optString("openUrlActivity")
                        if (openUrlActivity == null) {
                            openUrlActivity = ""
                        }
                        Log.i(TAG, "openUrlActivity: ${openUrlActivity}")
                        // Uses the same payload rule as onPostInit: the extra-info string for
                        // opensdkOnRep, otherwise the openUrlData object.
                        if (openUrlData != null) {
                            Log.d(TAG, "updateConfig openUrlData: $openUrlData")
                            val data = if (openUrlAction == "opensdkOnRep") openUrlExtraInfo else openUrlData

                            val jsonObject = JSONObject()
                            jsonObject.put("data", data)
                            jsonObject.put("action", openUrlAction)
                            EventOnOpenByUrl().dispatch(jsonObject.toString(), service)
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "load reset legal thirdPartyHostExtraData get exception:$e")
                    }
                }
            }
        }
        return updateRet
    }
}
