package com.hjq.shape.builder;

import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import com.hjq.shape.R;

/**
 * Stand-in for ShapeView's shape builder (com.hjq.shape), written from this app's calls (shapeDrawableBuilder
 * .setSolidColor / setStrokeColor / setRadius ... .intoBackground()): the solid colour, stroke and corners of a
 * Shape* view, drawn as a GradientDrawable background. It takes the stroke's width from the view's
 * shape_strokeWidth attribute, and a plain colour background as its solid colour.
 */
public class ShapeDrawableBuilder {
  private final View view;
  private int solidColor;
  private int strokeColor;
  private int strokeWidth;
  private final float[] radii = new float[8];

  public ShapeDrawableBuilder(View view, AttributeSet attrs) {
    this.view = view;
    if (view.getBackground() instanceof ColorDrawable) solidColor = ((ColorDrawable) view.getBackground()).getColor();
    TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.ShapeView);
    strokeWidth = a.getDimensionPixelSize(R.styleable.ShapeView_shape_strokeWidth, 0);
    a.recycle();
  }

  public ShapeDrawableBuilder setSolidColor(int color) {
    solidColor = color;
    return this;
  }

  public ShapeDrawableBuilder setStrokeColor(int color) {
    strokeColor = color;
    return this;
  }

  public ShapeDrawableBuilder setRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
    radii[0] = radii[1] = topLeft;
    radii[2] = radii[3] = topRight;
    radii[4] = radii[5] = bottomRight;
    radii[6] = radii[7] = bottomLeft;
    return this;
  }

  public void intoBackground() {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setColor(solidColor);
    drawable.setStroke(strokeWidth, strokeColor);
    drawable.setCornerRadii(radii.clone());
    view.setBackground(drawable);
  }
}
