/*
 * Holds direct references to nine views, including two Buttons, a CheckBox and two EditTexts, that
 * are found by id in one inflated layout with a ConstraintLayout root. inflate creates the layout
 * and, when asked, adds it to a parent; bind then searches for each id in a fixed order. A binding
 * exists only when every view was found, and otherwise bind throws naming the first missing id.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

/**
 * Typed handles to the views with ids in activity_login; bind fails if any one is absent.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * This is the view bind searched, cast to ConstraintLayout; a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is set once in the constructor and is non-null, because bind rejects
   * any missing view first.
   */
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnMenu;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etValidationCode;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TextView tvGetValidationCode;

  @NonNull
  public final TextView tvOtherWay;

  @NonNull
  public final TextView tvProtocol;

  /**
   * The constructor is private, so bind is the only way to obtain an instance.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull Button btnMenu, @NonNull CheckBox cbProtocol, @NonNull EditText etPhoneNumber,
      @NonNull EditText etValidationCode, @NonNull AppCompatImageView ivBack,
      @NonNull TextView tvGetValidationCode, @NonNull TextView tvOtherWay,
      @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnMenu = btnMenu;
    this.cbProtocol = cbProtocol;
    this.etPhoneNumber = etPhoneNumber;
    this.etValidationCode = etValidationCode;
    this.ivBack = ivBack;
    this.tvGetValidationCode = tvGetValidationCode;
    this.tvOtherWay = tvOtherWay;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the inflated root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done below so bind gets the root.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding looks up its views under the new root, whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // Any lookup that returns null breaks out of this labeled block with id still set to that
    // view's id, so the constructor below is skipped.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      Button btnMenu = rootView.findViewById(id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      CheckBox cbProtocol = rootView.findViewById(id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_validation_code;
      EditText etValidationCode = rootView.findViewById(id);
      if (etValidationCode == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_get_validation_code;
      TextView tvGetValidationCode = rootView.findViewById(id);
      if (tvGetValidationCode == null) {
        break missingId;
      }

      id = R.id.tv_other_way;
      TextView tvOtherWay = rootView.findViewById(id);
      if (tvOtherWay == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the argument order matches the constructor's
      // parameter order.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, btnMenu, cbProtocol,
          etPhoneNumber, etValidationCode, ivBack, tvGetValidationCode, tvOtherWay, tvProtocol);
    }
    // getResourceName turns the numeric id into its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
