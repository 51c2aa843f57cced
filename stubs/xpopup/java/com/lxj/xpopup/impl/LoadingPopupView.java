package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Stand-in for XPopup's LoadingPopupView (com.lxj.xpopup.impl), written from this app's calls
 * (XPopup.Builder.asLoading in DlnaManager): a spinner with the given text under it, in the middle of the screen.
 */
public class LoadingPopupView extends CenterPopupView {

  public LoadingPopupView(Context context, CharSequence title) {
    super(context);
    float density = getResources().getDisplayMetrics().density;
    int pad = (int) (20 * density);
    LinearLayout box = new LinearLayout(context);
    box.setOrientation(LinearLayout.VERTICAL);
    box.setGravity(Gravity.CENTER);
    box.setPadding(pad, pad, pad, pad);
    GradientDrawable background = new GradientDrawable();
    background.setColor(0xCC333333);
    background.setCornerRadius(10 * density);
    box.setBackground(background);
    box.addView(new ProgressBar(context));
    if (!TextUtils.isEmpty(title)) {
      TextView text = new TextView(context);
      text.setText(title);
      text.setTextColor(Color.WHITE);
      text.setPadding(0, pad / 2, 0, 0);
      box.addView(text);
    }
    container.addView(box);
  }
}
