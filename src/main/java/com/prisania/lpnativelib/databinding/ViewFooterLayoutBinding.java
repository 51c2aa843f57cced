/*
 * Binds a layout with a ConstraintLayout root holding two plain views, bg_a and bg_b. The inflate
 * overloads build the tree from R.layout.view_footer_layout and pass it to bind. bind looks up
 * both ids in order, throwing with the name of the first one it cannot find. A binding therefore
 * always holds both views.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class ViewFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class placed under bg_a satisfies the lookup.
   */
  @NonNull
  public final View bgA;

  @NonNull
  public final View bgB;

  private ViewFooterLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bgA,
      @NonNull View bgB) {
    this.rootView = rootView;
    this.bgA = bgA;
    this.bgB = bgB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root takes its layout params from parent while addView does the attaching, so parent must
   * be non-null when attachToParent is true.
   */
  @NonNull
  public static ViewFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and its descendants for both ids; the root must itself be a
   * ConstraintLayout for the final cast.
   */
  @NonNull
  public static ViewFooterLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bg_a;
      View bgA = rootView.findViewById(id);
      if (bgA == null) {
        break missingId;
      }

      id = R.id.bg_b;
      View bgB = rootView.findViewById(id);
      if (bgB == null) {
        break missingId;
      }

      return new ViewFooterLayoutBinding((ConstraintLayout) rootView, bgA, bgB);
    }
    // If only bg_b is missing, id still holds bg_b here and getResourceName turns it into its name
    // for the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
