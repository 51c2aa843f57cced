package com.zj.easyfloat.floatingview;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for EasyFloat's EnFloatingView (com.zj.easyfloat.floatingview), written from this app's calls
 * (service/FloatService.kt): a floating view holding the given layout.
 */
public class EnFloatingView extends FloatingMagnetView {

  public EnFloatingView(Context context, int layoutId) {
    super(context);
    View.inflate(context, layoutId, this);
  }
}
