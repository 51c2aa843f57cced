package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * Stand-in for XPopup's BottomPopupView (com.lxj.xpopup.core), written from this app's dialog that extends it
 * (CreateAddressDialog): the implementation layout across the bottom of the screen.
 */
public class BottomPopupView extends BasePopupView {

  public BottomPopupView(Context context) {
    super(context);
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
    params.width = FrameLayout.LayoutParams.MATCH_PARENT;
    params.gravity = Gravity.BOTTOM;
  }
}
