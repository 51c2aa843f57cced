/*
 * Binds the layout_empty_address layout, whose ConstraintLayout root is also exposed as the public
 * field layoutEmpty, plus an AppCompatImageView and a TextView. inflate inflates the layout and
 * hands it to bind, which checks the two child IDs in order and throws a NullPointerException
 * naming the first one it cannot find.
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

public final class LayoutEmptyAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final AppCompatImageView loadview;

  @NonNull
  public final TextView tvTitle;

  private LayoutEmptyAddressBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutEmptyAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; with attachToParent true, parent must not be null because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.layout_empty_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layoutEmpty is the root itself, not a lookup, so it cannot be missing; getRoot() and
      // layoutEmpty return the same object.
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

      // Only reached after both lookups succeed; the root is cast to ConstraintLayout and passed
      // as both rootView and layoutEmpty.
      return new LayoutEmptyAddressBinding((ConstraintLayout) rootView, layoutEmpty, loadview,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
