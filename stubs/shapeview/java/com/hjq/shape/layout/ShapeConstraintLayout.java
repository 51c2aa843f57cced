package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.hjq.shape.builder.ShapeDrawableBuilder;

/**
 * Stand-in for ShapeView's ShapeConstraintLayout (com.hjq.shape.layout), written from this app's layouts and calls:
 * a plain ConstraintLayout that draws its shape (ShapeDrawableBuilder) as its background.
 */
public class ShapeConstraintLayout extends ConstraintLayout {
  private final ShapeDrawableBuilder shapeDrawableBuilder;

  public ShapeConstraintLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    shapeDrawableBuilder = new ShapeDrawableBuilder(this, attrs);
  }

  public ShapeDrawableBuilder getShapeDrawableBuilder() {
    return shapeDrawableBuilder;
  }
}
