/*
 * Builds the JS API tables for a standalone mini-program runtime by extending FullSdkJsApiPool and
 * adding APIs to two pools: the page pool and the service pool. Each init method first calls its
 * super version, then adds its own entries. Groups that depend on optional SDK modules ("live",
 * "xweb", "media", "scanner") are added only when ExtendedSDK.has reports that module. A static
 * block does one-time setup when the class loads. The web view type set through setWebViewType
 * matters only while initPagePool builds the canvas APIs.
 */
package com.tencent.luggage.standalone_ext;

import appbrand.ext.interaction.JsApiShowModal;
import appbrand.ext.system.JsApiGetSystemInfo;
import appbrand.ext.system.JsApiGetWindowInfo;
import appbrand.ext.startup.RuntimeBootstrap;
import appbrand.ext.startup.PluginBootstrap;
import appbrand.ext.device.JsApiAddPhoneContact;
import appbrand.ext.device.JsApiGetBatteryInfo;
import appbrand.ext.device.JsApiGetNetworkType;
import appbrand.ext.device.JsApiSetKeepScreenOn;
import appbrand.ext.device.JsApiSetScreenBrightness;
import appbrand.ext.device.JsApiMakePhoneCall;
import appbrand.ext.device.JsApiStartAccelerometer;
import appbrand.ext.device.JsApiVibrateShort;
import appbrand.ext.device.JsApiVibrateLong;
import appbrand.ext.keyboard.JsApiHideKeyboard;

import com.tencent.luggage.base.Luggage;
import com.tencent.luggage.jsapi.ad.JsApiAdDataReport;
import com.tencent.luggage.jsapi.ad.JsApiOpenAdCanvas;
import com.tencent.luggage.jsapi.audio.JsApiSetBackgroundAudioStateStandalone;
import com.tencent.luggage.jsapi.audio.MusicPlayerHelper;
import com.tencent.luggage.jsapi.device.JsApiGetDeviceInfo;
import com.tencent.luggage.jsapi.device.JsApiGetOAID;
import com.tencent.luggage.jsapi.media.JsApiChooseImage;
import com.tencent.luggage.jsapi.media.JsApiPreviewImage;
import com.tencent.luggage.jsapi.media.video.JsApiChooseVideo;
import com.tencent.luggage.jsapi.miniprogram_navigator.JsApiNavigateToMiniProgramStandalone;
import com.tencent.luggage.jsapi.scanner.JsApiScanCode;
import com.tencent.luggage.jsapi.share.JsApiHideShareMenu;
import com.tencent.luggage.jsapi.share.JsApiShareAppMessage;
import com.tencent.luggage.jsapi.share.JsApiShareAppMessageToSpecificContactDirectly;
import com.tencent.luggage.jsapi.share.JsApiShareImageMessage;
import com.tencent.luggage.jsapi.share.JsApiShowShareMenu;
import com.tencent.luggage.jsapi.version.JsApiUpdateApp;
import com.tencent.luggage.jsapi.webview.JsApiInsertHTMLWebView;
import com.tencent.luggage.jsapi.webview.JsApiRemoveHTMLWebView;
import com.tencent.luggage.jsapi.webview.JsApiUpdateHTMLWebView;
import com.tencent.luggage.jsapi.werun.JsApiOpenWeRunSetting;
import com.tencent.luggage.sdk.FullSdkJsApiPool;
import com.tencent.luggage.standalone_ext.service.ServiceJsApiRegistry;
import com.tencent.luggage.util.ExtendedSDK;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiGetAppContact;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiReturnCopyUrl;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiInsertLivePlayer;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiInsertLivePusher;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiOperateLivePlayer;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiOperateLivePusher;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiRemoveLivePlayer;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiRemoveLivePusher;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiUpdateLivePlayer;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiUpdateLivePusher;
import com.tencent.mm.plugin.appbrand.jsapi.media.JsApiSaveImageToPhotosAlbum;
import com.tencent.mm.plugin.appbrand.jsapi.miniprogram_navigator.JsApiNavigateBackMiniProgram;
import com.tencent.mm.plugin.appbrand.jsapi.msgsubscription.JsApiRequestSubscribeMessage;
import com.tencent.mm.plugin.appbrand.jsapi.storage.JsApiGetStorageInfo;
import com.tencent.mm.plugin.appbrand.jsapi.webview.vconsole.JsApiInsertHTMLVConsoleView;
import com.tencent.mm.plugin.appbrand.jsapi.webview.vconsole.JsApiRemoveHTMLVConsoleView;
import com.tencent.mm.plugin.appbrand.jsapi.webview.vconsole.JsApiSendToHTMLVConsoleView;
import com.tencent.mm.plugin.appbrand.jsapi.webview.vconsole.JsApiUpdateHTMLVConsoleView;
import com.tencent.mm.plugin.appbrand.jsapi.xwebplugin.camera.jsapi.JsApiInsertXWebCamera;
import com.tencent.mm.plugin.appbrand.jsapi.xwebplugin.camera.jsapi.JsApiRemoveXWebCamera;
import com.tencent.mm.plugin.appbrand.jsapi.xwebplugin.camera.jsapi.JsApiUpdateXWebCamera;
import com.tencent.mm.plugin.appbrand.jsapi.xwebplugin.canvas.XWebCanvasLogic;
import com.tencent.mm.plugin.appbrand.jsapi.xwebplugin.live.liveplayer.jsapi.JsApiInsertXWebLivePlayer;
import com.tencent.mm.plugin.appbrand.jsapi.xwebplugin.live.liveplayer.jsapi.JsApiOperateXWebLivePlayer;
import com.tencent.mm.plugin.appbrand.jsapi.xwebplugin.live.liveplayer.jsapi.JsApiOperateXWebLivePlayerBackground;
import com.tencent.mm.plugin.appbrand.jsapi.xwebplugin.live.liveplayer.jsapi.JsApiRemoveXWebLivePlayer;
import com.tencent.mm.plugin.appbrand.jsapi.xwebplugin.live.liveplayer.jsapi.JsApiUpdateXWebLivePlayer;
import com.tencent.mm.plugin.appbrand.jsapi.xwebplugin.live.livepusher.jsapi.JsApiInsertXWebLivePusher;
import com.tencent.mm.plugin.appbrand.jsapi.xwebplugin.live.livepusher.jsapi.JsApiOperateXWebLivePusher;
import com.tencent.mm.plugin.appbrand.jsapi.xwebplugin.live.livepusher.jsapi.JsApiRemoveXWebLivePusher;
import com.tencent.mm.plugin.appbrand.jsapi.xwebplugin.live.livepusher.jsapi.JsApiUpdateXWebLivePusher;
import com.tencent.mm.plugin.appbrand.jsapi.xwebplugin.video.jsapi.JsApiInsertXWebVideo;
import com.tencent.mm.plugin.appbrand.jsapi.xwebplugin.video.jsapi.JsApiOperateXWebVideo;
import com.tencent.mm.plugin.appbrand.jsapi.xwebplugin.video.jsapi.JsApiOperateXWebVideoBackground;
import com.tencent.mm.plugin.appbrand.jsapi.xwebplugin.video.jsapi.JsApiRemoveXWebVideo;
import com.tencent.mm.plugin.appbrand.jsapi.xwebplugin.video.jsapi.JsApiUpdateXWebVideo;
import com.tencent.mm.plugin.appbrand.network.DefaultNetworkProfiler;
import com.tencent.mm.plugin.appbrand.network.NetworkProfiler;
import com.tencent.mm.plugin.appbrand.network.RequestConfig;
import com.tencent.mm.plugin.appbrand.network.SocketConfig;

public class StandaloneAppBrandRuntime extends FullSdkJsApiPool {
    private byte _hellAccFlag_;
    /**
     * Starts as XWalk and is read only in initPagePool. A different type must be set before that
     * method runs, because the canvas APIs are created once there and are not rebuilt later.
     */
    private WebViewType mWebViewType = WebViewType.XWalk;

    static {
        // Runs once per class load, before any instance exists and so before any pool is built.
        // The runtime and plugin bootstraps, the optional music player manager and the profiler
        // registration therefore happen once, not once per runtime.
        RuntimeBootstrap.setup();
        PluginBootstrap.setup();
        // The music player manager is created only when the "media" module is present, the same
        // condition that gates the background audio APIs in initServicePool.
        if (ExtendedSDK.has("media")) {
            MusicPlayerHelper.initMusicPlayerManager();
        }
        // Registers a DefaultNetworkProfiler with Luggage under the NetworkProfiler class key.
        Luggage.registerProfiler(NetworkProfiler.class, new DefaultNetworkProfiler());
    }

    @Override // com.tencent.luggage.sdk.FullSdkJsApiPool
    protected void initPagePool() {
        // Base page APIs are registered first; everything below only adds to them.
        super.initPagePool();
        // With "live", the page pool gets the full insert, remove, operate and update set for live
        // players and pushers, while the service pool gets only the two operate APIs.
        if (ExtendedSDK.has("live")) {
            addToPagePool(new JsApiInsertLivePlayer());
            addToPagePool(new JsApiInsertLivePusher());
            addToPagePool(new JsApiRemoveLivePlayer());
            addToPagePool(new JsApiRemoveLivePusher());
            addToPagePool(new JsApiOperateLivePlayer());
            addToPagePool(new JsApiOperateLivePusher());
            addToPagePool(new JsApiUpdateLivePlayer());
            addToPagePool(new JsApiUpdateLivePusher());
        }
        // The HTML web view trio depends on "xweb" alone, unlike the XWeb video and live groups,
        // which also need "media" or "live".
        if (ExtendedSDK.has("xweb")) {
            addToPagePool(new JsApiInsertHTMLWebView());
            addToPagePool(new JsApiUpdateHTMLWebView());
            addToPagePool(new JsApiRemoveHTMLWebView());
        }
        // These page APIs are added whatever modules are present; several of them are also added
        // to the service pool.
        addToPagePool(new JsApiGetSystemInfo());
        addToPagePool(new JsApiShowModal());
        addToPagePool(new JsApiGetWindowInfo(false));
        addToPagePool(new JsApiHideKeyboard());
        addToPagePool(new JsApiVibrateLong());
        addToPagePool(new appbrand.ext.navigation.JsApiSetNavigationBarTitle());
        addToPagePool(new JsApiVibrateShort());
        addToPagePool(new appbrand.ext.scroll.JsApiPageScrollTo());
        addToPagePool(new appbrand.ext.toast.JsApiShowToast());
        // XWeb video needs both "xweb" and "media". The service pool adds a background-operate
        // variant that the page pool does not get.
        if (ExtendedSDK.has("xweb") && ExtendedSDK.has("media")) {
            addToPagePool(new JsApiInsertXWebVideo());
            addToPagePool(new JsApiUpdateXWebVideo());
            addToPagePool(new JsApiOperateXWebVideo());
            addToPagePool(new JsApiRemoveXWebVideo());
        }
        if (ExtendedSDK.has("xweb")) {
            // The flag is true only when the type is neither XWalk nor Skyline. With the default
            // XWalk, the inner test is true and true ^ true gives false. With any other type, true
            // ^ false gives true.
            addToPagePool(XWebCanvasLogic.createCanvasJsApis(true ^ (WebViewType.XWalk == this.mWebViewType || WebViewType.Skyline == this.mWebViewType)));
            addToPagePool(new JsApiInsertXWebCamera());
            addToPagePool(new JsApiRemoveXWebCamera());
            addToPagePool(new JsApiUpdateXWebCamera());
        }
        addToPagePool(new JsApiNavigateToMiniProgramStandalone());
        addToPagePool(new JsApiNavigateBackMiniProgram());
        if (ExtendedSDK.has("scanner")) {
            addToPagePool(new JsApiScanCode());
        }
        // Both "live" and "xweb" are required. The background-operate variant of the XWeb live
        // player is added only to the service pool.
        if (ExtendedSDK.has("live") && ExtendedSDK.has("xweb")) {
            addToPagePool(new JsApiInsertXWebLivePlayer());
            addToPagePool(new JsApiUpdateXWebLivePlayer());
            addToPagePool(new JsApiOperateXWebLivePlayer());
            addToPagePool(new JsApiRemoveXWebLivePlayer());
            addToPagePool(new JsApiInsertXWebLivePusher());
            addToPagePool(new JsApiUpdateXWebLivePusher());
            addToPagePool(new JsApiOperateXWebLivePusher());
            addToPagePool(new JsApiRemoveXWebLivePusher());
        }
        addToPagePool(new appbrand.ext.console.JsApiConsoleLog());
        addToPagePool(new JsApiGetDeviceInfo());
        addToPagePool(new JsApiAdDataReport());
        addToPagePool(new JsApiGetOAID());
        // The last entries in this page group are unconditional. JsApiShareImageMessage is
        // registered here and again in the service pool.
        addToPagePool(new JsApiShareImageMessage());
        if (ExtendedSDK.has("xweb")) {
            // With "xweb", every API the ServiceJsApiRegistry singleton returns is also added to
            // the page pool, after all the fixed entries above.
            for (AppBrandJsApi appBrandJsApi : ServiceJsApiRegistry.INST.getJsApis()) {
                addToPagePool(appBrandJsApi);
            }
        }
    }

    @Override // com.tencent.luggage.sdk.FullSdkJsApiPool
    protected void initPagePoolSimple() {
        // The simple page pool adds only console logging to the base set.
        super.initPagePoolSimple();
        addToPagePool(new appbrand.ext.console.JsApiConsoleLog());
    }

    @Override // com.tencent.luggage.sdk.FullSdkJsApiPool
    protected void initServicePool() {
        super.initServicePool();
        // Only the operate APIs for live pushers and players go to the service pool; inserting,
        // updating and removing those views happens through the page pool.
        if (ExtendedSDK.has("live")) {
            addToServicePool(new JsApiOperateLivePusher());
            addToServicePool(new JsApiOperateLivePlayer());
        }
        // The unconditional service APIs cover system info, media choosing, clipboard, screen and
        // device controls, and sharing.
        addToServicePool(new JsApiGetSystemInfo());
        addToServicePool(new JsApiShowModal());
        addToServicePool(new JsApiGetWindowInfo(false));
        addToServicePool(new appbrand.ext.system.JsApiGetAppBaseInfo());
        addToServicePool(new JsApiChooseImage());
        addToServicePool(new JsApiChooseVideo());
        addToServicePool(new com.tencent.luggage.jsapi.media.video.JsApiGetVideoInfo());
        addToServicePool(new JsApiPreviewImage());
        addToServicePool(new appbrand.ext.clipboard.JsApiSetClipboardData());
        addToServicePool(new appbrand.ext.clipboard.JsApiGetClipboardData());
        addToServicePool(new JsApiVibrateLong());
        addToServicePool(new JsApiGetNetworkType());
        addToServicePool(new appbrand.ext.device.JsApiGetScreenBrightness());
        addToServicePool(new JsApiSetScreenBrightness());
        addToServicePool(new JsApiSetKeepScreenOn());
        addToServicePool(new JsApiMakePhoneCall());
        addToServicePool(new JsApiAddPhoneContact());
        addToServicePool(new JsApiGetBatteryInfo());
        addToServicePool(new JsApiStartAccelerometer());
        addToServicePool(new JsApiShareAppMessage());
        addToServicePool(new JsApiShowShareMenu());
        addToServicePool(new JsApiShareAppMessageToSpecificContactDirectly());
        addToServicePool(new JsApiHideShareMenu());
        addToServicePool(new JsApiShareImageMessage());
        addToServicePool(new com.tencent.luggage.jsapi.file.JsApiOpenDocument());
        addToServicePool(new JsApiVibrateShort());
        addToServicePool(new JsApiOpenWeRunSetting());
        addToServicePool(new appbrand.ext.console.JsApiSetEnableDebug());
        // Background audio state APIs are gated on "media", matching the music player set up in
        // the static block.
        if (ExtendedSDK.has("media")) {
            addToServicePool(new com.tencent.luggage.jsapi.audio.JsApiGetBackgroundAudioState());
            addToServicePool(new JsApiSetBackgroundAudioStateStandalone());
        }
        addToServicePool(new JsApiNavigateBackMiniProgram());
        // Code scanning is added to both pools only when the "scanner" module is present.
        if (ExtendedSDK.has("scanner")) {
            addToServicePool(new JsApiScanCode());
        }
        // In the service pool, XWeb video includes JsApiOperateXWebVideoBackground in addition to
        // the four view APIs the page pool gets.
        if (ExtendedSDK.has("xweb") && ExtendedSDK.has("media")) {
            addToServicePool(new JsApiInsertXWebVideo());
            addToServicePool(new JsApiUpdateXWebVideo());
            addToServicePool(new JsApiOperateXWebVideo());
            addToServicePool(new JsApiRemoveXWebVideo());
            addToServicePool(new JsApiOperateXWebVideoBackground());
        }
        addToServicePool(new JsApiRequestSubscribeMessage());
        // The XWeb live set here includes JsApiOperateXWebLivePlayerBackground, which the page
        // pool does not register.
        if (ExtendedSDK.has("live") && ExtendedSDK.has("xweb")) {
            addToServicePool(new JsApiInsertXWebLivePlayer());
            addToServicePool(new JsApiUpdateXWebLivePlayer());
            addToServicePool(new JsApiOperateXWebLivePlayer());
            addToServicePool(new JsApiRemoveXWebLivePlayer());
            addToServicePool(new JsApiOperateXWebLivePlayerBackground());
            addToServicePool(new JsApiInsertXWebLivePusher());
            addToServicePool(new JsApiUpdateXWebLivePusher());
            addToServicePool(new JsApiOperateXWebLivePusher());
            addToServicePool(new JsApiRemoveXWebLivePusher());
        }
        addToServicePool(new JsApiUpdateApp());
        addToServicePool(new appbrand.ext.console.JsApiConsoleLog());
        addToServicePool(new JsApiGetDeviceInfo());
        addToServicePool(new JsApiAdDataReport());
        addToServicePool(new JsApiGetOAID());
        addToServicePool(new JsApiOpenAdCanvas());
        addToServicePool(new JsApiGetAppContact());
        addToServicePool(new JsApiReturnCopyUrl());
        addToServicePool(new JsApiGetStorageInfo());
        addToServicePool(new JsApiSaveImageToPhotosAlbum());
        // The request API uses NetworkMode.DEFAULT with a checker that returns true for every URL
        // and every redirect URL, so this checker rejects no domain.
        addToServicePool(new appbrand.ext.network.JsApiRequest(appbrand.ext.network.NetworkMode.DEFAULT, new RequestConfig.DomainChecker() {
            @Override // com.tencent.mm.plugin.appbrand.network.RequestConfig.DomainChecker
            public boolean isDomainAllowed(String url) {
                return true;
            }

            @Override // com.tencent.mm.plugin.appbrand.network.RequestConfig.DomainChecker
            public boolean isRedirectDomainAllowed(String url) {
                return true;
            }
        }));
        // The download API is configured the same way as the request API: DEFAULT mode and a
        // checker that returns true for each domain and redirect.
        addToServicePool(new appbrand.ext.network.JsApiDownloadFile(appbrand.ext.network.NetworkMode.DEFAULT, new RequestConfig.DomainChecker() {
            @Override // com.tencent.mm.plugin.appbrand.network.RequestConfig.DomainChecker
            public boolean isDomainAllowed(String url) {
                return true;
            }

            @Override // com.tencent.mm.plugin.appbrand.network.RequestConfig.DomainChecker
            public boolean isRedirectDomainAllowed(String url) {
                return true;
            }
        }));
        // The upload constructor takes only a checker, with no NetworkMode argument; its checker
        // also returns true for both checks.
        addToServicePool(new appbrand.ext.network.JsApiUploadFile(new RequestConfig.DomainChecker() {
            @Override // com.tencent.mm.plugin.appbrand.network.RequestConfig.DomainChecker
            public boolean isDomainAllowed(String url) {
                return true;
            }

            @Override // com.tencent.mm.plugin.appbrand.network.RequestConfig.DomainChecker
            public boolean isRedirectDomainAllowed(String url) {
                return true;
            }
        }));
        // SocketConfig.DomainChecker has only isDomainAllowed, with no redirect check, and this
        // implementation returns true for every URL.
        addToServicePool(new appbrand.ext.socket.JsApiConnectSocket(new SocketConfig.DomainChecker() {
            @Override // com.tencent.mm.plugin.appbrand.network.SocketConfig.DomainChecker
            public boolean isDomainAllowed(String url) {
                return true;
            }
        }));
        addToServicePool(new appbrand.ext.socket.JsApiCreateSocketTask(new SocketConfig.DomainChecker() {
            @Override // com.tencent.mm.plugin.appbrand.network.SocketConfig.DomainChecker
            public boolean isDomainAllowed(String url) {
                return true;
            }
        }));
        // The four vConsole view APIs end the full service pool and are added again in
        // initServicePoolSimple, so both variants can show the console view.
        addToServicePool(new JsApiInsertHTMLVConsoleView());
        addToServicePool(new JsApiUpdateHTMLVConsoleView());
        addToServicePool(new JsApiRemoveHTMLVConsoleView());
        addToServicePool(new JsApiSendToHTMLVConsoleView());
    }

    @Override // com.tencent.luggage.sdk.FullSdkJsApiPool
    protected void initServicePoolSimple() {
        // The simple service pool adds console logging and the vConsole view APIs, with no device,
        // media or network APIs.
        super.initServicePoolSimple();
        addToServicePool(new appbrand.ext.console.JsApiConsoleLog());
        addToServicePool(new JsApiInsertHTMLVConsoleView());
        addToServicePool(new JsApiUpdateHTMLVConsoleView());
        addToServicePool(new JsApiRemoveHTMLVConsoleView());
        addToServicePool(new JsApiSendToHTMLVConsoleView());
    }

    /**
     * This only stores the type; see the note on mWebViewType for when it takes effect.
     */
    public void setWebViewType(WebViewType webViewType) {
        this.mWebViewType = webViewType;
    }
}
