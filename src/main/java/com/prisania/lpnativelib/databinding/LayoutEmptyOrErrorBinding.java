/*
 * Holds the views of the layout_empty_or_error layout: its ConstraintLayout root, published again
 * as layoutEmpty, an image view named loadview and a title TextView. Both inflate overloads end in
 * bind, which resolves loadview and then tv_title. If either is absent, bind stops with a
 * NullPointerException that carries that view's resource name.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class LayoutEmptyOrErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final AppCompatImageView loadview;

  @NonNull
  public final TextView tvTitle;

  private LayoutEmptyOrErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutEmpty, @NonNull AppCompatImageView loadview,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.loadview = loadview;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyOrErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyOrErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here only shapes the root's layout parameters; the view joins the parent
    // solely through the addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_empty_or_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyOrErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as layoutEmpty, so only two IDs are checked; hiding or showing
      // layoutEmpty acts on the whole inflated tree.
      ConstraintLayout layoutEmpty = (ConstraintLayout) rootView;
      id = R.id.loadview;
      AppCompatImageView loadview = (AppCompatImageView) rootView.findViewById(id);
      if (loadview == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutEmptyOrErrorBinding((ConstraintLayout) rootView, layoutEmpty, loadview,
          tvTitle);
    }
    // If loadview is missing, id still holds R.id.loadview here and the message names loadview;
    // tv_title is never looked up in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
