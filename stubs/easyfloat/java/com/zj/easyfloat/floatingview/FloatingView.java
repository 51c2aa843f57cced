package com.zj.easyfloat.floatingview;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for EasyFloat's FloatingView (com.zj.easyfloat.floatingview), written from this app's calls
 * (service/FloatService.kt, AccountFragment): holds the one floating view and attaches it to an activity's content
 * view, with the given layout params, or detaches it. Changes to the views run on the main thread.
 */
public class FloatingView {
  private static final FloatingView INSTANCE = new FloatingView();
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private FloatingMagnetView view;
  private FrameLayout.LayoutParams layoutParams;

  public static FloatingView get() {
    return INSTANCE;
  }

  public FloatingMagnetView getView() {
    return view;
  }

  public FloatingView customView(FloatingMagnetView view) {
    this.view = view;
    return this;
  }

  public FloatingView layoutParams(FrameLayout.LayoutParams params) {
    layoutParams = params;
    if (view != null) {
      FloatingMagnetView v = view;
      onMain(() -> v.setLayoutParams(params));
    }
    return this;
  }

  /** The app only turns dragging off, and the view never drags. */
  public FloatingView dragEnable(boolean dragEnable) {
    return this;
  }

  /** Puts the view on the activity's content view (moving it off any other parent). */
  public FloatingView attach(Activity activity) {
    FloatingMagnetView v = view;
    if (v == null) return this;
    onMain(() -> {
      ViewGroup content = activity.findViewById(android.R.id.content);
      if (content == null || v.getParent() == content) return;
      if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
      content.addView(v, layoutParams);
    });
    return this;
  }

  /** Takes the view off the activity's content view if it is there. */
  public FloatingView detach(Activity activity) {
    FloatingMagnetView v = view;
    if (v == null) return this;
    onMain(() -> {
      ViewGroup content = activity.findViewById(android.R.id.content);
      if (content != null && v.getParent() == content) content.removeView(v);
    });
    return this;
  }

  /** Takes the view off wherever it is and forgets it. */
  public FloatingView remove() {
    FloatingMagnetView v = view;
    view = null;
    if (v != null) {
      onMain(() -> {
        if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
      });
    }
    return this;
  }

  private void onMain(Runnable action) {
    if (Looper.myLooper() == Looper.getMainLooper()) action.run();
    else mainHandler.post(action);
  }
}
