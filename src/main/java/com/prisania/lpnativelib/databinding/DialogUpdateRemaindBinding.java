/*
 * Binds the dialog_update_remaind layout: two Button views and one text view, found under a
 * ConstraintLayout root, are kept in final fields. Either inflate overload inflates the layout and
 * ends in bind, and bind checks that each view exists before calling the private constructor.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.hjq.shape.view.ShapeTextView;

public final class DialogUpdateRemaindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnUpdateNow;

  @NonNull
  public final ShapeTextView tvContent;

  private DialogUpdateRemaindBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnUpdateNow, @NonNull ShapeTextView tvContent) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnUpdateNow = btnUpdateNow;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateRemaindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateRemaindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated view as the return value, with parent only lending layout
    // params; the optional add below then attaches it by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_update_remaind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateRemaindBinding bind(@NonNull View rootView) {
    int id;
    // The reported ID is the first one, in the order btn_close, btn_update_now, tv_content, that
    // findViewById could not find in rootView or its descendants.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_update_now;
      Button btnUpdateNow = rootView.findViewById(id);
      if (btnUpdateNow == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ShapeTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogUpdateRemaindBinding((ConstraintLayout) rootView, btnClose, btnUpdateNow,
          tvContent);
    }
    // Reached only on a break; the full resource name makes the message point at the exact layout
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
