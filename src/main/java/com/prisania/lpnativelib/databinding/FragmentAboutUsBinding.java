/*
 * Binds the fragment_about_us layout: a ScrollView root holding a CheckBox, a TextView and nine
 * UserCenterItemView rows, each looked up once and kept in a final field. Callers inflate through
 * either inflate overload, which ends in bind, or bind a view tree they already inflated. Bind is
 * the only caller of the private constructor. Because bind throws before construction if any of
 * the eleven children is missing, holding an instance means every field refers to a view found in
 * that tree.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.ui.widget.UserCenterItemView;

public final class FragmentAboutUsBinding implements ViewBinding {
  /**
   * The view passed to bind must itself be this ScrollView; getRoot returns it with that narrowed
   * type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox cbBackgroundMusicSwitch;

  @NonNull
  public final TextView tvKey;

  /**
   * Each UserCenterItemView field is matched by its own ID in bind, not by type, so the nine rows
   * stay distinct even though they share a class.
   */
  @NonNull
  public final UserCenterItemView uciChildProtect;

  @NonNull
  public final UserCenterItemView uciCleanCache;

  @NonNull
  public final UserCenterItemView uciPermissionIntroduction;

  @NonNull
  public final UserCenterItemView uciPersonalInfo;

  @NonNull
  public final UserCenterItemView uciProtocol;

  @NonNull
  public final UserCenterItemView uciScreenTime;

  @NonNull
  public final UserCenterItemView uciService;

  @NonNull
  public final UserCenterItemView uciThirdSdk;

  @NonNull
  public final UserCenterItemView uciVersion;

  /**
   * Private: only bind constructs an instance, passing views it has already checked for null.
   */
  private FragmentAboutUsBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox cbBackgroundMusicSwitch, @NonNull TextView tvKey,
      @NonNull UserCenterItemView uciChildProtect, @NonNull UserCenterItemView uciCleanCache,
      @NonNull UserCenterItemView uciPermissionIntroduction,
      @NonNull UserCenterItemView uciPersonalInfo, @NonNull UserCenterItemView uciProtocol,
      @NonNull UserCenterItemView uciScreenTime, @NonNull UserCenterItemView uciService,
      @NonNull UserCenterItemView uciThirdSdk, @NonNull UserCenterItemView uciVersion) {
    this.rootView = rootView;
    this.cbBackgroundMusicSwitch = cbBackgroundMusicSwitch;
    this.tvKey = tvKey;
    this.uciChildProtect = uciChildProtect;
    this.uciCleanCache = uciCleanCache;
    this.uciPermissionIntroduction = uciPermissionIntroduction;
    this.uciPersonalInfo = uciPersonalInfo;
    this.uciProtocol = uciProtocol;
    this.uciScreenTime = uciScreenTime;
    this.uciService = uciService;
    this.uciThirdSdk = uciThirdSdk;
    this.uciVersion = uciVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated ScrollView rather than the parent, which bind
    // requires; addView below attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_about_us, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutUsBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups run in a fixed order, cb_background_music_switch first and uci_version last.
    // The first null breaks out with its ID still in id, so later IDs are never searched.
    missingId: {
      id = R.id.cb_background_music_switch;
      CheckBox cbBackgroundMusicSwitch = rootView.findViewById(id);
      if (cbBackgroundMusicSwitch == null) {
        break missingId;
      }

      id = R.id.tv_key;
      TextView tvKey = rootView.findViewById(id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.uci_child_protect;
      UserCenterItemView uciChildProtect = rootView.findViewById(id);
      if (uciChildProtect == null) {
        break missingId;
      }

      id = R.id.uci_clean_cache;
      UserCenterItemView uciCleanCache = rootView.findViewById(id);
      if (uciCleanCache == null) {
        break missingId;
      }

      id = R.id.uci_permission_introduction;
      UserCenterItemView uciPermissionIntroduction = rootView.findViewById(id);
      if (uciPermissionIntroduction == null) {
        break missingId;
      }

      id = R.id.uci_personal_info;
      UserCenterItemView uciPersonalInfo = rootView.findViewById(id);
      if (uciPersonalInfo == null) {
        break missingId;
      }

      id = R.id.uci_protocol;
      UserCenterItemView uciProtocol = rootView.findViewById(id);
      if (uciProtocol == null) {
        break missingId;
      }

      id = R.id.uci_screen_time;
      UserCenterItemView uciScreenTime = rootView.findViewById(id);
      if (uciScreenTime == null) {
        break missingId;
      }

      id = R.id.uci_service;
      UserCenterItemView uciService = rootView.findViewById(id);
      if (uciService == null) {
        break missingId;
      }

      id = R.id.uci_third_sdk;
      UserCenterItemView uciThirdSdk = rootView.findViewById(id);
      if (uciThirdSdk == null) {
        break missingId;
      }

      id = R.id.uci_version;
      UserCenterItemView uciVersion = rootView.findViewById(id);
      if (uciVersion == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a ScrollView.
      return new FragmentAboutUsBinding((ScrollView) rootView, cbBackgroundMusicSwitch, tvKey,
          uciChildProtect, uciCleanCache, uciPermissionIntroduction, uciPersonalInfo, uciProtocol,
          uciScreenTime, uciService, uciThirdSdk, uciVersion);
    }
    // For example, a tree lacking only uci_third_sdk gets through nine lookups, breaks on the
    // tenth, and the message names package:id/uci_third_sdk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
