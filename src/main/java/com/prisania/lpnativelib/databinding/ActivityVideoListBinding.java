/*
 * Gives typed access to the activity_video_list layout. Its twelve bound views are a mask Button,
 * two GridLayouts, a back ImageView, three filter containers, two AppCompatRadioButtons, the
 * RecyclerView and two TextViews. inflate creates the tree and delegates to bind, which looks up
 * each ID in declaration order and stops at the first one it cannot find. The instance only exists
 * once all twelve views are present and the root is a ConstraintLayout.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class ActivityVideoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnMask;

  @NonNull
  public final GridLayout glAgeFilter;

  @NonNull
  public final GridLayout glThemeFilter;

  @NonNull
  public final ImageView ivBackBtn;

  @NonNull
  public final LinearLayoutCompat llFilterMain;

  /**
   * Declared as RelativeLayout, unlike the two LinearLayoutCompat fields around it. Code that
   * treats it as a linear layout must match this type.
   */
  @NonNull
  public final RelativeLayout llFilterRootLayout;

  @NonNull
  public final LinearLayoutCompat llFilterTip;

  @NonNull
  public final AppCompatRadioButton rbLevelAll;

  @NonNull
  public final AppCompatRadioButton rbThemeSelectedAll;

  @NonNull
  public final RecyclerView rvVideoList;

  @NonNull
  public final TextView selectedLevel;

  @NonNull
  public final TextView selectedTheme;

  private ActivityVideoListBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnMask,
      @NonNull GridLayout glAgeFilter, @NonNull GridLayout glThemeFilter,
      @NonNull ImageView ivBackBtn, @NonNull LinearLayoutCompat llFilterMain,
      @NonNull RelativeLayout llFilterRootLayout, @NonNull LinearLayoutCompat llFilterTip,
      @NonNull AppCompatRadioButton rbLevelAll,
      @NonNull AppCompatRadioButton rbThemeSelectedAll, @NonNull RecyclerView rvVideoList,
      @NonNull TextView selectedLevel, @NonNull TextView selectedTheme) {
    this.rootView = rootView;
    this.btnMask = btnMask;
    this.glAgeFilter = glAgeFilter;
    this.glThemeFilter = glThemeFilter;
    this.ivBackBtn = ivBackBtn;
    this.llFilterMain = llFilterMain;
    this.llFilterRootLayout = llFilterRootLayout;
    this.llFilterTip = llFilterTip;
    this.rbLevelAll = rbLevelAll;
    this.rbThemeSelectedAll = rbThemeSelectedAll;
    this.rvVideoList = rvVideoList;
    this.selectedLevel = selectedLevel;
    this.selectedTheme = selectedTheme;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is left detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that addView can be made conditional. parent, when
    // given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_video_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; attachToParent true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // A labeled block instead of a method return. Any failed lookup jumps past the constructor
    // call, leaving id set to the missing view's ID for the message below.
    missingId: {
      id = R.id.btn_mask;
      Button btnMask = rootView.findViewById(id);
      if (btnMask == null) {
        break missingId;
      }

      id = R.id.gl_age_filter;
      // Each lookup is typed by assignment. A view found under this ID but of a different class
      // throws ClassCastException here rather than being reported as missing.
      GridLayout glAgeFilter = rootView.findViewById(id);
      if (glAgeFilter == null) {
        break missingId;
      }

      id = R.id.gl_theme_filter;
      GridLayout glThemeFilter = rootView.findViewById(id);
      if (glThemeFilter == null) {
        break missingId;
      }

      id = R.id.iv_back_btn;
      ImageView ivBackBtn = rootView.findViewById(id);
      if (ivBackBtn == null) {
        break missingId;
      }

      id = R.id.ll_filter_main;
      LinearLayoutCompat llFilterMain = rootView.findViewById(id);
      if (llFilterMain == null) {
        break missingId;
      }

      // Found by ID anywhere under rootView, not only among its direct children, so nesting inside
      // the filter containers does not matter.
      id = R.id.ll_filter_root_layout;
      RelativeLayout llFilterRootLayout = rootView.findViewById(id);
      if (llFilterRootLayout == null) {
        break missingId;
      }

      id = R.id.ll_filter_tip;
      LinearLayoutCompat llFilterTip = rootView.findViewById(id);
      if (llFilterTip == null) {
        break missingId;
      }

      id = R.id.rb_level_all;
      AppCompatRadioButton rbLevelAll = rootView.findViewById(id);
      if (rbLevelAll == null) {
        break missingId;
      }

      id = R.id.rb_theme_selected_all;
      AppCompatRadioButton rbThemeSelectedAll = rootView.findViewById(id);
      if (rbThemeSelectedAll == null) {
        break missingId;
      }

      id = R.id.rv_video_list;
      RecyclerView rvVideoList = rootView.findViewById(id);
      if (rvVideoList == null) {
        break missingId;
      }

      id = R.id.selected_level;
      TextView selectedLevel = rootView.findViewById(id);
      if (selectedLevel == null) {
        break missingId;
      }

      id = R.id.selected_theme;
      TextView selectedTheme = rootView.findViewById(id);
      if (selectedTheme == null) {
        break missingId;
      }

      // Every lookup passed. The cast still fails with ClassCastException if the layout's root is
      // not a ConstraintLayout.
      return new ActivityVideoListBinding((ConstraintLayout) rootView, btnMask, glAgeFilter,
          glThemeFilter, ivBackBtn, llFilterMain, llFilterRootLayout, llFilterTip, rbLevelAll,
          rbThemeSelectedAll, rvVideoList, selectedLevel, selectedTheme);
    }
    // Builds the message from the resource name of the first ID not found, for example the entry
    // for selected_level if only that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
