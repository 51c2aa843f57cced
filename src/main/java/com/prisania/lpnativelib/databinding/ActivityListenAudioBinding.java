package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

/**
 * Typed handles to the views with ids in activity_listen_audio, with bindings of its two included
 * layouts.
 */
public final class ActivityListenAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Binding of the included layout; its root is the view with id layout_control.
   */
  @NonNull
  public final LayoutListenControlBinding layoutControl;

  @NonNull
  public final AppCompatTextView layoutMenu;

  /**
   * Binding of the included layout; its root is the view with id layout_player.
   */
  @NonNull
  public final LayoutListenPlayerBinding layoutPlayer;

  private ActivityListenAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull LayoutListenControlBinding layoutControl,
      @NonNull AppCompatTextView layoutMenu, @NonNull LayoutListenPlayerBinding layoutPlayer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutControl = layoutControl;
    this.layoutMenu = layoutMenu;
    this.layoutPlayer = layoutPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListenAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListenAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done below so bind gets the root.
    View root = inflater.inflate(R.layout.activity_listen_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListenAudioBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_control;
      View layoutControl = rootView.findViewById(id);
      if (layoutControl == null) {
        break missingId;
      }
      LayoutListenControlBinding binding$layoutControl =
          LayoutListenControlBinding.bind(layoutControl);

      id = R.id.layout_menu;
      AppCompatTextView layoutMenu = rootView.findViewById(id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layout_player;
      View layoutPlayer = rootView.findViewById(id);
      if (layoutPlayer == null) {
        break missingId;
      }
      LayoutListenPlayerBinding binding$layoutPlayer = LayoutListenPlayerBinding.bind(layoutPlayer);

      return new ActivityListenAudioBinding((ConstraintLayout) rootView, ivBack,
          binding$layoutControl, layoutMenu, binding$layoutPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
