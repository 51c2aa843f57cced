package com.jaeger.library;

import android.app.Activity;
import android.view.View;
import android.view.Window;

/**
 * Stand-in for StatusBarUtil (com.jaeger.library), written from this app's calls (ktx/ActivityKtx.kt, which
 * reaches these two private methods by reflection, by name and signature). Both turn the status bar's dark icons
 * on or off through the plain Android flag, which is what the vendor-specific ways amount to on current systems.
 */
public class StatusBarUtil {

  private void setMIUIStatusBarDarkIcon(Activity activity, boolean darkIcon) {
    setDarkIcon(activity.getWindow(), darkIcon);
  }

  private void setMeizuStatusBarDarkIcon(Activity activity, boolean darkIcon) {
    setDarkIcon(activity.getWindow(), darkIcon);
  }

  private static void setDarkIcon(Window window, boolean darkIcon) {
    View decor = window.getDecorView();
    int flags = decor.getSystemUiVisibility();
    decor.setSystemUiVisibility(darkIcon
        ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
  }
}
