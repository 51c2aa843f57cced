package com.jaeger.library;

import android.app.Activity;

/**
 * Stand-in for StatusBarUtil (com.jaeger.library), written from this app's calls (ktx/ActivityKtx.kt, which
 * reaches these two private methods by reflection, by name and signature). Their bodies are empty: right after
 * calling them the app sets or clears the plain Android light-status-bar flag itself, which is what the
 * vendor-specific ways amount to on current systems.
 */
public class StatusBarUtil {

  private void setMIUIStatusBarDarkIcon(Activity activity, boolean darkIcon) {
  }

  private void setMeizuStatusBarDarkIcon(Activity activity, boolean darkIcon) {
  }
}
