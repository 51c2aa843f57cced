package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatButton;
import com.hjq.shape.builder.ShapeDrawableBuilder;

/**
 * Stand-in for ShapeView's ShapeButton (com.hjq.shape.view), written from this app's layouts and calls:
 * a plain AppCompatButton that draws its shape (ShapeDrawableBuilder) as its background.
 */
public class ShapeButton extends AppCompatButton {

  public ShapeButton(Context context) {
    this(context, null);
  }

  public ShapeButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    new ShapeDrawableBuilder(this, attrs);
  }
}
