package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for XPopup's AttachPopupView (com.lxj.xpopup.core), written from this app's popup that extends it
 * (AttachAgePopupView): the implementation layout just below the builder's atView (above it when there is no room
 * below), offsetY away, at the view's left edge or centred on it (isCenterHorizontal), kept on screen.
 */
public class AttachPopupView extends BasePopupView {
  protected FrameLayout attachPopupContainer;

  public AttachPopupView(Context context) {
    super(context);
    attachPopupContainer = container;
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    View atView = popupInfo == null ? null : popupInfo.atView;
    if (atView == null) return;
    int[] at = new int[2];
    int[] self = new int[2];
    atView.getLocationInWindow(at);
    getLocationInWindow(self);
    int w = container.getMeasuredWidth();
    int h = container.getMeasuredHeight();
    int x = at[0] - self[0];
    if (popupInfo.isCenterHorizontal) x += (atView.getWidth() - w) / 2;
    x = Math.max(0, Math.min(x, getWidth() - w));
    int y = at[1] - self[1] + atView.getHeight() + popupInfo.offsetY;
    if (y + h > getHeight()) y = Math.max(0, at[1] - self[1] - popupInfo.offsetY - h);
    container.layout(x, y, x + w, y + h);
  }
}
