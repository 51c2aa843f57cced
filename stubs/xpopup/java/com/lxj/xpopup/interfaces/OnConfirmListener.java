package com.lxj.xpopup.interfaces;

/**
 * Stand-in for XPopup's OnConfirmListener (com.lxj.xpopup.interfaces), written from this app's calls
 * (XPopup.Builder.asConfirm in LoginActivity): the confirm button of a confirm popup.
 */
public interface OnConfirmListener {
  void onConfirm();
}
