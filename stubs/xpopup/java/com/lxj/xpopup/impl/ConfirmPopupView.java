/*
 * Builds its views in the constructor, with no layout resource for show() to inflate: a white box
 * padded 16dp, holding a bold title, a grey message and right-aligned cancel and confirm buttons.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Stand-in for XPopup's confirm popup (com.lxj.xpopup.impl), written from this app's call
 * (XPopup.Builder.asConfirm in LoginActivity): a title, a message, "cancel" which dismisses and "confirm" which
 * calls the listener and then dismisses unless the builder's autoDismiss is false.
 */
public class ConfirmPopupView extends CenterPopupView {

  public ConfirmPopupView(Context context, CharSequence title, CharSequence content, OnConfirmListener listener) {
    super(context);
    int pad = (int) (16 * getResources().getDisplayMetrics().density);
    LinearLayout box = new LinearLayout(context);
    box.setOrientation(LinearLayout.VERTICAL);
    box.setPadding(pad, pad, pad, pad);
    box.setBackgroundColor(Color.WHITE);
    TextView titleView = new TextView(context);
    titleView.setText(title);
    titleView.setTypeface(Typeface.DEFAULT_BOLD);
    titleView.setTextColor(Color.BLACK);
    TextView contentView = new TextView(context);
    contentView.setText(content);
    contentView.setTextColor(Color.DKGRAY);
    contentView.setPadding(0, pad, 0, pad);
    LinearLayout buttons = new LinearLayout(context);
    buttons.setGravity(Gravity.END);
    Button cancel = new Button(context);
    cancel.setText("取消");
    cancel.setOnClickListener(v -> dismiss());
    Button confirm = new Button(context);
    confirm.setText("确定");
    confirm.setOnClickListener(v -> {
      if (listener != null) listener.onConfirm();
      if (popupInfo.autoDismiss) dismiss();
    });
    buttons.addView(cancel);
    buttons.addView(confirm);
    box.addView(titleView);
    box.addView(contentView);
    box.addView(buttons);
    container.addView(box);
  }
}
