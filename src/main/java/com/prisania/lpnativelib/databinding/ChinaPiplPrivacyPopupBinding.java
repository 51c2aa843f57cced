/*
 * Gives typed access to the china_pipl_privacy_popup layout: two ShapeButtons and two TextViews
 * under a ShapeConstraintLayout root. inflate creates the tree from that layout and calls bind,
 * which looks up each child by ID in a fixed order. If any lookup returns null, bind throws a
 * NullPointerException with the ID's resource name, so a returned binding always has all four
 * fields set.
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

public final class ChinaPiplPrivacyPopupBinding implements ViewBinding {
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

  private ChinaPiplPrivacyPopupBinding(@NonNull ShapeConstraintLayout rootView,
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
  public static ChinaPiplPrivacyPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChinaPiplPrivacyPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.china_pipl_privacy_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChinaPiplPrivacyPopupBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block lets each failed lookup exit early while id records which one failed, e.g.
    // btnDecline if it is the first missing view.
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

      return new ChinaPiplPrivacyPopupBinding((ShapeConstraintLayout) rootView, btnAccept, btnDecline,
          txtHeader, txtPopupMsg);
    }
    // The resource name replaces the bare integer so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
