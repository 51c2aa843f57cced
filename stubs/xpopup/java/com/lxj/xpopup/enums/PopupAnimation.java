package com.lxj.xpopup.enums;

/**
 * Stand-in for XPopup's PopupAnimation (com.lxj.xpopup.enums), written from this app's calls: the app only ever
 * asks for no animation, which is how this stand-in shows every popup.
 */
public enum PopupAnimation {
  NoAnimation
}
