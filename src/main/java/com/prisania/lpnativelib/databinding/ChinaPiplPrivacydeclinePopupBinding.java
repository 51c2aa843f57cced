/*
 * Maps the china_pipl_privacydecline_popup layout onto typed fields for an accept button, a
 * decline button, a header and a message. inflate turns that layout into a detached tree,
 * optionally adds it to a parent, and then calls bind. bind finds the four children by ID in order
 * and throws a NullPointerException naming the first missing one, so a returned instance never has
 * a null field.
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

public final class ChinaPiplPrivacydeclinePopupBinding implements ViewBinding {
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

  private ChinaPiplPrivacydeclinePopupBinding(@NonNull ShapeConstraintLayout rootView,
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
  public static ChinaPiplPrivacydeclinePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChinaPiplPrivacydeclinePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.china_pipl_privacydecline_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChinaPiplPrivacydeclinePopupBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup; if btnAccept is present but btnDecline is not, the break
    // leaves id at btnDecline for the message.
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

      return new ChinaPiplPrivacydeclinePopupBinding((ShapeConstraintLayout) rootView, btnAccept,
          btnDecline, txtHeader, txtPopupMsg);
    }
    // Turns the integer ID into its package:id/name form so the exception shows the missing
    // entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
