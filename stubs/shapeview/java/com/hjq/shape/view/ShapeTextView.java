package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.builder.TextColorBuilder;

/**
 * Stand-in for ShapeView's ShapeTextView (com.hjq.shape.view), written from this app's layouts and calls:
 * a plain AppCompatTextView that draws its shape (ShapeDrawableBuilder) as its background.
 */
public class ShapeTextView extends AppCompatTextView {
  private final ShapeDrawableBuilder shapeDrawableBuilder;
  private final TextColorBuilder textColorBuilder;

  public ShapeTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    shapeDrawableBuilder = new ShapeDrawableBuilder(this, attrs);
    textColorBuilder = new TextColorBuilder(this);
  }

  public ShapeDrawableBuilder getShapeDrawableBuilder() {
    return shapeDrawableBuilder;
  }

  public TextColorBuilder getTextColorBuilder() {
    return textColorBuilder;
  }
}
