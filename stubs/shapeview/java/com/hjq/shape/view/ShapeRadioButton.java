package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * Stand-in for ShapeView's ShapeRadioButton (com.hjq.shape.view), written from this app's layouts and calls:
 * a plain AppCompatRadioButton.
 */
public class ShapeRadioButton extends AppCompatRadioButton {

  public ShapeRadioButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
