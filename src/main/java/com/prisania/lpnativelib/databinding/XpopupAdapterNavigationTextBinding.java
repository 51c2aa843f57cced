/*
 * Binds an adapter item layout whose LinearLayout root holds a ShapeLinearLayout container and one
 * text view. inflate builds the view, and bind resolves both children by ID, throwing with the
 * resource name of the first one that is absent.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class XpopupAdapterNavigationTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeLinearLayout LlTemp;

  @NonNull
  public final TextView tvText;

  private XpopupAdapterNavigationTextBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeLinearLayout LlTemp, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.LlTemp = LlTemp;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupAdapterNavigationTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, which the caller is responsible for adding to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupAdapterNavigationTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout's own root even when parent is
    // given. Attachment happens only through the addView call below.
    View root = inflater.inflate(R.layout._xpopup_adapter_navigation_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupAdapterNavigationTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before tv_text, so if both are missing the message names _ll_temp.
      id = R.id._ll_temp;
      ShapeLinearLayout LlTemp = rootView.findViewById(id);
      if (LlTemp == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The root passed to bind must itself be a LinearLayout, or the cast throws
      // ClassCastException.
      return new XpopupAdapterNavigationTextBinding((LinearLayout) rootView, LlTemp, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
