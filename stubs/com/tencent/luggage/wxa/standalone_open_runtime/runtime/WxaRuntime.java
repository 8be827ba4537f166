// Stand-in for the runtime host's standalone runtime: announces the code package it starts with
// (BatchGetCodePkgExecutor event) and reports the launch once ready.
package com.tencent.luggage.wxa.standalone_open_runtime.runtime;

import com.tencent.luggage.sdk.runtime.AppBrandRuntimeLU;
import com.tencent.luggage.wxa.standalone_open_runtime.service.WxaAppService;
import com.tencent.luggage.wxaapi.internal.launch.WxaAppLaunchListenersStore;
import com.tencent.mm.plugin.appbrand.k;
import com.tencent.mm.plugin.appbrand.launching.BatchGetCodePkgExecutor;

public abstract class WxaRuntime extends AppBrandRuntimeLU {
    public WxaRuntime(k container) { super(container); }

    @Override protected abstract WxaAppService createService();

    @Override public WxaAppService getService() { return (WxaAppService) super.getService(); }

    @Override protected void startPrepareProcesses() {
        super.startPrepareProcesses();
        BatchGetCodePkgExecutor.publish(getAppId(), getVersionType());
    }

    @Override protected void onReady() {
        super.onReady();
        WxaAppLaunchListenersStore.INSTANCE.onRuntimeReady(getAppId());
    }
}
