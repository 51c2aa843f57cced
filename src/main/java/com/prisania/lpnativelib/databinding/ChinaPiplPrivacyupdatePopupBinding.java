/*
 * Binds the china_pipl_privacyupdate_popup layout to two ShapeButtons and two TextViews. Unlike
 * the other popup bindings in this package, its root is a ConstraintLayout, and getRoot returns
 * that type. inflate builds the tree and hands it to bind, which checks the four IDs in order.
 * bind throws a NullPointerException naming the first missing ID, so every field of a returned
 * instance is non-null.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.hjq.shape.view.ShapeButton;

public final class ChinaPiplPrivacyupdatePopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton btnAccept;

  @NonNull
  public final ShapeButton btnDecline;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtPopupMsg;

  private ChinaPiplPrivacyupdatePopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton btnAccept, @NonNull ShapeButton btnDecline, @NonNull TextView txtHeader,
      @NonNull TextView txtPopupMsg) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnDecline = btnDecline;
    this.txtHeader = txtHeader;
    this.txtPopupMsg = txtPopupMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChinaPiplPrivacyupdatePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChinaPiplPrivacyupdatePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.china_pipl_privacyupdate_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChinaPiplPrivacyupdatePopupBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still holding that view's ID, so only one missing
    // view is ever reported per call.
    missingId: {
      id = R.id.btnAccept;
      ShapeButton btnAccept = rootView.findViewById(id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnDecline;
      ShapeButton btnDecline = rootView.findViewById(id);
      if (btnDecline == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = rootView.findViewById(id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtPopupMsg;
      TextView txtPopupMsg = rootView.findViewById(id);
      if (txtPopupMsg == null) {
        break missingId;
      }

      return new ChinaPiplPrivacyupdatePopupBinding((ConstraintLayout) rootView, btnAccept,
          btnDecline, txtHeader, txtPopupMsg);
    }
    // Converts the ID into its full resource name for the exception message instead of showing the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
