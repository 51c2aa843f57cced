/*
 * Exposes the layout_empty_order_list layout as typed fields: the ConstraintLayout root, again as
 * layoutEmpty, plus loadview and tvTitle. The inflate path inflates unattached, optionally adds
 * the root to the parent, and then binds. bind checks the two children in a fixed order and raises
 * a NullPointerException naming the first missing ID.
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

public final class LayoutEmptyOrderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final AppCompatImageView loadview;

  @NonNull
  public final TextView tvTitle;

  private LayoutEmptyOrderListBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutEmptyOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the explicit addView that follows needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_empty_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyOrderListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup for layoutEmpty: it is the root cast to ConstraintLayout, so a root of any other
      // type fails here with ClassCastException before any ID is checked.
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

      return new LayoutEmptyOrderListBinding((ConstraintLayout) rootView, layoutEmpty, loadview,
          tvTitle);
    }
    // Resources.getResourceName gives the full name of the ID held in id, which is the last one
    // assigned before the failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
