/*
 * Holds typed views of the item_order_layout layout, which has a ShapeConstraintLayout root. Both
 * inflate overloads end in bind. bind resolves seven ids, from dash_line to tv_status_describe in
 * that order, and passes the results to the private constructor. If one is absent, it throws an
 * exception naming that id. The fields are final, so a binding keeps referring to the views found
 * when it was made.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

public final class ItemOrderLayoutBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot with its ShapeConstraintLayout type.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeLinearLayout dashLine;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final AppCompatTextView tvDescribe;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final ShapeTextView tvStatusDescribe;

  /**
   * Reachable only from bind, once all seven views have been found.
   */
  private ItemOrderLayoutBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeLinearLayout dashLine, @NonNull ImageFilterView ivCover,
      @NonNull AppCompatTextView tvDescribe, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvStatus,
      @NonNull ShapeTextView tvStatusDescribe) {
    this.rootView = rootView;
    this.dashLine = dashLine;
    this.ivCover = ivCover;
    this.tvDescribe = tvDescribe;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
    this.tvStatusDescribe = tvStatusDescribe;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and its XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; the attach is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Each step stores the id before searching, so the code after the block knows which one
    // failed. A layout missing both tv_price and tv_status reports tv_price, because it is checked
    // first.
    missingId: {
      id = R.id.dash_line;
      ShapeLinearLayout dashLine = rootView.findViewById(id);
      if (dashLine == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageFilterView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      AppCompatTextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_describe;
      ShapeTextView tvStatusDescribe = rootView.findViewById(id);
      if (tvStatusDescribe == null) {
        break missingId;
      }

      // Reached only when all views exist; the root must be a ShapeConstraintLayout or the cast
      // throws ClassCastException.
      return new ItemOrderLayoutBinding((ShapeConstraintLayout) rootView, dashLine, ivCover,
          tvDescribe, tvName, tvPrice, tvStatus, tvStatusDescribe);
    }
    // Reached only on a break; the NullPointerException carries the resource name of the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
