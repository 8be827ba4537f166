/*
 * Builds the name-to-handler tables of JS APIs that the mini-program runtime exposes, one for the
 * app service and one for pages. Each table is a HashMap keyed by each API's getName(), filled in
 * a fixed order: a base list first, then groups gated by ExtendedSDK.has flags, then APIs
 * contributed by PluginInterface implementations found through ServiceLoader. Because a later put
 * replaces an earlier one, a plugin API with the same name as a built-in one wins. Creating the
 * extension also installs the privacy permission delegate, before either table can be built from
 * this instance.
 */
package com.tencent.luggage.wxa.SaaA.jsapi

import com.tencent.luggage.util.ExtendedSDK
import com.tencent.luggage.wxa.SaaA.jsapi.rewardedVideoAd.createRewardedVideoAd
import com.tencent.luggage.wxa.SaaA.jsapi.rewardedVideoAd.destoryRewardedVideoAd
import com.tencent.luggage.wxa.SaaA.jsapi.rewardedVideoAd.listenRewardedVideoAdClose
import com.tencent.luggage.wxa.SaaA.jsapi.rewardedVideoAd.loadRewardedVideoAd
import com.tencent.luggage.wxa.SaaA.jsapi.rewardedVideoAd.showRewardedVideoAd
import com.tencent.luggage.wxa.SaaA.jsapi.webview.JsApiPageStateChange
import com.tencent.luggage.wxa.SaaA.jsapi.webview.PageWebViewAuxJsApi
import com.tencent.luggage.wxa.SaaA.jsapi.webview.PageWebViewJsApi
import com.tencent.luggage.wxa.SaaA.plugin.NativePluginManager
import com.tencent.luggage.wxa.SaaA.plugin.PluginInterface
import com.tencent.luggage.wxa.standalone_open_runtime.jsapi.WxaJsApiPool
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi
import com.tencent.mm.plugin.appbrand.jsapi.SaaAJsApiVerifyPlugin
import com.tencent.mm.plugin.appbrand.utils.SaaAAppBrandPermissionDelegateLogic
import com.tencent.mm.sdk.platformtools.Log

import java.util.ServiceLoader

class SaaAJsApiPoolExt : WxaJsApiPool.JsApiPoolFactoryExtension {
    private val TAG = "SaaAJsApiPoolExt"

    init {
        // Runs in the constructor, so the delegate is installed before either factory method can
        // be called on this instance.
        SaaAAppBrandPermissionDelegateLogic.installDelegate()
    }

    override fun createForAppService(): Map<String, AppBrandJsApi> {
        // A fresh map is built on each call, and a duplicate name keeps only the last handler put,
        // so the order of the blocks below decides which handler a name maps to.
        val out = hashMapOf<String, AppBrandJsApi>()
        // first coms ext apis
        for (apiInstance in arrayOf(
            JsApiShowShareActionSheet(), JsApiNavigateToMiniProgramSaaA(), JsApiChooseMedia(),
            SaaAJsApiGetSetting(), SaaAJsApiAuthorize(), SaaAJsApiSaaaOpenUrl(),
            SaaAJsApiSendExtNative(), SaaAJsApiSdkVersion(), SaaAJsApiSendSaaADataPipe(),
            SaaAJsApiCloseApp(),
            SaaAJsApiCloseAppModule(), SaaAJsApiSendSaaAReportData(), SaaAJsApiSetUserId(),
            SaaAJsApiHasWechatInstall(), SaaAJsApiGetPrivacySetting(), SaaAJsApiRevokePrivacySetting(),
            SaaAJsApiAgreePrivacyAuthorization(), SaaAJsApiSendNativePluginsMsg(), SaaAJsApiInvokeNativePluginMethodSync(),
            SaaAJsApiInvokeNativePluginMethod(), SaaAJsApiOpenSaaAActionSheet(), SaaAJsApiSetEnableAdSplash(),
            SaaAJsApiChooseFile(), SaaAJsApiJumpToGooglePlay(), SaaAJsApiVerifyPlugin(), SaaAJsApiGetMetaData(),
            SaaAJsApiShareFile(), SaaAJsApiSaveIdassAccessToken(), SaaAJsApiCopyNativeFileToWx(), SaaAJsApiCopyWxFileToNative()
        )) {
            out[apiInstance.getName()] = apiInstance
        }
        // Each optional group is added only when ExtendedSDK reports the matching extension; with
        // none present, the map holds just the base list plus any plugin APIs.
        if (ExtendedSDK.has("install")) {
            val installApp = SaaAJsApiInstallApp()
            out[installApp.getName()] = installApp
        }
        if (ExtendedSDK.has("google")) {
            val googleLogin = SaaAJsApiGoogleLogin()
            val googleLogout = SaaAJsApiGoogleLogout()
            val googleRestoreLogin = SaaAJsApiGoogleRestoreLogin()
            out[googleLogin.getName()] = googleLogin
            out[googleLogout.getName()] = googleLogout
            out[googleRestoreLogin.getName()] = googleRestoreLogin
        }
        if (ExtendedSDK.has("googleplay")) {
            val googlePlayBilling = SaaAJsApiGooglePlayBilling()
            for (api in arrayOf(googlePlayBilling)) {
                out[api.getName()] = api
            }
        }
        if (ExtendedSDK.has("open")) {
            val sendOpenReq = SaaAJsApiSendOpenReq()
            out[sendOpenReq.getName()] = sendOpenReq
            val registerOpenApp = SaaAJsApiReigisterOpenApp()
            out[registerOpenApp.getName()] = registerOpenApp
        }

        if (ExtendedSDK.has("gdt")) {
            Log.i(TAG, "ExtendedSDK.has(gdt)");
            for (api in arrayOf(
                createRewardedVideoAd(), loadRewardedVideoAd(), showRewardedVideoAd(),
                listenRewardedVideoAdClose(), destoryRewardedVideoAd()
            )) {
                out[api.getName()] = api
            }
        }

        if (ExtendedSDK.has("install")) {
            val installApp = SaaAJsApiInstallApp()
            out[installApp.getName()] = installApp
        }

        // js apis contributed by native plugins found through ServiceLoader
        try {
            // Plugin APIs go in last so they can replace any built-in with the same name. A
            // failure while loading or iterating plugins is caught below, and the map is still
            // returned with everything put before the failure, including APIs from plugins already
            // processed.
            var serviceLoader = ServiceLoader.load(PluginInterface::class.java)
            Log.e(TAG, "nativeplugin test serviceLoader.count: ${serviceLoader.count()}")
            for (impl in serviceLoader) {
                for (api in impl.createJsApisForAppService()) {
                    android.util.Log.i(TAG, "put createJsApisForAppService ${api.getName()}")
                    Log.i(TAG, "put createJsApisForAppService ${api.getName()}")
                    out[api.getName()] = api
                }
            }
            NativePluginManager.getNativePluginInfo("")
        } catch (e: Exception) {
            android.util.Log.e(TAG, "createJsApisForAppService put err: $e")
            Log.e(TAG, "createJsApisForAppService put err: $e")
        }
        return out
    }

    /**
     * Uses the same build pattern as the app-service table, with a much smaller base list for
     * page-side calls.
     */
    override fun createForPage(): Map<String, AppBrandJsApi> {
        val out = hashMapOf<String, AppBrandJsApi>()
        // first coms ext apis
        for (apiInstance in arrayOf(JsApiShowShareActionSheet(), SaaAJsApiAuthorize(), SaaAJsApiShowKeyboard())) {
            out[apiInstance.getName()] = apiInstance
        }

        // webview apis, only when the xweb extension is not present
        if (!ExtendedSDK.has("xweb")) {
            for (api in arrayOf(
                JsApiPageStateChange(),
                PageWebViewJsApi(),
                PageWebViewAuxJsApi()
            )) {
                out[api.getName()] = api
            }
        }

        // Page APIs from plugins are added last and override built-ins of the same name; any
        // exception is logged and the map filled so far is returned.
        try {
            val serviceLoader = ServiceLoader.load(PluginInterface::class.java)
            for (impl in serviceLoader) {
                for (api in impl.createJsApisForAppPage()) {
                    android.util.Log.i(TAG, "createJsApisForAppPage ${api.getName()}")
                    Log.i(TAG, "createJsApisForAppPage put ${api.getName()}")
                    out[api.getName()] = api
                }
            }
        } catch (e: Exception) {
            android.util.Log.e(TAG, "createJsApisForAppPage put err: $e")
            Log.e(TAG, "createJsApisForAppPage put err: $e")
        }
        return out
    }
}
