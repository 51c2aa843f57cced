package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatRadioButton;
import com.hjq.shape.builder.ShapeDrawableBuilder;

/**
 * Stand-in for ShapeView's ShapeRadioButton (com.hjq.shape.view), written from this app's layouts and calls:
 * a plain AppCompatRadioButton that draws its shape (ShapeDrawableBuilder) as its background.
 */
public class ShapeRadioButton extends AppCompatRadioButton {

  public ShapeRadioButton(Context context) {
    this(context, null);
  }

  public ShapeRadioButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    new ShapeDrawableBuilder(this, attrs);
  }
}
