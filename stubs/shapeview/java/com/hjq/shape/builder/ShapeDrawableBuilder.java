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
 * Shape* view, drawn as a GradientDrawable background. It starts from the view's shape_* attributes, and takes a
 * plain colour background as its solid colour when none is given.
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
    boolean styled = a.getIndexCount() > 0;
    solidColor = a.getColor(R.styleable.ShapeView_shape_solidColor, solidColor);
    strokeColor = a.getColor(R.styleable.ShapeView_shape_strokeColor, 0);
    strokeWidth = a.getDimensionPixelSize(R.styleable.ShapeView_shape_strokeWidth, 0);
    float radius = a.getDimension(R.styleable.ShapeView_shape_radius, 0f);
    a.recycle();
    java.util.Arrays.fill(radii, radius);
    if (styled) intoBackground();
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
