/*
 * Binds an adapter item layout whose LinearLayout root contains a ShapeLinearLayout container, an
 * image and a text view. The inflate overloads create the layout either detached or attached to a
 * given parent. bind then resolves the three children by ID in a fixed order and builds the
 * binding, or throws naming the first missing ID.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class XpopupAdapterAgeTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id._ll_temp and looked up first, so a layout missing several views reports _ll_temp
   * before iv_image or tv_text.
   */
  @NonNull
  public final ShapeLinearLayout LlTemp;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvText;

  private XpopupAdapterAgeTextBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeLinearLayout LlTemp, @NonNull ImageView ivImage, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.LlTemp = LlTemp;
    this.ivImage = ivImage;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupAdapterAgeTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params, which the caller must add to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupAdapterAgeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated view. A non-null parent only supplies layout params
    // until addView below.
    View root = inflater.inflate(R.layout._xpopup_adapter_age_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupAdapterAgeTextBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the exception below names exactly the view that failed.
    missingId: {
      id = R.id._ll_temp;
      ShapeLinearLayout LlTemp = rootView.findViewById(id);
      if (LlTemp == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new XpopupAdapterAgeTextBinding((LinearLayout) rootView, LlTemp, ivImage, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
