// Stand-in for the runtime host's empty screen, shown while a module closes and opens again.
package com.tencent.luggage.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.tencent.mm.sdk.platformtools.MMApplicationContext;

public class BlankActivity extends Activity {
    public static void showActivity() {
        MMApplicationContext.getContext().startActivity(new Intent(MMApplicationContext.getContext(), BlankActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
