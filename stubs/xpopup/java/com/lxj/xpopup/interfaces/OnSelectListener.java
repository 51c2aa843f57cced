package com.lxj.xpopup.interfaces;

/**
 * Stand-in for XPopup's OnSelectListener (com.lxj.xpopup.interfaces), written from this app's calls
 * (AttachAgePopupView): the row picked in a list popup.
 */
public interface OnSelectListener {
  void onSelect(int position, String text);
}
