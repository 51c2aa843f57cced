/*
 * Binds the item_listen_countdown layout, whose root is itself the only bound view, a
 * ShapeTextView. bind does no child lookup. It casts the given view and stores it as both the root
 * and tvName.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.hjq.shape.view.ShapeTextView;

public final class ItemListenCountdownBinding implements ViewBinding {
  @NonNull
  private final ShapeTextView rootView;

  @NonNull
  public final ShapeTextView tvName;

  private ItemListenCountdownBinding(@NonNull ShapeTextView rootView,
      @NonNull ShapeTextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ShapeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListenCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListenCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_listen_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListenCountdownBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what stops a null view from ending up in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvName and rootView are the same object; a view of any other type makes this cast throw
    // ClassCastException.
    ShapeTextView tvName = (ShapeTextView) rootView;

    return new ItemListenCountdownBinding((ShapeTextView) rootView, tvName);
  }
}
