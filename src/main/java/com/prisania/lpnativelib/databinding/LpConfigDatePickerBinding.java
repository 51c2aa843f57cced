/*
 * Wraps a layout with a RelativeLayout root and exposes its one RecyclerView under
 * lp_date_recycler. inflate builds the tree from R.layout.lp_config_date_picker and passes it to
 * bind. bind checks that the recycler is present and throws, naming the id, if it is not.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class LpConfigDatePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView lpDateRecycler;

  /**
   * Private so that the recycler reference always comes from a successful lookup in bind.
   */
  private LpConfigDatePickerBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView lpDateRecycler) {
    this.rootView = rootView;
    this.lpDateRecycler = lpDateRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LpConfigDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root's layout params come from parent while attaching is done separately with addView, so
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static LpConfigDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lp_config_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only one lookup is made, so any failure names lp_date_recycler; a root that is not a
   * RelativeLayout fails the cast instead.
   */
  @NonNull
  public static LpConfigDatePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lp_date_recycler;
      RecyclerView lpDateRecycler = rootView.findViewById(id);
      if (lpDateRecycler == null) {
        break missingId;
      }

      return new LpConfigDatePickerBinding((RelativeLayout) rootView, lpDateRecycler);
    }
    // Maps the id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
