/*
 * Binds the activity_select_address layout to an object holding its root and six required
 * children. inflate builds the tree from the layout resource and passes the root to bind. bind
 * finds each child by ID and throws on the first missing one; otherwise it builds the object
 * through the private constructor.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;

public final class ActivitySelectAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ShapeLinearLayout layoutAdd;

  @NonNull
  public final ShapeRelativeLayout layoutList;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Space tag;

  @NonNull
  public final ShapeTextView tvDone;

  /**
   * Only bind calls this, with every view already found, so no field is ever null.
   */
  private ActivitySelectAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull ShapeLinearLayout layoutAdd,
      @NonNull ShapeRelativeLayout layoutList, @NonNull RecyclerView rvList, @NonNull Space tag,
      @NonNull ShapeTextView tvDone) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutAdd = layoutAdd;
    this.layoutList = layoutList;
    this.rvList = rvList;
    this.tag = tag;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; a given parent only supplies layout params. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_select_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in field order from rootView down its subtree. Example: if layout_list is
   * absent, the lookup stops there and rv_list, tag and tv_done are not searched.
   */
  @NonNull
  public static ActivitySelectAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_add;
      ShapeLinearLayout layoutAdd = rootView.findViewById(id);
      if (layoutAdd == null) {
        break missingId;
      }

      id = R.id.layout_list;
      ShapeRelativeLayout layoutList = rootView.findViewById(id);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tag;
      Space tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tv_done;
      ShapeTextView tvDone = rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if the layout's top element
      // is another type.
      return new ActivitySelectAddressBinding((ConstraintLayout) rootView, ivBack, layoutAdd,
          layoutList, rvList, tag, tvDone);
    }
    // id still holds the ID whose lookup failed, so the resource name names that one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
