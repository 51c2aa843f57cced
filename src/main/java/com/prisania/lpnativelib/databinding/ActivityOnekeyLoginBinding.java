/*
 * Binds the activity_onekey_login layout to a ConstraintLayout root and seven typed child views.
 * The inflate overloads create the tree and delegate to bind, which resolves each child by id in a
 * fixed sequence. The private constructor runs only after all seven are found, so every public
 * field is non-null. Otherwise a NullPointerException names the first id that was absent.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class ActivityOnekeyLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  /**
   * Typed as CheckBox, so if cb_protocol resolves to a view of another class, the assignment in
   * bind throws ClassCastException instead of reaching the missing-view path.
   */
  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final TextView tvOtherWay;

  @NonNull
  public final AppCompatTextView tvPhoneNumber;

  @NonNull
  public final TextView tvProtocol;

  /**
   * Parameter order must match the call in bind. ivBack and ivPhoto share a type, as do tvOtherWay
   * and tvProtocol, so swapping either pair would compile and bind the wrong views.
   */
  private ActivityOnekeyLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull CheckBox cbProtocol, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivPhoto, @NonNull TextView tvOtherWay,
      @NonNull AppCompatTextView tvPhoneNumber, @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbProtocol = cbProtocol;
    this.ivBack = ivBack;
    this.ivPhoto = ivPhoto;
    this.tvOtherWay = tvOtherWay;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnekeyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root stays detached and, having no parent, loses
    // its XML layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnekeyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_onekey_login, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, where a null parent would make this call throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnekeyLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants and returns the first match, so a
      // duplicate id deeper in the tree is never the one bound.
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      CheckBox cbProtocol = rootView.findViewById(id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      AppCompatImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_other_way;
      TextView tvOtherWay = rootView.findViewById(id);
      if (tvOtherWay == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      AppCompatTextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      return new ActivityOnekeyLoginBinding((ConstraintLayout) rootView, btnLogin, cbProtocol,
          ivBack, ivPhoto, tvOtherWay, tvPhoneNumber, tvProtocol);
    }
    // Reached after any break; for instance, if tv_phone_number is absent, the first five lookups
    // succeed and the message ends with id/tv_phone_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
