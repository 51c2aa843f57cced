package com.prisania.lpnativelib.talusercenter.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.tal.user.fusion.TalAccApi;

/**
 * Holds the sign-in SDK once init has run; originalApi is null before that.
 */
public class TalSDK {
    private static final TalSDK INSTANCE = new TalSDK();

    /** The app's id on the account platform, sent with each login code. */
    private static final String CLIENT_ID = "1005166";

    private Context context;
    private TalAccApi originalApi;

    public static TalSDK get() {
        return INSTANCE;
    }

    /** The sign-in SDK here has a single environment, so debug changes nothing. */
    public void init(Context context, boolean debug) {
        this.context = context.getApplicationContext();
        originalApi = new TalAccApi(this.context);
    }

    /** The receiver gets the SDK's logout broadcast, with the reason in extra "msg". */
    public void registerLogoutReceiver(BroadcastReceiver receiver) {
        ContextCompat.registerReceiver(context, receiver, new IntentFilter(TalAccApi.ACTION_LOGOUT),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public TalAccApi getOriginalApi() {
        return originalApi;
    }

    public String getClientId() {
        return CLIENT_ID;
    }
}
