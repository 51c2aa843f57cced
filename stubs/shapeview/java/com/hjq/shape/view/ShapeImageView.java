package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for ShapeView's ShapeImageView (com.hjq.shape.view), written from this app's layouts and calls:
 * a plain AppCompatImageView.
 */
public class ShapeImageView extends AppCompatImageView {

  public ShapeImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
