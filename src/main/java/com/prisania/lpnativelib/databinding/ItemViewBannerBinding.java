/*
 * Wraps the view tree of the item_view_banner layout so callers reach its FrameLayout root and its
 * ImageFilterView child through typed fields instead of lookups. Both inflate overloads inflate
 * the layout and pass the root to bind. bind finds the child by ID once and builds the holder, and
 * a missing child ends in a NullPointerException that names the absent ID.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class ItemViewBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageFilterView viewBannerImage;

  private ItemViewBannerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageFilterView viewBannerImage) {
    this.rootView = rootView;
    this.viewBannerImage = viewBannerImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; attaching is
    // done by hand below, which requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_view_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_banner_image;
      ImageFilterView viewBannerImage = (ImageFilterView) rootView.findViewById(id);
      if (viewBannerImage == null) {
        break missingId;
      }

      return new ItemViewBannerBinding((FrameLayout) rootView, viewBannerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
