/*
 * Binds the material SKU layout: a ConstraintLayout with a back icon, a SKU RecyclerView and an
 * included empty-or-error layout. inflate feeds bind, which checks the children in the order
 * iv_back, layout_empty, rv_sku and throws with the resource name of the first one missing. The
 * included layout is wrapped in its own LayoutEmptyOrErrorBinding, so its inner views are reached
 * through layoutEmpty rather than directly.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

/**
 * A view holder for {@link ConstraintLayout}.
 */
public final class FragmentMaterialSkuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Nested binding over the included layout's root, built in bind from the view found under the
   * layout_empty ID.
   */
  @NonNull
  public final LayoutEmptyOrErrorBinding layoutEmpty;

  @NonNull
  public final RecyclerView rvSku;

  private FragmentMaterialSkuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull LayoutEmptyOrErrorBinding layoutEmpty,
      @NonNull RecyclerView rvSku) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutEmpty = layoutEmpty;
    this.rvSku = rvSku;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaterialSkuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_material_sku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialSkuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // Built as soon as the include is found and before rv_sku is checked. Any error raised by
      // the nested bind leaves through this call, not through the missing-ID path below.
      LayoutEmptyOrErrorBinding binding$layoutEmpty = LayoutEmptyOrErrorBinding.bind(layoutEmpty);

      id = R.id.rv_sku;
      RecyclerView rvSku = rootView.findViewById(id);
      if (rvSku == null) {
        break missingId;
      }

      return new FragmentMaterialSkuBinding((ConstraintLayout) rootView, ivBack, binding$layoutEmpty,
          rvSku);
    }
    // Reports whichever of the three IDs failed last, for example id/rv_sku when only the list is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
