package com.lxj.xpopup.enums;

/**
 * Stand-in for XPopup's PopupPosition (com.lxj.xpopup.enums), written from this app's calls: the side a drawer
 * popup opens at (Left unless the builder says otherwise).
 */
public enum PopupPosition {
  Left,
  Right
}
