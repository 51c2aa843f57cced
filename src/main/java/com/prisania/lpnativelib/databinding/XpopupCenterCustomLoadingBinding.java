/*
 * Binds a loading layout whose ShapeLinearLayout root holds a progress bar, an image view and a
 * title text view. The inflate overloads create the layout detached or attached to a parent and
 * then call bind. bind resolves the three children by ID in the order loadProgress, loadview,
 * tv_title, and throws with the resource name of the first one missing.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class XpopupCenterCustomLoadingBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ProgressBar loadProgress;

  @NonNull
  public final AppCompatImageView loadview;

  @NonNull
  public final TextView tvTitle;

  private XpopupCenterCustomLoadingBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ProgressBar loadProgress, @NonNull AppCompatImageView loadview,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.loadProgress = loadProgress;
    this.loadview = loadview;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupCenterCustomLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupCenterCustomLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. When attaching, parent
    // must be non-null for addView below.
    View root = inflater.inflate(R.layout._xpopup_center_custom_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupCenterCustomLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A view with this ID that is not a ProgressBar throws ClassCastException at this assignment
      // instead of reaching the missing-view path.
      id = R.id.loadProgress;
      ProgressBar loadProgress = rootView.findViewById(id);
      if (loadProgress == null) {
        break missingId;
      }

      id = R.id.loadview;
      AppCompatImageView loadview = rootView.findViewById(id);
      if (loadview == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a ShapeLinearLayout. Binding a different root type throws
      // ClassCastException after all three lookups succeed.
      return new XpopupCenterCustomLoadingBinding((ShapeLinearLayout) rootView, loadProgress,
          loadview, tvTitle);
    }
    // Uses the ID left in id when the block was broken out of, so the message names the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
