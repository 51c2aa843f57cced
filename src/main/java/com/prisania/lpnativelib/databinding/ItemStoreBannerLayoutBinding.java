/*
 * Binds the item_store_banner_layout layout: a FrameLayout root with one required ImageView.
 * inflate creates the tree and calls bind. bind finds view_banner_image and either returns the
 * binding or throws an exception naming that id.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class ItemStoreBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView viewBannerImage;

  private ItemStoreBannerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView viewBannerImage) {
    this.rootView = rootView;
    this.viewBannerImage = viewBannerImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the FrameLayout root's XML layout params are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true it must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.item_store_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreBannerLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // There is a single lookup, so any break here means view_banner_image was not found in the
    // root or its descendants.
    missingId: {
      id = R.id.view_banner_image;
      ImageView viewBannerImage = rootView.findViewById(id);
      if (viewBannerImage == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemStoreBannerLayoutBinding((FrameLayout) rootView, viewBannerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
