/*
 * Binds an address list item whose root is a ShapeConstraintLayout containing an arrow icon, a
 * ShapeTextView and three AppCompatTextViews. bind finds each child by ID in a fixed order, stops
 * at the first one absent and throws with its resource name; otherwise it builds the binding. The
 * root is stored twice, privately for getRoot and publicly as root, and both point at the view
 * passed to bind.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

/**
 * A view holder for {@link ShapeConstraintLayout}.
 */
public final class ItemAddressLayoutBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  /**
   * Same object as the private rootView.
   */
  @NonNull
  public final ShapeConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final ShapeTextView tvDefault;

  @NonNull
  public final AppCompatTextView tvDetails;

  @NonNull
  public final AppCompatTextView tvReceive;

  private ItemAddressLayoutBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull ShapeConstraintLayout root,
      @NonNull AppCompatTextView tvAddress, @NonNull ShapeTextView tvDefault,
      @NonNull AppCompatTextView tvDetails, @NonNull AppCompatTextView tvReceive) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.root = root;
    this.tvAddress = tvAddress;
    this.tvDefault = tvDefault;
    this.tvDetails = tvDetails;
    this.tvReceive = tvReceive;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item's own root. When attachToParent is
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_address_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      // The cast happens between lookups. A root of another type therefore throws
      // ClassCastException once iv_arrow has been found, before any of the text views are checked.
      ShapeConstraintLayout root = (ShapeConstraintLayout) rootView;

      id = R.id.tv_address;
      AppCompatTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_default;
      ShapeTextView tvDefault = rootView.findViewById(id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_details;
      AppCompatTextView tvDetails = rootView.findViewById(id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      AppCompatTextView tvReceive = rootView.findViewById(id);
      if (tvReceive == null) {
        break missingId;
      }

      // The root is passed twice, filling both the private rootView and the public root.
      return new ItemAddressLayoutBinding((ShapeConstraintLayout) rootView, ivArrow, root,
          tvAddress, tvDefault, tvDetails, tvReceive);
    }
    // The id variable still holds the last ID tried, so if tv_default and tv_details are both
    // missing, only tv_default is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
