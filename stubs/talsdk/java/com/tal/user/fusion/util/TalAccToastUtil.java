// Plain stand-in for the sign-in SDK (com.tal.user.fusion), written from the app's calls; not the SDK itself.
package com.tal.user.fusion.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class TalAccToastUtil {
    /** A short toast, shown on the main thread whatever thread calls. */
    public static void showToast(Context context, String msg) {
        Context app = context.getApplicationContext();
        Runnable show = () -> Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
