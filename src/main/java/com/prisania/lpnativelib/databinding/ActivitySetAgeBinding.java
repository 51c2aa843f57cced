/*
 * Binds the activity_set_age layout, holding its root and five required children, among them the
 * app's own DateSelectView. inflate creates the tree from the layout resource and passes it to
 * bind. bind resolves each ID in turn and throws on the first missing view before building
 * anything.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.ui.widget.DateSelectView;

public final class ActivitySetAgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final DateSelectView dataSelectView;

  /**
   * Typed as ConstraintLayout; bind casts the lookup result on assignment, so another element type
   * under this ID throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  /**
   * A Guideline draws nothing, yet bind still requires it to be present.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView ivBackBtn;

  private ActivitySetAgeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull DateSelectView dataSelectView, @NonNull ConstraintLayout frameLayout,
      @NonNull Guideline guideline3, @NonNull ImageView ivBackBtn) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.dataSelectView = dataSelectView;
    this.frameLayout = frameLayout;
    this.guideline3 = guideline3;
    this.ivBackBtn = ivBackBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_set_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetAgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      // Assigned to DateSelectView, so the element with this ID must be that widget or a subclass.
      id = R.id.data_select_view;
      DateSelectView dataSelectView = rootView.findViewById(id);
      if (dataSelectView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      ConstraintLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.iv_back_btn;
      ImageView ivBackBtn = rootView.findViewById(id);
      if (ivBackBtn == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast requires a ConstraintLayout.
      return new ActivitySetAgeBinding((ConstraintLayout) rootView, btnNext, dataSelectView,
          frameLayout, guideline3, ivBackBtn);
    }
    // Reports the resource name of the ID that was being looked up when the block broke off.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
