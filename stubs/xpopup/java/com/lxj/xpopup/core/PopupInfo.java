package com.lxj.xpopup.core;

import android.view.View;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Stand-in for XPopup's PopupInfo (com.lxj.xpopup.core), written from this app's calls: the options an
 * XPopup.Builder gives the popups it makes (AttachAgePopupView reads isDarkTheme and borderRadius).
 */
public class PopupInfo {
  public boolean isDismissOnBackPressed = true;
  public boolean isDismissOnTouchOutside = true;
  public boolean autoDismiss = true;
  public boolean hasShadowBg = true;
  public boolean isDarkTheme;
  public boolean isCenterHorizontal;
  public float borderRadius;
  public int offsetY;
  public View atView;
  public PopupPosition popupPosition;
  public XPopupCallback xPopupCallback;
}
