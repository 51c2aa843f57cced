/*
 * Wraps the item_level_info_tab layout with typed fields for its two FrameLayouts and two
 * TextViews. The inflate overloads create the view tree and pass its root to bind. bind resolves
 * the four ids in turn and then either builds an unchanging binding or throws an exception naming
 * the first id it could not find.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class ItemLevelInfoTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout selected;

  @NonNull
  public final TextView tvSelected;

  @NonNull
  public final TextView tvUnselected;

  @NonNull
  public final FrameLayout unselected;

  private ItemLevelInfoTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout selected, @NonNull TextView tvSelected, @NonNull TextView tvUnselected,
      @NonNull FrameLayout unselected) {
    this.rootView = rootView;
    this.selected = selected;
    this.tvSelected = tvSelected;
    this.tvUnselected = tvUnselected;
    this.unselected = unselected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelInfoTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevelInfoTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the attach happens below. In that
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.item_level_info_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelInfoTabBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // The checks run in the order selected, tv_selected, tv_unselected, unselected. If only
    // unselected is present, the error names selected.
    missingId: {
      id = R.id.selected;
      FrameLayout selected = rootView.findViewById(id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.tv_selected;
      TextView tvSelected = rootView.findViewById(id);
      if (tvSelected == null) {
        break missingId;
      }

      id = R.id.tv_unselected;
      TextView tvUnselected = rootView.findViewById(id);
      if (tvUnselected == null) {
        break missingId;
      }

      id = R.id.unselected;
      FrameLayout unselected = rootView.findViewById(id);
      if (unselected == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemLevelInfoTabBinding((ConstraintLayout) rootView, selected, tvSelected,
          tvUnselected, unselected);
    }
    // Reached only through a break, when id holds the id of the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
