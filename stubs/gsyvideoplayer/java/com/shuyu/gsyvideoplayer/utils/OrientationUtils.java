package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Stand-in for GSYVideoPlayer's OrientationUtils, written from this app's calls: the full-screen
 * player's hold on the screen rotation (made only when the options ask for it).
 */
public class OrientationUtils {

    private final Activity mActivity;

    public OrientationUtils(Activity activity) {
        mActivity = activity;
    }

    /** On: the screen follows the device's rotation; off: it stays as it is. */
    public void setEnable(boolean enable) {
        mActivity.setRequestedOrientation(enable
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }
}
