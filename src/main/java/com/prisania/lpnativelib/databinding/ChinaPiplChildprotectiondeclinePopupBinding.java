/*
 * Binds the china_pipl_childprotectiondecline_popup layout to an accept button, a decline button,
 * a header and a message text. Either inflate overload inflates that layout and passes the root to
 * bind, which looks up the four IDs in order. It stops at the first null with a
 * NullPointerException naming that ID, so only a fully found set reaches the private constructor.
 * getRoot returns the ShapeConstraintLayout that bind cast the root to.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeButton;

public final class ChinaPiplChildprotectiondeclinePopupBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeButton btnAccept;

  @NonNull
  public final ShapeButton btnDecline;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtPopupMsg;

  private ChinaPiplChildprotectiondeclinePopupBinding(@NonNull ShapeConstraintLayout rootView,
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
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChinaPiplChildprotectiondeclinePopupBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChinaPiplChildprotectiondeclinePopupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.china_pipl_childprotectiondecline_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChinaPiplChildprotectiondeclinePopupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnAccept, btnDecline, txtHeader, txtPopupMsg; the first null breaks out with id
    // still set to that view's ID.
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

      // The cast throws a ClassCastException if the bound root is not a ShapeConstraintLayout,
      // even when all four children were found.
      return new ChinaPiplChildprotectiondeclinePopupBinding((ShapeConstraintLayout) rootView,
          btnAccept, btnDecline, txtHeader, txtPopupMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
