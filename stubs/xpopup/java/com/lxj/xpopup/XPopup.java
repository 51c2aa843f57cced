/*
 * Each Builder setter writes into the one PopupInfo the Builder holds, and asLoading and asConfirm
 * go through asCustom, which hands that same object to the popup rather than a copy, so setters
 * called afterwards still change it and popups made from one Builder share their options.
 */
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Stand-in for XPopup's entry point (com.lxj.xpopup.XPopup), written from this app's builder chains: the Builder
 * collects options into a PopupInfo and hands it to the popup it makes. Popups here are always views over the
 * activity, shown and hidden at once without animation, and never touch the system bars, so isViewMode,
 * isDestroyOnDismiss, hasStatusBar, hasNavigationBar, popupAnimation and animationDuration change nothing.
 */
public class XPopup {

  public static class Builder {
    private final PopupInfo popupInfo = new PopupInfo();
    private final Context context;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder dismissOnBackPressed(boolean dismiss) {
      popupInfo.isDismissOnBackPressed = dismiss;
      return this;
    }

    public Builder dismissOnTouchOutside(boolean dismiss) {
      popupInfo.isDismissOnTouchOutside = dismiss;
      return this;
    }

    public Builder autoDismiss(boolean autoDismiss) {
      popupInfo.autoDismiss = autoDismiss;
      return this;
    }

    public Builder hasShadowBg(boolean hasShadowBg) {
      popupInfo.hasShadowBg = hasShadowBg;
      return this;
    }

    public Builder atView(View atView) {
      popupInfo.atView = atView;
      return this;
    }

    public Builder offsetY(int offsetY) {
      popupInfo.offsetY = offsetY;
      return this;
    }

    public Builder isCenterHorizontal(boolean center) {
      popupInfo.isCenterHorizontal = center;
      return this;
    }

    public Builder borderRadius(float radius) {
      popupInfo.borderRadius = radius;
      return this;
    }

    public Builder borderRadius(int radius) {
      return borderRadius((float) radius);
    }

    public Builder popupPosition(PopupPosition position) {
      popupInfo.popupPosition = position;
      return this;
    }

    public Builder setPopupCallback(XPopupCallback callback) {
      popupInfo.xPopupCallback = callback;
      return this;
    }

    public Builder isViewMode(boolean viewMode) {
      return this;
    }

    public Builder isDestroyOnDismiss(boolean destroy) {
      return this;
    }

    public Builder hasStatusBar(boolean hasStatusBar) {
      return this;
    }

    public Builder hasNavigationBar(boolean hasNavigationBar) {
      return this;
    }

    public Builder popupAnimation(PopupAnimation animation) {
      return this;
    }

    public Builder animationDuration(int duration) {
      return this;
    }

    public BasePopupView asCustom(BasePopupView popupView) {
      popupView.popupInfo = popupInfo;
      return popupView;
    }

    public LoadingPopupView asLoading(CharSequence title) {
      return (LoadingPopupView) asCustom(new LoadingPopupView(context, title));
    }

    public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener listener) {
      return (ConfirmPopupView) asCustom(new ConfirmPopupView(context, title, content, listener));
    }
  }
}
