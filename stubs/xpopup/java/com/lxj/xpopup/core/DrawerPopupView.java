package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import com.lxj.xpopup.enums.PopupPosition;

/**
 * Stand-in for XPopup's DrawerPopupView (com.lxj.xpopup.core), written from this app's dialog that extends it
 * (ListenListDialog): the implementation layout at full height along the left edge, or the right one when the
 * builder's popupPosition is Right.
 */
public class DrawerPopupView extends BasePopupView {

  public DrawerPopupView(Context context) {
    super(context);
    container.getLayoutParams().height = FrameLayout.LayoutParams.MATCH_PARENT;
  }

  @Override
  void beforeAttach() {
    ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity =
        popupInfo.popupPosition == PopupPosition.Right ? Gravity.END : Gravity.START;
  }
}
