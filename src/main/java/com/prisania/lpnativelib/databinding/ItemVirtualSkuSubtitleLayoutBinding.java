/*
 * Holds the ConstraintLayout root of the item_virtual_sku_subtitle_layout layout and exposes no
 * child views, so bind does no ID lookups; inflate inflates the layout, optionally attaches it and
 * passes it to bind.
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

import java.util.Objects;

public final class ItemVirtualSkuSubtitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemVirtualSkuSubtitleLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVirtualSkuSubtitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVirtualSkuSubtitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_virtual_sku_subtitle_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVirtualSkuSubtitleLayoutBinding bind(@NonNull View rootView) {
    // The only check in bind: a null root fails here with the message rootView, and a root that is
    // not a ConstraintLayout fails on the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new ItemVirtualSkuSubtitleLayoutBinding((ConstraintLayout) rootView);
  }
}
