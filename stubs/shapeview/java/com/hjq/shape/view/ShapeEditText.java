package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Stand-in for ShapeView's ShapeEditText (com.hjq.shape.view), written from this app's layouts and calls:
 * a plain AppCompatEditText.
 */
public class ShapeEditText extends AppCompatEditText {

  public ShapeEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
