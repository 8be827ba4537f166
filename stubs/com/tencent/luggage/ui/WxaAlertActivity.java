// Stand-in for the runtime host's alert screen: shows a title and a message with one button that
// closes it.
package com.tencent.luggage.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.tencent.luggage.login.ITdiTransferAlertService;

public class WxaAlertActivity extends Activity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";

    public static void showAlert(Context context, ITdiTransferAlertService.AlertParams params) {
        Intent i = new Intent(context, WxaAlertActivity.class)
                .putExtra(EXTRA_TITLE, params.title)
                .putExtra(EXTRA_CONTENT, params.content);
        if (!(context instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setTitle(getIntent().getStringExtra(EXTRA_TITLE))
                .setMessage(getIntent().getStringExtra(EXTRA_CONTENT))
                .setPositiveButton(android.R.string.ok, (d, w) -> finish())
                .setOnCancelListener(d -> finish())
                .show();
    }
}
