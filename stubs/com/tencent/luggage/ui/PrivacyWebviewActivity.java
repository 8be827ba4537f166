// Stand-in for the runtime host's privacy page screen: a web view of the url.
package com.tencent.luggage.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import com.tencent.mm.sdk.platformtools.MMApplicationContext;

public class PrivacyWebviewActivity extends Activity {
    public static final String EXTRA_URL = "url";

    public static void showActivity(String url) {
        MMApplicationContext.getContext().startActivity(new Intent(MMApplicationContext.getContext(), PrivacyWebviewActivity.class)
                .putExtra(EXTRA_URL, url)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        setContentView(web);
        web.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
