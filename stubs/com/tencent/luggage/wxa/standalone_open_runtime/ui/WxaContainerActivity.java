// Stand-in for the runtime host's activity that shows running modules; the project's subclass
// hands in its runtime. Activity results and permission results go to the host's helpers.
package com.tencent.luggage.wxa.standalone_open_runtime.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.tencent.luggage.util.LuggageActivityHelper;
import com.tencent.mm.plugin.appbrand.AppBrandRuntime;
import com.tencent.mm.plugin.appbrand.k;
import com.tencent.mm.plugin.appbrand.permission.RequestPermissionRegistry;

public abstract class WxaContainerActivity extends Activity {
    private WxaRuntimeContainer container;

    protected abstract AppBrandRuntime createRuntime(k container);

    public WxaRuntimeContainer getContainer() { return container; }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new WxaRuntimeContainer(this, this::createRuntime);
        container.launch(getIntent());
        if (container.getCurrent() == null) finish();
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        container.launch(intent);
    }

    @Override protected void onResume() {
        super.onResume();
        container.onResume();
    }

    @Override protected void onPause() {
        super.onPause();
        container.onPause();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LuggageActivityHelper.FOR(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LuggageActivityHelper.FOR(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
        AppBrandRuntime rt = container.getCurrent();
        if (rt != null) RequestPermissionRegistry.dispatch(rt.getAppId(), requestCode, permissions, grantResults);
    }
}
