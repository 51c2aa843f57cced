package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatButton;

/**
 * Stand-in for ShapeView's ShapeButton (com.hjq.shape.view), written from this app's layouts and calls:
 * a plain AppCompatButton.
 */
public class ShapeButton extends AppCompatButton {

  public ShapeButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
