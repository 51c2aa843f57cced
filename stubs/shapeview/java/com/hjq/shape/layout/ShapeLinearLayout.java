package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import com.hjq.shape.builder.ShapeDrawableBuilder;

/**
 * Stand-in for ShapeView's ShapeLinearLayout (com.hjq.shape.layout), written from this app's layouts and calls:
 * a plain LinearLayout that draws its shape (ShapeDrawableBuilder) as its background.
 */
public class ShapeLinearLayout extends LinearLayout {
  private final ShapeDrawableBuilder shapeDrawableBuilder;

  public ShapeLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    shapeDrawableBuilder = new ShapeDrawableBuilder(this, attrs);
  }

  public ShapeDrawableBuilder getShapeDrawableBuilder() {
    return shapeDrawableBuilder;
  }
}
