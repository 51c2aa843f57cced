/*
 * Binds the placeholder layout, whose only required child is the view with id bg, to a typed
 * holder. inflate creates the tree and passes it to bind, which checks that child and the root
 * type.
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

public final class ActivityPlaceHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  private ActivityPlaceHolderBinding(@NonNull ConstraintLayout rootView, @NonNull View bg) {
    this.rootView = rootView;
    this.bg = bg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaceHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaceHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params come from parent; attachToParent
    // true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_place_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaceHolderBinding bind(@NonNull View rootView) {
    int id = R.id.bg;
    View bg = rootView.findViewById(id);
    // With only one view to check, no labeled block is needed, and the failure is reported
    // directly by its resource name.
    if (bg == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityPlaceHolderBinding((ConstraintLayout) rootView, bg);
  }
}
