/*
 * Binds the activity_material_details layout to a ConstraintLayout root and five typed children.
 * inflate builds the tree and passes its root to bind, which looks up each child by id in
 * declaration order. bind constructs the binding only when all five are found; otherwise it throws
 * NullPointerException with the missing id's resource name.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class ActivityMaterialDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * rvEnd and rvStart are both Guidelines, so the compiler cannot catch them being swapped in the
   * constructor call in bind; their order there must match the parameters.
   */
  @NonNull
  public final Guideline rvEnd;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Guideline rvStart;

  @NonNull
  public final AppCompatTextView tvPrice;

  private ActivityMaterialDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull Guideline rvEnd, @NonNull RecyclerView rvList,
      @NonNull Guideline rvStart, @NonNull AppCompatTextView tvPrice) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvEnd = rvEnd;
    this.rvList = rvList;
    this.rvStart = rvStart;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaterialDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the root is added to it afterwards
    // only if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_material_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_end;
      Guideline rvEnd = rootView.findViewById(id);
      if (rvEnd == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rv_start;
      Guideline rvStart = rootView.findViewById(id);
      if (rvStart == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // Casting rootView means bind also accepts an already inflated activity_material_details
      // root, but it throws ClassCastException for any root that is not a ConstraintLayout.
      return new ActivityMaterialDetailsBinding((ConstraintLayout) rootView, ivBack, rvEnd, rvList,
          rvStart, tvPrice);
    }
    // For example, a root lacking tv_price passes the first four lookups and arrives here with id
    // set to R.id.tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
