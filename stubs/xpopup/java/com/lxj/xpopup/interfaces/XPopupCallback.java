package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Stand-in for XPopup's XPopupCallback (com.lxj.xpopup.interfaces), written from this app's implementation
 * (util/XPopupCallbackImpl.kt). BasePopupView calls the lifecycle ones; this stand-in has no dragging and does not
 * watch the soft keyboard, so onDrag and onKeyBoardStateChanged are never called.
 */
public interface XPopupCallback {
  void onCreated(BasePopupView popupView);

  void beforeShow(BasePopupView popupView);

  void onShow(BasePopupView popupView);

  void onDismiss(BasePopupView popupView);

  void beforeDismiss(BasePopupView popupView);

  /** true when the callback has handled the back press itself. */
  boolean onBackPressed(BasePopupView popupView);

  void onClickOutside(BasePopupView popupView);

  void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft);

  void onKeyBoardStateChanged(BasePopupView popupView, int height);
}
