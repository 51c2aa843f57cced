// Plain stand-in for the sign-in SDK (com.tal.user.fusion), written from the app's calls; not the SDK itself.
package com.tal.user.fusion.util;

import android.content.Context;

public class TalDeviceUtils {
    public static int Dp2Px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
