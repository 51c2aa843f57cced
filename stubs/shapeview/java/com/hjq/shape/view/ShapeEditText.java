package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;
import com.hjq.shape.builder.ShapeDrawableBuilder;

/**
 * Stand-in for ShapeView's ShapeEditText (com.hjq.shape.view), written from this app's layouts and calls:
 * a plain AppCompatEditText that draws its shape (ShapeDrawableBuilder) as its background.
 */
public class ShapeEditText extends AppCompatEditText {

  public ShapeEditText(Context context) {
    this(context, null);
  }

  public ShapeEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    new ShapeDrawableBuilder(this, attrs);
  }
}
