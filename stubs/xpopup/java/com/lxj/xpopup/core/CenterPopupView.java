package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * Stand-in for XPopup's CenterPopupView (com.lxj.xpopup.core), written from this app's dialogs that extend it:
 * the implementation layout in the middle of the screen.
 */
public class CenterPopupView extends BasePopupView {

  public CenterPopupView(Context context) {
    super(context);
    ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity = Gravity.CENTER;
  }
}
