/*
 * Binds a layout with a ConstraintLayout root holding two plain views under top_bg and top_icon.
 * The inflate overloads build the tree from R.layout.view_header_layout and give it to bind. bind
 * looks up each id in turn and either builds the binding or throws, naming the first id it could
 * not find.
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

public final class ViewHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both view fields are typed as plain View, so any view class under top_bg or top_icon satisfies
   * the lookup.
   */
  @NonNull
  public final View topBg;

  @NonNull
  public final View topIcon;

  private ViewHeaderLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View topBg,
      @NonNull View topIcon) {
    this.rootView = rootView;
    this.topBg = topBg;
    this.topIcon = topIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is always done by addView after inflating with attach false; parent is still passed
   * so the root's layout params match it.
   */
  @NonNull
  public static ViewHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both ids are searched in the root's whole tree; the cast at the end throws ClassCastException
   * if the root is not a ConstraintLayout.
   */
  @NonNull
  public static ViewHeaderLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.top_bg;
      View topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.top_icon;
      View topIcon = rootView.findViewById(id);
      if (topIcon == null) {
        break missingId;
      }

      return new ViewHeaderLayoutBinding((ConstraintLayout) rootView, topBg, topIcon);
    }
    // With both views missing, top_bg is checked first and is the name that appears in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
