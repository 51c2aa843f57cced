package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.hjq.shape.builder.ShapeDrawableBuilder;

/**
 * Stand-in for ShapeView's ShapeFrameLayout (com.hjq.shape.layout), written from this app's layouts and calls:
 * a plain FrameLayout that draws its shape (ShapeDrawableBuilder) as its background.
 */
public class ShapeFrameLayout extends FrameLayout {

  public ShapeFrameLayout(Context context) {
    this(context, null);
  }

  public ShapeFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    new ShapeDrawableBuilder(this, attrs);
  }
}
