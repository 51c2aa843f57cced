package com.zj.easyfloat.floatingview;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for EasyFloat's FloatingMagnetView (com.zj.easyfloat.floatingview), written from this app's calls
 * (service/FloatService.kt): the floating view's frame. The app turns dragging off as it attaches the view, so the
 * view stays where its layout params put it.
 */
public class FloatingMagnetView extends FrameLayout {

  public FloatingMagnetView(Context context) {
    super(context);
  }
}
