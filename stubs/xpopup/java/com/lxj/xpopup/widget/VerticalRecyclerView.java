package com.lxj.xpopup.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for XPopup's VerticalRecyclerView (com.lxj.xpopup.widget), written from this app's calls
 * (AttachAgePopupView, which gives it its layout manager): a list whose rows are parted by a thin line, dark or light.
 */
public class VerticalRecyclerView extends RecyclerView {
  private DividerItemDecoration divider;

  public VerticalRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setupDivider(boolean isDark) {
    if (divider != null) removeItemDecoration(divider);
    GradientDrawable line = new GradientDrawable();
    line.setColor(isDark ? 0xFF444444 : 0xFFEEEEEE);
    line.setSize(0, Math.max(1, (int) (0.5f * getResources().getDisplayMetrics().density)));
    divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
    divider.setDrawable(line);
    addItemDecoration(divider);
  }
}
