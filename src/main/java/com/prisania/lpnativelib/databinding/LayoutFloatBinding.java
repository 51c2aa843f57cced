/*
 * Binds the layout_float layout: a ConstraintLayout root also exposed as floatRoot, two
 * ImageFilterViews, an AppCompatTextView and a CardView. inflate creates the tree and passes its
 * root to bind. bind fetches the four children by ID in the order iv_control, iv_cover, tv_name,
 * view_bg and stops at the first missing one with a NullPointerException naming it. The holder
 * keeps the found views themselves, so later updates through its fields act on the inflated tree.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class LayoutFloatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout floatRoot;

  @NonNull
  public final ImageFilterView ivControl;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final CardView viewBg;

  private LayoutFloatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout floatRoot, @NonNull ImageFilterView ivControl,
      @NonNull ImageFilterView ivCover, @NonNull AppCompatTextView tvName,
      @NonNull CardView viewBg) {
    this.rootView = rootView;
    this.floatRoot = floatRoot;
    this.ivControl = ivControl;
    this.ivCover = ivCover;
    this.tvName = tvName;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; if attachToParent is true, the root is added to parent next, so
    // parent must not be null in that case.
    View root = inflater.inflate(R.layout.layout_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // floatRoot is the root view itself, so it and getRoot() are the same object and need no
      // lookup.
      ConstraintLayout floatRoot = (ConstraintLayout) rootView;
      id = R.id.iv_control;
      ImageFilterView ivControl = (ImageFilterView) rootView.findViewById(id);
      if (ivControl == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageFilterView ivCover = (ImageFilterView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = (AppCompatTextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_bg;
      CardView viewBg = (CardView) rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      return new LayoutFloatBinding((ConstraintLayout) rootView, floatRoot, ivControl, ivCover,
          tvName, viewBg);
    }
    // For example, when view_bg is absent the first three lookups pass, id is R.id.view_bg at the
    // break, and the message names view_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
