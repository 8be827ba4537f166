/*
 * Builds name-keyed maps of JS API handler objects, one for the app service context and one for
 * the page context. A static initializer first registers factories and customizations, some only
 * when `ExtendedSDK` reports the matching feature. `createForAppService` and `createForPage` each
 * allocate a fresh map in a field and then call the matching init method, which fills it through
 * the `addTo*Pool` helpers. Entries are keyed by `getName()`, so a later handler with the same
 * name replaces an earlier one, and registration order decides which one survives. A static
 * `MapViewJsApisInstallDelegate` is called partway through each full init to add its own handlers.
 */
package com.tencent.luggage.sdk;

import wxa.jsapi.common.JsApiCommon;
import wxa.jsapi.pagecore.JsApiPageBridge;
import wxa.jsapi.pagecore.JsApiPageConfig;
import wxa.jsapi.pagecore.JsApiPageEntry;
import wxa.jsapi.pagecore.JsApiPageEvent;
import wxa.jsapi.pagecore.JsApiPageLayout;
import wxa.jsapi.pagecore.JsApiPageRender;
import wxa.jsapi.pagecore.JsApiPageSetup;
import wxa.jsapi.pagecore.JsApiPageShared;
import wxa.jsapi.pagecore.JsApiPageStatus;

import com.tencent.luggage.base.Luggage;
import com.tencent.luggage.sdk.customize.impl.LuggageBLEScanStatsAgent;
import com.tencent.luggage.sdk.jsapi.component.network.JsApiResponseClientRequest;
import com.tencent.luggage.util.ExtendedSDK;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiBatchGetContactNew;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiGetRandomValues;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiSendSms;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiSystemLog;
import com.tencent.mm.plugin.appbrand.jsapi.audio.JsApiCreateAudioInstance;
import com.tencent.mm.plugin.appbrand.jsapi.audio.JsApiCreateAudioInstanceAsync;
import com.tencent.mm.plugin.appbrand.jsapi.audio.JsApiDestroyInstanceAudio;
import com.tencent.mm.plugin.appbrand.jsapi.audio.JsApiGetAudioState;
import com.tencent.mm.plugin.appbrand.jsapi.audio.JsApiGetBackgroundAudioState;
import com.tencent.mm.plugin.appbrand.jsapi.audio.JsApiGetMusicPlayerState;
import com.tencent.mm.plugin.appbrand.jsapi.audio.JsApiOperateAudio;
import com.tencent.mm.plugin.appbrand.jsapi.audio.JsApiOperateBackgroundAudio;
import com.tencent.mm.plugin.appbrand.jsapi.audio.JsApiSetAudioStateWxaApp;
import com.tencent.mm.plugin.appbrand.jsapi.audio.JsApiSetBackgroundAudioState;
import com.tencent.mm.plugin.appbrand.jsapi.audio.JsApiSetInnerAudioOption;
import com.tencent.mm.plugin.appbrand.jsapi.autofill.JsApiGetCustomPhoneNumber;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.central.JsApiCloseBLEConnection;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.central.JsApiCloseBluetoothAdapter;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.central.JsApiCreateBLEConnection;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.central.JsApiGetBLEDeviceCharacteristics;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.central.JsApiGetBLEDeviceRSSI;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.central.JsApiGetBLEDeviceServices;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.central.JsApiGetBluetoothAdapterState;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.central.JsApiGetBluetoothDevices;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.central.JsApiGetConnectedBluetoothDevices;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.central.JsApiIsBluetoothDevicePaired;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.central.JsApiMakeBluetoothPair;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.central.JsApiNotifyBLECharacteristicValueChanged;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.central.JsApiOpenBluetoothAdapter;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.central.JsApiReadBLECharacteristicValue;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.central.JsApiSetBLEMtu;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.central.JsApiStartBluetoothDevicesDiscovery;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.central.JsApiStopBluetoothDevicesDiscovery;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.central.JsApiWriteBLECharacteristicValue;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.peripheral.JsApiAddBlePeripheralService;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.peripheral.JsApiCloseBlePeripheralServer;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.peripheral.JsApiCreateBlePeripheralServer;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.peripheral.JsApiRemoveBlePeripheralService;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.peripheral.JsApiStartBlePeripheralAdvertising;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.peripheral.JsApiStopBlePeripheralAdvertising;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.peripheral.JsApiWriteBlePeripheralCharacteristicValue;
import com.tencent.mm.plugin.appbrand.jsapi.bluetooth.sdk.scan.IAppScanStats;
import com.tencent.mm.plugin.appbrand.jsapi.canvas.e;
import com.tencent.mm.plugin.appbrand.jsapi.canvas.g;
import com.tencent.mm.plugin.appbrand.jsapi.canvas.h;
import com.tencent.mm.plugin.appbrand.jsapi.coverview.i;
import com.tencent.mm.plugin.appbrand.jsapi.coverview.j;
import com.tencent.mm.plugin.appbrand.jsapi.coverview.l;
import com.tencent.mm.plugin.appbrand.jsapi.coverview.n;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiLoadJsFiles;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiLoadLibFilesSync;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiLoadWAFile;
import com.tencent.mm.plugin.appbrand.jsapi.file.JsApiLoadWAFileSync;
import com.tencent.mm.plugin.appbrand.jsapi.file.aa;
import com.tencent.mm.plugin.appbrand.jsapi.file.ab;
import com.tencent.mm.plugin.appbrand.jsapi.file.ac;
import com.tencent.mm.plugin.appbrand.jsapi.file.ad;
import com.tencent.mm.plugin.appbrand.jsapi.file.ae;
import com.tencent.mm.plugin.appbrand.jsapi.file.af;
import com.tencent.mm.plugin.appbrand.jsapi.file.ag;
import com.tencent.mm.plugin.appbrand.jsapi.file.ah;
import com.tencent.mm.plugin.appbrand.jsapi.file.ai;
import com.tencent.mm.plugin.appbrand.jsapi.file.aj;
import com.tencent.mm.plugin.appbrand.jsapi.file.ak;
import com.tencent.mm.plugin.appbrand.jsapi.file.al;
import com.tencent.mm.plugin.appbrand.jsapi.file.am;
import com.tencent.mm.plugin.appbrand.jsapi.file.an;
import com.tencent.mm.plugin.appbrand.jsapi.ibeacon.JsApiGetBeacons;
import com.tencent.mm.plugin.appbrand.jsapi.ibeacon.JsApiStartBeaconDiscovery;
import com.tencent.mm.plugin.appbrand.jsapi.ibeacon.JsApiStopBeaconDiscovery;
import com.tencent.mm.plugin.appbrand.jsapi.m;
import com.tencent.mm.plugin.appbrand.jsapi.media.WxaAudioFocusComponent;
import com.tencent.mm.plugin.appbrand.jsapi.media.WxaAudioFocusServiceFactory;
import com.tencent.mm.plugin.appbrand.jsapi.network.JsApiCreateSocketTask;
import com.tencent.mm.plugin.appbrand.jsapi.network.JsApiOperateSocketTask;
import com.tencent.mm.plugin.appbrand.jsapi.nfc.rw.logic.NFCReadWriteManager;
import com.tencent.mm.plugin.appbrand.jsapi.o;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiHideHomeButton;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiHideNavigationBar;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiInitReady;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiPageInitReadyAfterRenderingCache;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiPageInitReadyForPreRender;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiPreloadNextWebview;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiRewriteRoute;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiSetNavigateBackConfirmDialog;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiSetNavigateBackInterception;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiSetPageOrientation;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiSetVisualEffectOnCapture;
import com.tencent.mm.plugin.appbrand.jsapi.page.JsApiShowNavigationBar;
import com.tencent.mm.plugin.appbrand.jsapi.page.PrivateJsApiSetDisplayOrientation;
import com.tencent.mm.plugin.appbrand.jsapi.page.PrivateJsApiSetNavigationRightButton;
import com.tencent.mm.plugin.appbrand.jsapi.page.PrivateJsApiSetPageOrientation;
import com.tencent.mm.plugin.appbrand.jsapi.page.p;
import com.tencent.mm.plugin.appbrand.jsapi.page.q;
import com.tencent.mm.plugin.appbrand.jsapi.page.u;
import com.tencent.mm.plugin.appbrand.jsapi.page.v;
import com.tencent.mm.plugin.appbrand.jsapi.page.w;
import com.tencent.mm.plugin.appbrand.jsapi.page.x;
import com.tencent.mm.plugin.appbrand.jsapi.page.y;
import com.tencent.mm.plugin.appbrand.jsapi.picker.f;
import com.tencent.mm.plugin.appbrand.jsapi.referrer.IReferrerHelper;
import com.tencent.mm.plugin.appbrand.jsapi.rendering_cache.JsApiSaveInitialRenderingCache;
import com.tencent.mm.plugin.appbrand.jsapi.report.JsApiOperateRealtimeReport;
import com.tencent.mm.plugin.appbrand.jsapi.s;
import com.tencent.mm.plugin.appbrand.jsapi.sm.JsApiOperateSmCrypto;
import com.tencent.mm.plugin.appbrand.jsapi.sm.JsApiOperateSmCryptoSensitive;
import com.tencent.mm.plugin.appbrand.jsapi.storage.JsApiBatchGetStorage;
import com.tencent.mm.plugin.appbrand.jsapi.storage.JsApiBatchGetStorageSync;
import com.tencent.mm.plugin.appbrand.jsapi.storage.JsApiBatchSetStorage;
import com.tencent.mm.plugin.appbrand.jsapi.storage.JsApiBatchSetStorageSync;
import com.tencent.mm.plugin.appbrand.jsapi.system.JsApiGetNetworkTypeWxa;
import com.tencent.mm.plugin.appbrand.jsapi.system.JsApiGetSystemInfoAsync;
import com.tencent.mm.plugin.appbrand.jsapi.system.JsApiGetSystemInfoSync;
import com.tencent.mm.plugin.appbrand.jsapi.system.JsApiOpenSystemSetting;
import com.tencent.mm.plugin.appbrand.jsapi.system.k;
import com.tencent.mm.plugin.appbrand.jsapi.system.r;
import com.tencent.mm.plugin.appbrand.jsapi.t;
import com.tencent.mm.plugin.appbrand.jsapi.ui.JsApiHideStatusBar;
import com.tencent.mm.plugin.appbrand.jsapi.ui.JsApiShowStatusBar;
import com.tencent.mm.plugin.appbrand.jsapi.video.LuggageVideoNonSameLayerStrategy;
import com.tencent.mm.plugin.appbrand.jsapi.video.jsapi.JsApiInsertVideoPlayer;
import com.tencent.mm.plugin.appbrand.jsapi.video.jsapi.JsApiLoadVideoResource;
import com.tencent.mm.plugin.appbrand.jsapi.video.jsapi.JsApiOperateVideoPlayer;
import com.tencent.mm.plugin.appbrand.jsapi.video.jsapi.JsApiRemoveVideoPlayer;
import com.tencent.mm.plugin.appbrand.jsapi.video.jsapi.JsApiUpdateVideoPlayer;
import com.tencent.mm.plugin.appbrand.jsapi.voice.JsApiPausePlayVoice;
import com.tencent.mm.plugin.appbrand.jsapi.voice.JsApiStartPlayVoice;
import com.tencent.mm.plugin.appbrand.jsapi.voice.JsApiStopPlayVoice;
import com.tencent.mm.plugin.appbrand.jsapi.voice.recorder.JsApiGetAvailableAudioSources;
import com.tencent.mm.plugin.appbrand.jsapi.voice.recorder.JsApiOperateRecorder;
import com.tencent.mm.plugin.appbrand.jsapi.voice.recorder.JsApiStartRecordVoice;
import com.tencent.mm.plugin.appbrand.jsapi.voice.recorder.JsApiStopRecordVoice;
import com.tencent.mm.plugin.appbrand.jsapi.webrtc.JsApiInsertWebRTCRendererView;
import com.tencent.mm.plugin.appbrand.jsapi.webrtc.JsApiRemoveWebRTCRendererView;
import com.tencent.mm.plugin.appbrand.jsapi.webrtc.JsApiUpdateWebRTCRendererView;
import com.tencent.mm.plugin.appbrand.jsapi.wifi.JsApiConnectWifi;
import com.tencent.mm.plugin.appbrand.jsapi.wifi.JsApiGetConnectedWifi;
import com.tencent.mm.plugin.appbrand.jsapi.wifi.JsApiGetWifiList;
import com.tencent.mm.plugin.appbrand.jsapi.wifi.JsApiStartWifi;
import com.tencent.mm.plugin.appbrand.jsapi.wifi.JsApiStopWifi;
import com.tencent.mm.plugin.appbrand.jsapi.xwebplugin.canvas.jsapi.JsApiXWebCanvasToTempFilePath;
import com.tencent.mm.plugin.appbrand.jsapi.xwebplugin.canvas.jsapi.JsApiXWebCanvasToTempFilePath2;
import com.tencent.mm.plugin.appbrand.jsapi.xwebplugin.video.jsapi.JsApiInsertXWebVideo;
import com.tencent.mm.plugin.appbrand.jsapi.xwebplugin.video.jsapi.JsApiOperateXWebVideoBackground;
import com.tencent.mm.plugin.appbrand.jsapi.xwebplugin.video.jsapi.JsApiRemoveXWebVideo;
import com.tencent.mm.plugin.appbrand.jsapi.xwebplugin.video.jsapi.JsApiUpdateXWebVideo;
import com.tencent.mm.plugin.appbrand.jsapi.z;
import com.tencent.mm.plugin.appbrand.platform.window.WxaOrientationGetter;
import com.tencent.mm.plugin.appbrand.utils.WxaReferrerHelper;
import com.tencent.mm.sdk.platformtools.Log;
import com.tencent.mm.sdk.platformtools.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses can override the protected init methods to change what goes into each map, and can
 * use the protected add helpers to do it.
 */
public class FullSdkJsApiPool {
    /**
     * Log tag used by the reflective `addToServicePool(String)` to report each class lookup and
     * its outcome.
     */
    private static final String TAG = "Luggage.WXA.FullSdkJsApiPool";
    /**
     * Static and final, so one delegate instance is shared by every pool object and is fixed once
     * the class has loaded.
     */
    private static final MapViewJsApisInstallDelegate sMapViewJsApisInstallDelegate;
    static {
        // Runs once when the class is initialized, before any map is built. If a call here throws,
        // class initialization fails and the class cannot be used. The `network` branch calls
        // `z.a()` only when that feature is present.
        if (ExtendedSDK.has("network")) {
            z.a();
        }
        // The video strategy is set up with the audio focus component factory only when the media
        // feature is present. This matches the media gating used for the video handlers in both
        // pools.
        if (ExtendedSDK.has("media")) {
            LuggageVideoNonSameLayerStrategy.init(WxaAudioFocusComponent.Factory);
        }

        // The NFC factory and the picker's orientation getter are registered whatever features are
        // present, so their users do not depend on any flag.
        NFCReadWriteManager.Companion.setFactory(com.tencent.mm.plugin.appbrand.nfc.a.INSTANCE);
        com.tencent.mm.plugin.appbrand.jsapi.picker.c_2.a(WxaOrientationGetter.Companion);

        // The scan statistics agent is bound to `IAppScanStats` only when the bluetooth feature
        // exists, which is the same flag that gates the bluetooth handlers in `initServicePool`.
        if (ExtendedSDK.has("bluetooth")) {
            Luggage.registerCustomize(IAppScanStats.class, LuggageBLEScanStatsAgent.INSTANCE);
        }
        // The referrer helper customization and the audio focus service setup happen
        // unconditionally, even when the media feature is absent.
        Luggage.registerCustomize(IReferrerHelper.class, WxaReferrerHelper.INSTANCE);
        WxaAudioFocusServiceFactory.INSTANCE.setup();

        // Assigned last, after all registrations above. Both init methods read this field and skip
        // the delegate hook only when it is null.
        sMapViewJsApisInstallDelegate = new FullSdkWxaMapViewFactory();
    }

    /**
     * Null until `createForAppService` runs. The service add helpers write into whatever map this
     * holds, so calling them before that method throws a `NullPointerException`.
     */
    private Map<String, AppBrandJsApi> serviceAPIs;
    /**
     * Null until `createForPage` runs, with the same precondition for the page add helpers and for
     * `initPagePool` or `initPagePoolSimple` called directly.
     */
    private Map<String, AppBrandJsApi> pageAPIs;

    /**
     * Handlers that are null, or whose name is null or empty as judged by `Util.isNullOrNil`, are
     * silently dropped, so they never become unreachable map entries.
     */
    protected void addToPagePool(AppBrandJsApi api) {
        if (api == null || Util.isNullOrNil(api.getName())) {
            return;
        }
        // `HashMap.put` replaces any handler already stored under the same name. For example,
        // adding two handlers both named "X" leaves only the second one in the map.
        pageAPIs.put(api.getName(), api);
    }

    /**
     * Returns at once for a null or empty list. Otherwise each element goes through the
     * single-handler overload, so null elements and nameless handlers are skipped one by one.
     */
    protected void addToPagePool(List<AppBrandJsApi> apis) {
        if (apis == null || apis.size() <= 0) {
            return;
        }

        // Iteration follows list order, so within a list a later handler with a duplicate name
        // wins.
        for (AppBrandJsApi api : apis) {
            addToPagePool(api);
        }
    }

    /**
     * Service-side twin of the single-handler page helper. It has the same null and empty-name
     * filter and the same replace-on-duplicate behaviour.
     */
    protected void addToServicePool(AppBrandJsApi api) {
        if (api == null || Util.isNullOrNil(api.getName())) {
            return;
        }
        // Keyed by the name reported by the handler itself, not by its class.
        serviceAPIs.put(api.getName(), api);
    }

    /**
     * Lets a handler class be registered by its fully qualified name without a compile-time
     * reference. A class that is absent or unusable is logged and skipped rather than failing the
     * whole pool build.
     */
    protected void addToServicePool(String clsName) {
        Log.i(TAG, "try to find class " + clsName);
        try {
            // `Class.newInstance` needs an accessible no-argument constructor. A class that does
            // not implement `AppBrandJsApi` fails the cast with a `ClassCastException`, which the
            // catch below also absorbs.
            AppBrandJsApi api = (AppBrandJsApi) Class.forName(clsName).newInstance();
            Log.i(TAG, "find class " + clsName);
            // The instance then passes through the normal filter, so a class that loads but
            // reports an empty name is still not added.
            addToServicePool(api);
        } catch (Exception ex) {
            // Only `Exception` is caught. Errors thrown while loading or initializing the class,
            // such as `NoClassDefFoundError` or `ExceptionInInitializerError`, still propagate to
            // the caller.
            Log.i(TAG, "fail to find class " + clsName);
        }
    }

    /**
     * Same null and empty guard as the page list overload. Each element is filtered individually
     * by the single-handler overload.
     */
    protected void addToServicePool(List<AppBrandJsApi> apis) {
        if (apis == null || apis.size() <= 0) {
            return;
        }

        for (AppBrandJsApi api : apis) {
            addToServicePool(api);
        }
    }

    /**
     * Each call builds a brand-new map, so a map returned earlier keeps its own contents. The
     * field then refers only to the newest one.
     */
    public Map<String, AppBrandJsApi> createForAppService() {
        // The map must exist before `initServicePool` runs, because every add helper writes
        // straight into this field.
        serviceAPIs = new HashMap<>();
        // Overrides of `initServicePool` take effect here, which is how subclasses change the
        // returned set.
        initServicePool();
        return serviceAPIs;
    }

    /**
     * Page counterpart of `createForAppService`. It calls the full `initPagePool`, not
     * `initPagePoolSimple`.
     */
    public Map<String, AppBrandJsApi> createForPage() {
        // Allocating here replaces the field's previous map, and that is the map `initPagePool`
        // fills.
        pageAPIs = new HashMap<String, AppBrandJsApi>();
        initPagePool();
        return pageAPIs;
    }


    /**
     * Init page JsApis Pool.
     */
    protected void initPagePool() {
        //common apis
        addToPagePool(new o());
        // Handlers from the `wxa.jsapi.pagecore` package are added in a fixed sequence.
        // `JsApiPageBridge` and `JsApiPageShared` also appear in the service pool, so the two maps
        // hold separate instances.
        addToPagePool(new JsApiPageEntry());
        addToPagePool(new JsApiPageShared());
        addToPagePool(new JsApiPageSetup());
        addToPagePool(new JsApiPageLayout());
        addToPagePool(new JsApiPageBridge());
        addToPagePool(new JsApiPageEvent());
        addToPagePool(new JsApiPageRender());
        addToPagePool(new JsApiPageConfig());
        addToPagePool(new JsApiPageStatus());
        // The same system handlers, `k` plus the two system info variants and the network type
        // handler, are also added by `initPagePoolSimple`, `initServicePool` and
        // `initServicePoolSimple`.
        addToPagePool(new k());
        addToPagePool(new JsApiGetSystemInfoSync());
        addToPagePool(new JsApiGetSystemInfoAsync());
        addToPagePool(new JsApiGetNetworkTypeWxa());
        // Three init-ready variants are registered side by side. Each stays reachable only if it
        // reports a distinct name; otherwise the later one replaces the earlier.
        addToPagePool(new JsApiInitReady());
        addToPagePool(new JsApiPageInitReadyForPreRender());
        addToPagePool(new JsApiPageInitReadyAfterRenderingCache());
        // Report handlers `a`, `b`, `d` and `c_2` are also added to the service pool, where `b`,
        // `d` and `c_2` sit next to `JsApiOperateRealtimeReport`.
        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.report.a());
        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.report.b());
        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.report.d());
        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.report.c_2());
        addToPagePool(new JsApiSystemLog());
        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.picker.d());
        addToPagePool(new f());
        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.page.b());
        addToPagePool(new m());

        // Video relative API
        if (ExtendedSDK.has("media")) {
            // Without the media feature, the page map gets no video player entries at all. The
            // service pool checks the same flag separately when it adds its own copies.
            addToPagePool(new JsApiInsertVideoPlayer());
            addToPagePool(new JsApiUpdateVideoPlayer());
            addToPagePool(new JsApiRemoveVideoPlayer());
            addToPagePool(new JsApiOperateVideoPlayer());
            addToPagePool(new JsApiLoadVideoResource());
        }

        //Canvas relative API
        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.canvas.d());
        // These canvas handlers are added without any feature check. The xweb canvas variants
        // exist only on the service side, behind the xweb flag.
        addToPagePool(new e());
        addToPagePool(new g());
        addToPagePool(new h());

        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.page.a());

        // The four `autofill` handlers are added alongside `JsApiGetCustomPhoneNumber` a few lines
        // later, with no feature check.
        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.autofill.c_2());
        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.autofill.e());
        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.autofill.a());
        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.autofill.d());

        addToPagePool(new t());
        addToPagePool(new r());
        // Handlers from the `wxa.jsapi.pageextra` package are created with no arguments, unlike
        // several service-side `wxa.jsapi` handlers that take constructor parameters.
        addToPagePool(new wxa.jsapi.pageextra.JsApiPageExtraSetup());
        addToPagePool(new wxa.jsapi.pageextra.JsApiPageExtraEvent());
        addToPagePool(new wxa.jsapi.pageextra.JsApiPageExtraState());
        addToPagePool(new JsApiGetCustomPhoneNumber());
        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.picker.e());
        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.picker.g());
        addToPagePool(new s());

        // This coverview group reappears, with the same classes plus `d`, in `initServicePool`. In
        // `initPagePool`, `d` is added separately a few lines below.
        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.coverview.g());
        addToPagePool(new n());
        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.coverview.k());
        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.coverview.e());
        addToPagePool(new l());
        addToPagePool(new i());

        // Camera handlers `d`, `h` and `g` go only into the page map. The service pool gets a
        // different camera class, `f`.
        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.camera.d());
        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.camera.h());

        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.camera.g());

        addToPagePool(new com.tencent.mm.plugin.appbrand.debugger.b());

        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.coverview.d());

        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.page.k());

        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.coverview.f());
        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.coverview.m());
        addToPagePool(new j());

        // `q` here is the class imported from the page package. The service pool adds another
        // instance of it near its start.
        addToPagePool(new q());

        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.page.o());
        addToPagePool(new v());
        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.page.c_2());
        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.page.m());
        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.page.l());
        // The delegate runs in the middle of the sequence. Its entries replace earlier ones with
        // matching names, and the status bar, navigation and storage handlers added after it
        // replace any of its entries with matching names.
        MapViewJsApisInstallDelegate delegate = sMapViewJsApisInstallDelegate;
        if (delegate != null) {
            // `this` is passed so the delegate can call the protected add helpers.
            // `FullSdkWxaMapViewFactory` is referenced here without an import, so it shares this
            // package and has that access.
            delegate.initPagePool(this);
        }

        // The status bar and navigation bar show and hide handlers are added to both maps. In the
        // service pool the navigation pair comes much earlier than the status bar pair.
        addToPagePool(new JsApiShowStatusBar());
        addToPagePool(new JsApiHideStatusBar());
        addToPagePool(new JsApiShowNavigationBar());
        addToPagePool(new JsApiHideNavigationBar());

        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.ui.b());
        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.ui.a());

        // The miniprogram navigator `g` and `e` and page `p` trio is added in the same order in
        // the service pool.
        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.miniprogram_navigator.g());
        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.miniprogram_navigator.e());
        addToPagePool(new p());

        // The storage handlers `f`, `n`, `r` and `g` are page-only. The service pool uses a
        // different set of storage classes, apart from the batch handlers added there.
        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.storage.f());
        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.storage.n());
        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.storage.r());
        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.storage.g());

        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.system.i());
        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.system.o());
        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.system.l());
        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.system.p());
        // The orientation handlers, the display orientation one here and the two page orientation
        // ones below, are also registered on the service side, after the delegate hook.
        addToPagePool(new PrivateJsApiSetDisplayOrientation());
        addToPagePool(new JsApiSaveInitialRenderingCache());
        addToPagePool(new JsApiLoadJsFiles());
        addToPagePool(new PrivateJsApiSetPageOrientation());
        addToPagePool(new JsApiSetPageOrientation());

        // `JsApiPreloadNextWebview` is added only to the page map.
        addToPagePool(new JsApiPreloadNextWebview());

        // Network `c_2` goes into both maps. In the service pool it is followed by the WA file
        // loaders.
        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.network.c_2());

        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.lbs.k());
        // `JsApiCommon` and the two handlers from the `jsapi` root package, `k` and `l`, are added
        // to both pools. On the service side, `k` and `l` come after the delegate hook.
        addToPagePool(new JsApiCommon());
        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.k());
        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.l());

        // The WebRTC renderer insert, update and remove trio is registered without a feature
        // check, here and at the end of the service pool.
        addToPagePool(new JsApiInsertWebRTCRendererView());
        addToPagePool(new JsApiUpdateWebRTCRendererView());
        addToPagePool(new JsApiRemoveWebRTCRendererView());

        //file relative api
        addToPagePool(new JsApiLoadLibFilesSync());
    }

    /**
     * Init simple page JsApis Pool.
     */
    protected void initPagePoolSimple() {
        // Reduced page set. `createForPage` does not call this method, so a caller or override
        // must allocate `pageAPIs` first, or every add throws.
        addToPagePool(new k());
        addToPagePool(new JsApiGetSystemInfoSync());
        addToPagePool(new JsApiGetSystemInfoAsync());
        addToPagePool(new JsApiGetNetworkTypeWxa());
        addToPagePool(new JsApiInitReady());
        addToPagePool(new JsApiPageInitReadyAfterRenderingCache());

        // The system log handler is kept even in the reduced set, and `initPagePoolSimple` does
        // not add the page-core or report handlers.
        addToPagePool(new JsApiSystemLog());

        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.page.b());
        addToPagePool(new m());
        addToPagePool(new PrivateJsApiSetDisplayOrientation());

        // The first three coverview handlers are kept in both reduced sets. The full pools add six
        // or more coverview classes.
        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.coverview.g());
        addToPagePool(new n());
        addToPagePool(new com.tencent.mm.plugin.appbrand.jsapi.coverview.k());
    }


    /**
     * Init App Service JsApis Pool.
     */
    protected void initServicePool() {

        // Registration order matters only for handlers that share a name, because a later `put`
        // replaces an earlier one. Otherwise order does not change the resulting map.
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.storage.b());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.storage.h());
        // Async and sync batch storage handlers are registered as separate objects, so each keeps
        // its entry only if their names differ.
        addToServicePool(new JsApiBatchGetStorage());
        addToServicePool(new JsApiBatchGetStorageSync());
        addToServicePool(new JsApiBatchSetStorage());
        addToServicePool(new JsApiBatchSetStorageSync());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.storage.s());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.storage.c_2());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.storage.l());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.storage.t());
        // Same page-package `q` class that the page pool adds, as a separate instance for the
        // service map.
        addToServicePool(new q());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.page.f());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.page.j());
        addToServicePool(new JsApiRewriteRoute());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.page.e());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.q());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.media.c_2());
        if (ExtendedSDK.has("media")) {
            // The six voice recording and playback handlers exist only with the media feature.
            // Without it, those names are simply absent from the returned map.
            addToServicePool(new JsApiStartRecordVoice());
            addToServicePool(new JsApiStopRecordVoice());
            addToServicePool(new JsApiStartPlayVoice());
            addToServicePool(new JsApiPausePlayVoice());
            addToServicePool(new JsApiStopPlayVoice());
            addToServicePool(new JsApiOperateRecorder());
        }
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.lbs.k());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.lbs.i());
        addToServicePool(new JsApiGetNetworkTypeWxa());
        if (ExtendedSDK.has("media")) {
            // The music player state handler is gated on media on its own, separate from the voice
            // block above.
            addToServicePool(new JsApiGetMusicPlayerState());
        }
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.report.a());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.contact.c_2());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.contact.d());
        // Page `y`, `v` and `c_2` are added here. Of the three, only `v` and `c_2` are also added
        // to the page pool.
        addToServicePool(new y());
        addToServicePool(new v());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.page.c_2());
        addToServicePool(new JsApiShowNavigationBar());
        addToServicePool(new JsApiHideNavigationBar());
        addToServicePool(new JsApiHideHomeButton());

        // Canvas `d` is the only canvas handler shared with the page pool. The other service
        // canvas classes are `c_2`, `f`, `a` and `b`.
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.canvas.d());

        addToServicePool(new k());
        addToServicePool(new JsApiGetSystemInfoSync());
        addToServicePool(new JsApiGetSystemInfoAsync());
        // `JsApiOpenSystemSetting` is added again further down. With equal names, the later
        // instance is the one stored.
        addToServicePool(new JsApiOpenSystemSetting());

        addToServicePool(new JsApiOperateRealtimeReport());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.report.b());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.report.d());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.report.c_2());
        addToServicePool(new JsApiSystemLog());

        // Page-core bridge and shared handlers also go into the service map. Here they are
        // followed by the `wxa.jsapi.servicecore` handlers.
        addToServicePool(new JsApiPageBridge());
        addToServicePool(new m());
        if (ExtendedSDK.has("media")) {
            // These media video entries are added again later in this method, and
            // `JsApiOperateVideoPlayer` once more in another media block. With matching names, the
            // later instances replace these, leaving one entry per name.
            addToServicePool(new JsApiInsertVideoPlayer());
            addToServicePool(new JsApiUpdateVideoPlayer());
            addToServicePool(new JsApiRemoveVideoPlayer());
            addToServicePool(new JsApiOperateVideoPlayer());
            addToServicePool(new JsApiLoadVideoResource());
        }

        addToServicePool(new JsApiPageShared());
        // The `wxa.jsapi.servicecore` handlers are service-only counterparts of the page-core
        // group, all built with no constructor arguments.
        addToServicePool(new wxa.jsapi.servicecore.JsApiServiceSetup());
        addToServicePool(new wxa.jsapi.servicecore.JsApiServiceShared());
        addToServicePool(new wxa.jsapi.servicecore.JsApiServiceStatus());
        addToServicePool(new wxa.jsapi.servicecore.JsApiServiceEvent());
        addToServicePool(new wxa.jsapi.servicecore.JsApiServiceConfig());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.storage.o());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.storage.p());

        if (ExtendedSDK.has("xweb")) {
            // The xweb canvas-to-temp-file handlers need only the xweb flag. The xweb video
            // handlers further down need both xweb and media.
            addToServicePool(new JsApiXWebCanvasToTempFilePath());
            addToServicePool(new JsApiXWebCanvasToTempFilePath2());
        }

        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.canvas.c_2());
        // The `wxa.jsapi.serviceextra` group is added between canvas `c_2` and the `jsapi` root
        // `n` handler, with no feature check.
        addToServicePool(new wxa.jsapi.serviceextra.JsApiServiceExtraEvent());
        addToServicePool(new wxa.jsapi.serviceextra.JsApiServiceExtraShared());
        addToServicePool(new wxa.jsapi.serviceextra.JsApiServiceExtraConfig());
        addToServicePool(new wxa.jsapi.serviceextra.JsApiServiceExtraSetup());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.n());
        addToServicePool(new JsApiSendSms());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.storage.i());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.storage.j());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.media.d());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.page.z());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.share.c_2());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.system.e());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.system.g());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.system.m());

        if (ExtendedSDK.has("bluetooth")) {
            // All 25 bluetooth handlers, central and peripheral, depend on one feature check, so
            // without bluetooth none of their names are registered.
            addToServicePool(new JsApiOpenBluetoothAdapter());
            addToServicePool(new JsApiCloseBluetoothAdapter());
            addToServicePool(new JsApiGetBluetoothAdapterState());
            addToServicePool(new JsApiStartBluetoothDevicesDiscovery());
            addToServicePool(new JsApiStopBluetoothDevicesDiscovery());
            addToServicePool(new JsApiGetBluetoothDevices());
            addToServicePool(new JsApiMakeBluetoothPair());
            addToServicePool(new JsApiIsBluetoothDevicePaired());
            addToServicePool(new JsApiSetBLEMtu());
            addToServicePool(new JsApiGetBLEDeviceRSSI());
            addToServicePool(new JsApiCreateBLEConnection());
            addToServicePool(new JsApiCloseBLEConnection());
            addToServicePool(new JsApiGetBLEDeviceServices());
            addToServicePool(new JsApiGetBLEDeviceCharacteristics());
            addToServicePool(new JsApiReadBLECharacteristicValue());
            addToServicePool(new JsApiWriteBLECharacteristicValue());
            addToServicePool(new JsApiNotifyBLECharacteristicValueChanged());
            addToServicePool(new JsApiGetConnectedBluetoothDevices());
            addToServicePool(new JsApiAddBlePeripheralService());
            addToServicePool(new JsApiCloseBlePeripheralServer());
            addToServicePool(new JsApiCreateBlePeripheralServer());
            addToServicePool(new JsApiRemoveBlePeripheralService());
            addToServicePool(new JsApiStartBlePeripheralAdvertising());
            addToServicePool(new JsApiStopBlePeripheralAdvertising());
            addToServicePool(new JsApiWriteBlePeripheralCharacteristicValue());
        }
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.page.i());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.miniprogram_navigator.d());

        addToServicePool(new t());
        if (ExtendedSDK.has("media")) {
            // Background audio get, set and operate handlers are media-gated separately from the
            // other audio blocks.
            addToServicePool(new JsApiGetBackgroundAudioState());
            addToServicePool(new JsApiSetBackgroundAudioState());
            addToServicePool(new JsApiOperateBackgroundAudio());
        }
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.share.d());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.share.a());

        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.p());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.contact.b());

        addToServicePool(new JsApiCommon());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.system.i());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.system.o());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.system.q());
        addToServicePool(new r());

        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.share.g());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.share.f());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.share.h());

        if (ExtendedSDK.has("bluetooth")) {
            // The beacon handlers share the bluetooth flag with the block above, not the network
            // flag.
            addToServicePool(new JsApiGetBeacons());
            addToServicePool(new JsApiStartBeaconDiscovery());
            addToServicePool(new JsApiStopBeaconDiscovery());
        }
        if (ExtendedSDK.has("media")) {
            // Second registration of `JsApiOperateVideoPlayer` under media. If it reports the same
            // name as the earlier instance, this one is stored in its place.
            addToServicePool(new JsApiOperateVideoPlayer());
            addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.media.g());
        }
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.media.f());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.system.n());
        // Repeat of the system setting handler added earlier. Its `put` overwrites the earlier
        // entry when the names match.
        addToServicePool(new JsApiOpenSystemSetting());

        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.i());

        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.canvas.f());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.coverview.h());

        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.miniprogram_navigator.g());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.miniprogram_navigator.e());
        addToServicePool(new p());

        addToServicePool(new PrivateJsApiSetNavigationRightButton());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.r());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.page.r());
        addToServicePool(new s());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.page.o());

        // The configured event and config handlers are built with the shared
        // `JsApiConfigHolder.DEFAULT` and a null second argument. The status handler takes no
        // arguments.
        addToServicePool(new wxa.jsapi.configured.JsApiConfiguredEvent(wxa.jsapi.configured.JsApiConfigHolder.DEFAULT, null));
        addToServicePool(new wxa.jsapi.configured.JsApiConfiguredConfig(wxa.jsapi.configured.JsApiConfigHolder.DEFAULT, null));
        addToServicePool(new wxa.jsapi.configured.JsApiConfiguredStatus());

        // The `wxa.jsapi` primary and secondary setup and shared handlers are constructed with a
        // null argument. Their event handlers take none.
        addToServicePool(new wxa.jsapi.primary.JsApiPrimarySetup(null));
        addToServicePool(new wxa.jsapi.primary.JsApiPrimaryShared(null));
        addToServicePool(new wxa.jsapi.primary.JsApiPrimaryEvent());
        addToServicePool(new wxa.jsapi.secondary.JsApiSecondarySetup(null));
        addToServicePool(new wxa.jsapi.secondary.JsApiSecondaryShared(null));
        addToServicePool(new wxa.jsapi.secondary.JsApiSecondaryEvent());
        addToServicePool(new JsApiBatchGetContactNew());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.camera.f());
        addToServicePool(new x());

        //Operate audio relative API
        if (ExtendedSDK.has("media")) {
            // The audio instance handlers, creation, state, operation and destruction, along with
            // audio sources and app audio state, are registered only with media.
            addToServicePool(new JsApiSetAudioStateWxaApp());
            addToServicePool(new JsApiGetAvailableAudioSources());
            addToServicePool(new JsApiCreateAudioInstance());
            addToServicePool(new JsApiCreateAudioInstanceAsync());
            addToServicePool(new JsApiGetAudioState());
            addToServicePool(new JsApiOperateAudio());
            addToServicePool(new JsApiDestroyInstanceAudio());
        }
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.lbs.g());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.lbs.f());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.lbs.d());

        if (ExtendedSDK.has("network")) {
            // The five wifi handlers depend on the network feature. That is the same flag that
            // triggers the `z.a()` call in the static initializer.
            addToServicePool(new JsApiStartWifi());
            addToServicePool(new JsApiStopWifi());
            addToServicePool(new JsApiGetWifiList());
            addToServicePool(new JsApiGetConnectedWifi());
            addToServicePool(new JsApiConnectWifi());
        }

        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.page.s());
        addToServicePool(new u());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.page.t());

        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.page.d());
        addToServicePool(new w());

        addToServicePool(new JsApiShowStatusBar());
        addToServicePool(new JsApiHideStatusBar());

        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.ui.b());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.ui.a());

        if (ExtendedSDK.has("network")) {
            // Socket task handlers are added only with the network feature. The create handler
            // gets `PROGRAM_TYPE_APPBRAND` and null, and the operate handler gets null.
            addToServicePool(new JsApiCreateSocketTask(JsApiCreateSocketTask.PROGRAM_TYPE_APPBRAND, null));
            addToServicePool(new JsApiOperateSocketTask(null));
        }
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.page.n());

        // The file package handlers are service-only, with no feature gate. The page pool gets
        // only `JsApiLoadLibFilesSync` and `JsApiLoadJsFiles` from that package.
        addToServicePool(new ah());
        addToServicePool(new ai());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.file.o());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.file.p());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.file.q());

        addToServicePool(new ac());
        addToServicePool(new aa());
        addToServicePool(new an());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.file.u());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.file.y());

        addToServicePool(new ag());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.file.h());
        addToServicePool(new ak());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.file.s());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.file.n());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.file.z());
        addToServicePool(new am());

        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.file.t());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.file.x());
        addToServicePool(new af());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.file.g());
        addToServicePool(new aj());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.file.r());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.file.m());
        addToServicePool(new al());
        addToServicePool(new ab());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.file.k());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.file.l());
        addToServicePool(new ad());
        addToServicePool(new ae());

        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.file.i());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.file.j());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.file.v());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.file.w());

        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.canvas.a());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.canvas.b());

        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.system.f());
        // `JsApiServiceMisc` and the `jsapi` root `v` and `j` handlers are added just before the
        // delegate hook, so a delegate entry with a matching name replaces them.
        addToServicePool(new wxa.jsapi.servicemisc.JsApiServiceMisc());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.v());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.j());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.page.l());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.page.m());

        // Same hook as in `initPagePool`. It reads the static delegate and passes this pool so the
        // delegate can add service handlers by itself.
        MapViewJsApisInstallDelegate delegate = sMapViewJsApisInstallDelegate;
        if (delegate != null) {
            delegate.initServicePool(this);
        }

        // Added after the delegate, so these entries win over any delegate entry with the same
        // name.
        addToServicePool(new wxa.jsapi.servicetail.JsApiServiceTail());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.k());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.l());

        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.system.l());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.system.p());
        // `PrivateJsApiSetDisplayOrientation` is also in both page pools. Here it comes after the
        // delegate hook.
        addToServicePool(new PrivateJsApiSetDisplayOrientation());

        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.network.d());
        if (ExtendedSDK.has("media")) {
            // Inner audio option handler, gated on media by itself.
            addToServicePool(new JsApiSetInnerAudioOption());
        }

        addToServicePool(new PrivateJsApiSetPageOrientation());
        addToServicePool(new JsApiSetPageOrientation());

        // The coverview set repeats the page pool's, including `d`. In this method, these are the
        // only registrations of these classes.
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.coverview.g());
        addToServicePool(new n());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.coverview.k());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.coverview.e());
        addToServicePool(new l());
        addToServicePool(new i());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.coverview.f());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.coverview.m());
        addToServicePool(new j());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.coverview.d());

        if (ExtendedSDK.has("media")) {
            // Final media video block, without the operate handler, which was last added in the
            // earlier media block. With equal names, these replace the first instances added near
            // the top.
            addToServicePool(new JsApiInsertVideoPlayer());
            addToServicePool(new JsApiUpdateVideoPlayer());
            addToServicePool(new JsApiRemoveVideoPlayer());
            addToServicePool(new JsApiLoadVideoResource());
        }

        if (ExtendedSDK.has("xweb") && ExtendedSDK.has("media")) {
            // XWeb video handlers need both the xweb and media features. Either one missing leaves
            // all four out.
            addToServicePool(new JsApiInsertXWebVideo());
            addToServicePool(new JsApiUpdateXWebVideo());
            addToServicePool(new JsApiRemoveXWebVideo());
            addToServicePool(new JsApiOperateXWebVideoBackground());
        }

        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.network.c_2());
        // The sync and async WA file loaders are registered in both service sets, the full one and
        // the reduced one.
        addToServicePool(new JsApiLoadWAFile());
        addToServicePool(new JsApiLoadWAFileSync());
        addToServicePool(new JsApiSetNavigateBackConfirmDialog());
        addToServicePool(new JsApiSetNavigateBackInterception());
        addToServicePool(new JsApiGetRandomValues());
        addToServicePool(new JsApiSetVisualEffectOnCapture());
        // `JsApiInitReady` is also in the page pools, each map holding its own instance.
        addToServicePool(new JsApiInitReady());

        addToServicePool(new JsApiInsertWebRTCRendererView());
        addToServicePool(new JsApiUpdateWebRTCRendererView());
        addToServicePool(new JsApiRemoveWebRTCRendererView());

        // `JsApiResponseClientRequest` comes from the sdk's own network component package rather
        // than the plugin packages.
        addToServicePool(new JsApiResponseClientRequest());

        // The SM crypto handler and its sensitive variant are the last entries added. Any earlier
        // handler with the same name would be replaced by them.
        addToServicePool(new JsApiOperateSmCrypto());
        addToServicePool(new JsApiOperateSmCryptoSensitive());
    }

    /**
     * Init simple App Service JsApis Pool.
     */
    protected void initServicePoolSimple() {
        // Reduced service set with no feature checks and no delegate hook. `createForAppService`
        // does not call it, so `serviceAPIs` must be allocated before it runs.
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.page.f());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.page.j());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.page.e());
        addToServicePool(new k());
        addToServicePool(new JsApiGetSystemInfoSync());
        addToServicePool(new JsApiGetSystemInfoAsync());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.r());
        addToServicePool(new JsApiLoadWAFile());
        addToServicePool(new JsApiLoadWAFileSync());
        addToServicePool(new JsApiGetNetworkTypeWxa());

        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.coverview.g());
        addToServicePool(new n());
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.coverview.k());

        //Canvas relative api
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.canvas.f());
        // Coverview `h` is kept alongside canvas `f`, the same pairing found in the full service
        // pool.
        addToServicePool(new com.tencent.mm.plugin.appbrand.jsapi.coverview.h());
    }

    /**
     * Implemented by `FullSdkWxaMapViewFactory` in the static initializer. Each method is invoked
     * once per full pool build, in the middle of the registration sequence.
     */
    public interface MapViewJsApisInstallDelegate {
        /**
         * Receives the pool while `pageAPIs` is allocated, so calling `addToPagePool` here is
         * valid.
         */
        void initPagePool(FullSdkJsApiPool pool);
        /**
         * Called while `serviceAPIs` is allocated. Entries added here can still be replaced by the
         * handlers `initServicePool` adds afterwards.
         */
        void initServicePool(FullSdkJsApiPool pool);
    }
}
