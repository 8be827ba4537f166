// Stand-in for the runtime host's dialog helper: a message with one button.
package com.tencent.mm.plugin.appbrand.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class d {
    private d() {}

    public static AlertDialog a(Context context, String message, String title, boolean cancelable, DialogInterface.OnClickListener onOk) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, onOk)
                .show();
    }
}
