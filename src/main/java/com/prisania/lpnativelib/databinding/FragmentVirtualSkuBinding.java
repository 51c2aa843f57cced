/*
 * Binds the virtual SKU layout, whose outer view is a ConstraintLayout containing a
 * NestedScrollView with the ID root_view. bind looks up seven children in a fixed order (four
 * image views, the content ConstraintLayout, the scroll view and the image RecyclerView) and
 * throws with the resource name of the first one absent. The names are easy to misread: getRoot
 * returns the outer ConstraintLayout held in rootLayout, while the public rootView field is the
 * inner scroll view.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

/**
 * A view holder for {@link ConstraintLayout}.
 */
public final class FragmentVirtualSkuBinding implements ViewBinding {
  /**
   * Outer layout root returned by getRoot. It is a different object from the public rootView field
   * below.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivMaterial;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final ConstraintLayout layoutContent;

  /**
   * A descendant found by the root_view ID, not the layout root. Code that needs the outermost
   * view must call getRoot instead.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvImage;

  private FragmentVirtualSkuBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivMaterial,
      @NonNull AppCompatImageView ivMenu, @NonNull AppCompatImageView ivTop,
      @NonNull ConstraintLayout layoutContent, @NonNull NestedScrollView rootView,
      @NonNull RecyclerView rvImage) {
    this.rootLayout = rootLayout;
    this.ivBack = ivBack;
    this.ivMaterial = ivMaterial;
    this.ivMenu = ivMenu;
    this.ivTop = ivTop;
    this.layoutContent = layoutContent;
    this.rootView = rootView;
    this.rvImage = rvImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentVirtualSkuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root. Adding it to parent is
    // done by hand below and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_virtual_sku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualSkuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_material;
      AppCompatImageView ivMaterial = rootView.findViewById(id);
      if (ivMaterial == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      AppCompatImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_top;
      AppCompatImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.root_view;
      // The trailing underscore separates this scroll view from the rootView parameter, which is
      // the outer view. The constructor receives the parameter first and this variable sixth, so
      // swapping them would swap the two roots.
      NestedScrollView rootView_ = rootView.findViewById(id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = rootView.findViewById(id);
      if (rvImage == null) {
        break missingId;
      }

      // The parameter is cast to ConstraintLayout only here, after all seven lookups succeed. A
      // root of another type throws ClassCastException instead of the missing-ID error.
      return new FragmentVirtualSkuBinding((ConstraintLayout) rootView, ivBack, ivMaterial, ivMenu,
          ivTop, layoutContent, rootView_, rvImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
