/*
 * Binds the china_pipl_childprotection_popup layout to typed fields: two ShapeButtons and two
 * TextViews. inflate builds the tree from that layout and hands it to bind, which checks the four
 * IDs in turn and throws a NullPointerException naming the first missing one. A returned instance
 * therefore never holds a null field, and its root must be a ShapeConstraintLayout.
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

public final class ChinaPiplChildprotectionPopupBinding implements ViewBinding {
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

  private ChinaPiplChildprotectionPopupBinding(@NonNull ShapeConstraintLayout rootView,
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
  public static ChinaPiplChildprotectionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and uses parent only to derive layout params; when attachToParent is true, a
   * null parent makes addView throw.
   */
  @NonNull
  public static ChinaPiplChildprotectionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.china_pipl_childprotection_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChinaPiplChildprotectionPopupBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the ID of the latest lookup, so a break leaves it pointing at the missing view; if
    // both txtHeader and txtPopupMsg are absent, only txtHeader is reported.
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

      return new ChinaPiplChildprotectionPopupBinding((ShapeConstraintLayout) rootView, btnAccept,
          btnDecline, txtHeader, txtPopupMsg);
    }
    // Replaces the raw integer with its package:id/name resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
