/*
 * Holds typed references to four views of a layout whose root is a RelativeLayout: a back image, a
 * loading image and two RelativeLayout containers. Both inflate overloads build the tree from
 * R.layout.local_simple_layout and pass it to bind, which looks up the four ids in order and
 * throws on the first one that is missing. Only a complete set of views reaches the private
 * constructor.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class LocalSimpleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Typed as plain ImageView, so any ImageView subclass under iv_loading satisfies the lookup.
   */
  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final RelativeLayout surfaceContainer;

  @NonNull
  public final RelativeLayout thumb;

  /**
   * Private; bind is the only caller and passes only views that were found.
   */
  private LocalSimpleLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull ImageView ivLoading,
      @NonNull RelativeLayout surfaceContainer, @NonNull RelativeLayout thumb) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLoading = ivLoading;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from parent, but attaching is left to addView, so a null parent is allowed
   * only when attachToParent is false.
   */
  @NonNull
  public static LocalSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.local_simple_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to RelativeLayout after the lookups, so it must be one even if every child id
   * is present.
   */
  @NonNull
  public static LocalSimpleLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each findViewById, so a null result leaves id naming the absent view; with
    // both iv_loading and thumb missing, the error names iv_loading.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.surface_container;
      RelativeLayout surfaceContainer = rootView.findViewById(id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.thumb;
      RelativeLayout thumb = rootView.findViewById(id);
      if (thumb == null) {
        break missingId;
      }

      return new LocalSimpleLayoutBinding((RelativeLayout) rootView, ivBack, ivLoading,
          surfaceContainer, thumb);
    }
    // Converts the id to its resource name for the message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
