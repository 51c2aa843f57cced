/*
 * Binds the dialog_payment_failed_layout resource: a ConstraintLayout root holding a shaped linear
 * container, a Space and two shaped text views. inflate creates the tree, and bind resolves the
 * four child IDs in order, throwing with the first absent one.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

public final class DialogPaymentFailedLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the view found under R.id.layout, filled from the constructor parameter layout2.
   */
  @NonNull
  public final ShapeLinearLayout layout_2;

  /**
   * bind expects a Space under R.id.tag in this layout, while the video layout binds a TextView
   * under the same ID; each binding searches only its own tree, so the types do not collide.
   */
  @NonNull
  public final Space tag;

  @NonNull
  public final ShapeTextView tvCancel;

  @NonNull
  public final ShapeTextView tvKeep;

  private DialogPaymentFailedLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeLinearLayout layout2, @NonNull Space tag, @NonNull ShapeTextView tvCancel,
      @NonNull ShapeTextView tvKeep) {
    this.rootView = rootView;
    this.layout_2 = layout2;
    this.tag = tag;
    this.tvCancel = tvCancel;
    this.tvKeep = tvKeep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentFailedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent for addView; otherwise parent only supplies layout
   * params to the root during inflation.
   */
  @NonNull
  public static DialogPaymentFailedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_payment_failed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentFailedLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is then reported.
    int id;
    missingId: {
      id = R.id.layout;
      ShapeLinearLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.tag;
      Space tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ShapeTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_keep;
      ShapeTextView tvKeep = rootView.findViewById(id);
      if (tvKeep == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast is the last check.
      return new DialogPaymentFailedLayoutBinding((ConstraintLayout) rootView, layout2, tag,
          tvCancel, tvKeep);
    }
    // id names the missing view, so if R.id.layout is absent the message names layout, not
    // layout_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
