package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.ViewGroup;
import com.lxj.xpopup.core.BasePopupView;

/**
 * Stand-in for XPopup's FullScreenPopupView (com.lxj.xpopup.impl), written from this app's dialogs that extend it:
 * the implementation layout fills the screen.
 */
public class FullScreenPopupView extends BasePopupView {

  public FullScreenPopupView(Context context) {
    super(context);
    container.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
    container.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
  }
}
