package com.hjq.shape.builder;

import android.widget.TextView;

/**
 * Stand-in for ShapeView's text colour builder (com.hjq.shape), written from this app's calls
 * (textColorBuilder.setTextColor(...).intoTextColor()): the text colour of a ShapeTextView.
 */
public class TextColorBuilder {
  private final TextView view;
  private int textColor;

  public TextColorBuilder(TextView view) {
    this.view = view;
    textColor = view.getCurrentTextColor();
  }

  public TextColorBuilder setTextColor(int color) {
    textColor = color;
    return this;
  }

  public void intoTextColor() {
    view.setTextColor(textColor);
  }
}
