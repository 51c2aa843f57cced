/*
 * Holds direct references to five views, including a TabLayout and a ViewPager2, that are found by
 * id in one inflated layout with a ConstraintLayout root. inflate creates the layout and
 * optionally attaches it to a parent before bind checks each id in order. Either every view is
 * found or bind throws for the first one that is missing.
 */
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
import androidx.viewpager2.widget.ViewPager2;

import com.prisania.lpnativelib.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Typed handles to the views with ids in activity_level_wiki; bind fails if any one is absent.
 */
public final class ActivityLevelWikiBinding implements ViewBinding {
  /**
   * bind casts the view it was given to ConstraintLayout, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnBuy;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivLimitLabel;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The constructor is private, so instances only come from bind once all five lookups have
   * succeeded.
   */
  private ActivityLevelWikiBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnBuy, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivLimitLabel, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.ivBack = ivBack;
    this.ivLimitLabel = ivLimitLabel;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelWikiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelWikiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done below so bind gets the root.
    View root = inflater.inflate(R.layout.activity_level_wiki, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevelWikiBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // A failed lookup breaks out of this block with id left at the missing view's id, skipping the
    // constructor call.
    missingId: {
      id = R.id.btn_buy;
      AppCompatTextView btnBuy = rootView.findViewById(id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_limit_label;
      AppCompatImageView ivLimitLabel = rootView.findViewById(id);
      if (ivLimitLabel == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when btn_buy, iv_back, iv_limit_label, tab_layout and view_pager were all
      // found.
      return new ActivityLevelWikiBinding((ConstraintLayout) rootView, btnBuy, ivBack,
          ivLimitLabel, tabLayout, viewPager);
    }
    // Resolves the numeric id to its package:id/name form so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
