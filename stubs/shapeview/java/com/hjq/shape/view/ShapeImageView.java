package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;
import com.hjq.shape.builder.ShapeDrawableBuilder;

/**
 * Stand-in for ShapeView's ShapeImageView (com.hjq.shape.view), written from this app's layouts and calls:
 * a plain AppCompatImageView that draws its shape (ShapeDrawableBuilder) as its background.
 */
public class ShapeImageView extends AppCompatImageView {

  public ShapeImageView(Context context) {
    this(context, null);
  }

  public ShapeImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    new ShapeDrawableBuilder(this, attrs);
  }
}
