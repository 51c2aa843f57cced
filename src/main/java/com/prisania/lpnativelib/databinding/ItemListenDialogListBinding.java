/*
 * Gives typed access to the item_listen_dialog_list layout, which has a RelativeLayout root.
 * inflate builds the layout, adds it to a parent if asked, and passes the root to bind. bind looks
 * up seven views by id, from item_root to tv_vip, and constructs the binding only when all of them
 * exist. All fields are final and are set once.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;

public final class ItemListenDialogListBinding implements ViewBinding {
  /**
   * Private root, exposed by getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeRelativeLayout itemRoot;

  @NonNull
  public final AppCompatImageView ivStatesIcon;

  @NonNull
  public final ShapeLinearLayout layoutDone;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final ShapeTextView tvIndex;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ShapeTextView tvVip;

  /**
   * Only bind calls this, after confirming that every view is non-null.
   */
  private ItemListenDialogListBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeRelativeLayout itemRoot, @NonNull AppCompatImageView ivStatesIcon,
      @NonNull ShapeLinearLayout layoutDone, @NonNull AppCompatTextView tvDuration,
      @NonNull ShapeTextView tvIndex, @NonNull AppCompatTextView tvTitle,
      @NonNull ShapeTextView tvVip) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.ivStatesIcon = ivStatesIcon;
    this.layoutDone = layoutDone;
    this.tvDuration = tvDuration;
    this.tvIndex = tvIndex;
    this.tvTitle = tvTitle;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListenDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListenDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but the attach is done by hand below.
    // attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.item_listen_dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListenDialogListBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // The seven lookups run in field order. The first null breaks out of the block with id set to
    // that view's id, so the views after it are not searched.
    missingId: {
      id = R.id.item_root;
      ShapeRelativeLayout itemRoot = rootView.findViewById(id);
      if (itemRoot == null) {
        break missingId;
      }

      id = R.id.iv_states_icon;
      AppCompatImageView ivStatesIcon = rootView.findViewById(id);
      if (ivStatesIcon == null) {
        break missingId;
      }

      id = R.id.layout_done;
      ShapeLinearLayout layoutDone = rootView.findViewById(id);
      if (layoutDone == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_index;
      ShapeTextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      ShapeTextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to pass; otherwise ClassCastException is
      // thrown.
      return new ItemListenDialogListBinding((RelativeLayout) rootView, itemRoot, ivStatesIcon,
          layoutDone, tvDuration, tvIndex, tvTitle, tvVip);
    }
    // Builds the message from the resource name; for example, a missing tv_vip is reported by a
    // name ending in id/tv_vip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
