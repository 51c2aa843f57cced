package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for ShapeView's ShapeFrameLayout (com.hjq.shape.layout), written from this app's layouts and calls:
 * a plain FrameLayout.
 */
public class ShapeFrameLayout extends FrameLayout {

  public ShapeFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
