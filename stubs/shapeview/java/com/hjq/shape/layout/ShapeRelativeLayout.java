package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import com.hjq.shape.builder.ShapeDrawableBuilder;

/**
 * Stand-in for ShapeView's ShapeRelativeLayout (com.hjq.shape.layout), written from this app's layouts and calls:
 * a plain RelativeLayout that draws its shape (ShapeDrawableBuilder) as its background.
 */
public class ShapeRelativeLayout extends RelativeLayout {
  private final ShapeDrawableBuilder shapeDrawableBuilder;

  public ShapeRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    shapeDrawableBuilder = new ShapeDrawableBuilder(this, attrs);
  }

  public ShapeDrawableBuilder getShapeDrawableBuilder() {
    return shapeDrawableBuilder;
  }
}
