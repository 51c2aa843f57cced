/*
 * Binds the activity_store layout, whose only bound view is its FrameLayout root. inflate builds
 * the tree and passes it to bind, which does no ID lookups at all.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class ActivityStoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the very same view as rootView, so getRoot and this field return one object.
   */
  @NonNull
  public final FrameLayout containView;

  private ActivityStoreBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout containView) {
    this.rootView = rootView;
    this.containView = containView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreBinding bind(@NonNull View rootView) {
    // Explicit null check, since no lookup runs here to fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is used as the container; the cast throws ClassCastException if it is not a
    // FrameLayout.
    FrameLayout containView = (FrameLayout) rootView;

    return new ActivityStoreBinding((FrameLayout) rootView, containView);
  }
}
