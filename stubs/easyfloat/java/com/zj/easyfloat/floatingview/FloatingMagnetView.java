package com.zj.easyfloat.floatingview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for EasyFloat's FloatingMagnetView (com.zj.easyfloat.floatingview), written from this app's calls
 * (service/FloatService.kt): the floating view's frame. When dragging is on, a finger moves it, and on release it
 * sticks to the nearer side of its parent; when off, it stays where its layout params put it.
 */
public class FloatingMagnetView extends FrameLayout {
  private boolean dragEnable = true;
  private float startX;
  private float startY;
  private float startTranslationX;
  private float startTranslationY;

  public FloatingMagnetView(Context context) {
    super(context);
  }

  void setDragEnable(boolean dragEnable) {
    this.dragEnable = dragEnable;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    if (!dragEnable) return false;
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) start(event);
    // a finger that moves past the touch slop drags the view; a tap stays with the children
    return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.hypot(event.getRawX() - startX,
        event.getRawY() - startY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!dragEnable) return super.onTouchEvent(event);
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        start(event);
        break;
      case MotionEvent.ACTION_MOVE:
        setTranslationX(startTranslationX + event.getRawX() - startX);
        setTranslationY(startTranslationY + event.getRawY() - startY);
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        View parent = (View) getParent();
        if (parent != null) {
          // move to whichever side edge of the parent is nearer
          float centre = getLeft() + getTranslationX() + getWidth() / 2f;
          setTranslationX(centre < parent.getWidth() / 2f ? -getLeft() : parent.getWidth() - getWidth() - getLeft());
        }
        break;
      default:
        break;
    }
    return true;
  }

  private void start(MotionEvent event) {
    startX = event.getRawX();
    startY = event.getRawY();
    startTranslationX = getTranslationX();
    startTranslationY = getTranslationY();
  }
}
