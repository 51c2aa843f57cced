/*
 * Binds the activity_select_level layout to an object holding its root and seven required
 * children. Either inflate builds the tree from the layout resource and hands it to bind, or bind
 * works on an existing tree. bind throws on the first ID it cannot find and builds the object only
 * when every child exists.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.hjq.shape.view.ShapeTextView;

public final class ActivitySelectLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Bound under the ID imageView2 like the other children, so bind fails if the layout drops that
   * ID.
   */
  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivAgeArrow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final AppCompatTextView tvRecommendLevel;

  @NonNull
  public final ShapeTextView tvSelectAge;

  /**
   * Three arguments share the ImageView type, so their order must match the call in bind or fields
   * would silently swap views.
   */
  private ActivitySelectLevelBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView imageView2, @NonNull ImageView ivAgeArrow, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvMain, @NonNull AppCompatTextView tvRecommendLevel,
      @NonNull ShapeTextView tvSelectAge) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imageView2 = imageView2;
    this.ivAgeArrow = ivAgeArrow;
    this.ivBack = ivBack;
    this.rvMain = rvMain;
    this.tvRecommendLevel = tvRecommendLevel;
    this.tvSelectAge = tvSelectAge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root by hand; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_select_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up children in field order. Example: with btn_next present but imageView2 missing, id is
   * R.id.imageView2 when the block breaks, and the later IDs are never searched.
   */
  @NonNull
  public static ActivitySelectLevelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.iv_age_arrow;
      ImageView ivAgeArrow = rootView.findViewById(id);
      if (ivAgeArrow == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_main;
      RecyclerView rvMain = rootView.findViewById(id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tv_recommend_level;
      AppCompatTextView tvRecommendLevel = rootView.findViewById(id);
      if (tvRecommendLevel == null) {
        break missingId;
      }

      id = R.id.tv_select_age;
      ShapeTextView tvSelectAge = rootView.findViewById(id);
      if (tvSelectAge == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a ConstraintLayout.
      return new ActivitySelectLevelBinding((ConstraintLayout) rootView, btnNext, imageView2,
          ivAgeArrow, ivBack, rvMain, tvRecommendLevel, tvSelectAge);
    }
    // Names the first missing view by its resource name, taken from the last value assigned to id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
