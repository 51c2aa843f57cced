/*
 * Holds direct references to nine views that are found by id in one inflated layout with a
 * ConstraintLayout root. inflate creates the layout and, when asked, adds it to a parent; bind
 * then looks up each id in a fixed order. A binding is built only when every lookup succeeds, and
 * otherwise the first missing id is reported in an exception.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

/**
 * Typed handles to the views with ids in activity_add_address; bind fails if any one is absent.
 */
public final class ActivityAddAddressBinding implements ViewBinding {
  /**
   * This is the view that bind searched. bind casts it to ConstraintLayout, so a root of any other
   * type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is assigned once in the constructor and is non-null, because bind
   * checks every lookup first.
   */
  @NonNull
  public final EditText etDetails;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etReceiver;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final SwitchCompat switchButton;

  @NonNull
  public final AppCompatTextView tvArea;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final AppCompatTextView tvSubmit;

  /**
   * The constructor is private, so every instance comes from bind after all nine views have been
   * found.
   */
  private ActivityAddAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etDetails, @NonNull EditText etMobile, @NonNull EditText etReceiver,
      @NonNull AppCompatImageView ivBack, @NonNull SwitchCompat switchButton,
      @NonNull AppCompatTextView tvArea, @NonNull AppCompatTextView tvDelete,
      @NonNull AppCompatTextView tvSave, @NonNull AppCompatTextView tvSubmit) {
    this.rootView = rootView;
    this.etDetails = etDetails;
    this.etMobile = etMobile;
    this.etReceiver = etReceiver;
    this.ivBack = ivBack;
    this.switchButton = switchButton;
    this.tvArea = tvArea;
    this.tvDelete = tvDelete;
    this.tvSave = tvSave;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done below so bind gets the root.
    View root = inflater.inflate(R.layout.activity_add_address, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups search under the new root, whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityAddAddressBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // This labeled block is left early by each failed lookup, with id still holding that view's
    // id, so the constructor is skipped.
    missingId: {
      id = R.id.et_details;
      EditText etDetails = rootView.findViewById(id);
      if (etDetails == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_receiver;
      EditText etReceiver = rootView.findViewById(id);
      if (etReceiver == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.switch_button;
      SwitchCompat switchButton = rootView.findViewById(id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tv_area;
      AppCompatTextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      AppCompatTextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_save;
      AppCompatTextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      AppCompatTextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only after all nine lookups return views.
      return new ActivityAddAddressBinding((ConstraintLayout) rootView, etDetails, etMobile,
          etReceiver, ivBack, switchButton, tvArea, tvDelete, tvSave, tvSubmit);
    }
    // getResourceName turns the numeric id into its full package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
