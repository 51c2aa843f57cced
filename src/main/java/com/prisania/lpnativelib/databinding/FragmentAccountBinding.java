/*
 * Binds the fragment_account layout: a ScrollView root, a ShapeImageView and seven
 * UserCenterItemView rows, each found once by ID and held in a final field. Both inflate overloads
 * inflate the layout and hand the result to bind. Bind checks all eight children in turn and only
 * then calls the private constructor, so an instance never holds a null child.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.ui.widget.UserCenterItemView;
import com.hjq.shape.view.ShapeImageView;

public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Private; read through getRoot, which returns ScrollView rather than plain View.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Looked up first in bind, so its ID is the one reported when the tree has none of the expected
   * children.
   */
  @NonNull
  public final UserCenterItemView itemOrder;

  @NonNull
  public final ShapeImageView photoImageView;

  @NonNull
  public final UserCenterItemView uciAccountManager;

  @NonNull
  public final UserCenterItemView uciBabyAge;

  @NonNull
  public final UserCenterItemView uciBabyName;

  @NonNull
  public final UserCenterItemView uciLoginModel;

  @NonNull
  public final UserCenterItemView uciLogisticsInfo;

  @NonNull
  public final UserCenterItemView uciVipInfo;

  private FragmentAccountBinding(@NonNull ScrollView rootView,
      @NonNull UserCenterItemView itemOrder, @NonNull ShapeImageView photoImageView,
      @NonNull UserCenterItemView uciAccountManager, @NonNull UserCenterItemView uciBabyAge,
      @NonNull UserCenterItemView uciBabyName, @NonNull UserCenterItemView uciLoginModel,
      @NonNull UserCenterItemView uciLogisticsInfo, @NonNull UserCenterItemView uciVipInfo) {
    this.rootView = rootView;
    this.itemOrder = itemOrder;
    this.photoImageView = photoImageView;
    this.uciAccountManager = uciAccountManager;
    this.uciBabyAge = uciBabyAge;
    this.uciBabyName = uciBabyName;
    this.uciLoginModel = uciLoginModel;
    this.uciLogisticsInfo = uciLogisticsInfo;
    this.uciVipInfo = uciVipInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the view is neither attached nor given layout params from a parent.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new view rather than the parent, which keeps bind
    // searching from the layout's own root.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run item_order, then photo_image_view, then the six uci_ IDs from account_manager to
    // vip_info; the first miss breaks out and leaves its ID in id.
    missingId: {
      id = R.id.item_order;
      UserCenterItemView itemOrder = rootView.findViewById(id);
      if (itemOrder == null) {
        break missingId;
      }

      id = R.id.photo_image_view;
      ShapeImageView photoImageView = rootView.findViewById(id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.uci_account_manager;
      UserCenterItemView uciAccountManager = rootView.findViewById(id);
      if (uciAccountManager == null) {
        break missingId;
      }

      id = R.id.uci_baby_age;
      UserCenterItemView uciBabyAge = rootView.findViewById(id);
      if (uciBabyAge == null) {
        break missingId;
      }

      id = R.id.uci_baby_name;
      UserCenterItemView uciBabyName = rootView.findViewById(id);
      if (uciBabyName == null) {
        break missingId;
      }

      id = R.id.uci_login_model;
      UserCenterItemView uciLoginModel = rootView.findViewById(id);
      if (uciLoginModel == null) {
        break missingId;
      }

      id = R.id.uci_logistics_info;
      UserCenterItemView uciLogisticsInfo = rootView.findViewById(id);
      if (uciLogisticsInfo == null) {
        break missingId;
      }

      id = R.id.uci_vip_info;
      UserCenterItemView uciVipInfo = rootView.findViewById(id);
      if (uciVipInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ScrollView.
      return new FragmentAccountBinding((ScrollView) rootView, itemOrder, photoImageView,
          uciAccountManager, uciBabyAge, uciBabyName, uciLoginModel, uciLogisticsInfo, uciVipInfo);
    }
    // For example, a tree with everything but uci_baby_age stops on the fourth lookup and reports
    // package:id/uci_baby_age.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
