/*
 * Binds the views of the activity_main layout to typed fields so callers avoid repeated id
 * lookups. Both inflate overloads inflate the layout and hand its root to bind. bind looks up each
 * required child by id in a fixed order and calls the private constructor only when every lookup
 * succeeds; otherwise it throws a NullPointerException. The resulting object keeps the root for
 * getRoot and exposes sixteen children as public final fields, each guaranteed non-null by that
 * check.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.ui.widget.BannerLayout;
import com.prisania.lpnativelib.ui.widget.RatioBall;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeImageView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the passed view to ConstraintLayout, so a layout whose
   * root is another type fails with ClassCastException before any binding exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerLayout bannerLayout;

  @NonNull
  public final ConstraintLayout clUserInfo;

  /**
   * A Guideline is a ConstraintLayout positioning helper, but it is looked up like any other view,
   * so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline glPageButtonTop;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ImageView ivLevelSystem;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPrevious;

  @NonNull
  public final ImageView ivStore;

  @NonNull
  public final ImageView ivWikiAnimation;

  @NonNull
  public final ImageView ivWikiStory;

  @NonNull
  public final LinearLayoutCompat llRightButton;

  @NonNull
  public final ShapeImageView photoImageView;

  @NonNull
  public final RatioBall ratioBall;

  @NonNull
  public final TextView tvBabyName;

  @NonNull
  public final ShapeFrameLayout tvBabyNameBg;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, and the parameter order must match the argument list built there: five
   * parameters are ImageView and two are AppCompatImageView, so a swap would still compile and
   * bind the wrong views.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull BannerLayout bannerLayout,
      @NonNull ConstraintLayout clUserInfo, @NonNull Guideline glPageButtonTop,
      @NonNull ImageView ivGuide, @NonNull ImageView ivLevelSystem,
      @NonNull AppCompatImageView ivNext, @NonNull AppCompatImageView ivPrevious,
      @NonNull ImageView ivStore, @NonNull ImageView ivWikiAnimation,
      @NonNull ImageView ivWikiStory, @NonNull LinearLayoutCompat llRightButton,
      @NonNull ShapeImageView photoImageView, @NonNull RatioBall ratioBall,
      @NonNull TextView tvBabyName, @NonNull ShapeFrameLayout tvBabyNameBg,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.clUserInfo = clUserInfo;
    this.glPageButtonTop = glPageButtonTop;
    this.ivGuide = ivGuide;
    this.ivLevelSystem = ivLevelSystem;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.ivStore = ivStore;
    this.ivWikiAnimation = ivWikiAnimation;
    this.ivWikiStory = ivWikiStory;
    this.llRightButton = llRightButton;
    this.photoImageView = photoImageView;
    this.ratioBall = ratioBall;
    this.tvBabyName = tvBabyName;
    this.tvBabyNameBg = tvBabyNameBg;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes from the XML with no parent to resolve
    // against, so they are dropped; use the three-argument overload with the intended parent to
    // keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the parent only supplies layout
    // params and the inflater returns the layout's own root instead of the parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // attachToParent true needs a non-null parent, otherwise parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      // When several views are missing, only the earliest in this sequence is reported; for
      // example, if both iv_guide and view_pager are absent, the message names iv_guide.
      id = R.id.bannerLayout;
      BannerLayout bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = rootView.findViewById(id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.gl_page_button_top;
      Guideline glPageButtonTop = rootView.findViewById(id);
      if (glPageButtonTop == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      ImageView ivGuide = rootView.findViewById(id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.iv_level_system;
      ImageView ivLevelSystem = rootView.findViewById(id);
      if (ivLevelSystem == null) {
        break missingId;
      }

      id = R.id.iv_next;
      AppCompatImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      AppCompatImageView ivPrevious = rootView.findViewById(id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.iv_store;
      ImageView ivStore = rootView.findViewById(id);
      if (ivStore == null) {
        break missingId;
      }

      id = R.id.iv_wiki_animation;
      ImageView ivWikiAnimation = rootView.findViewById(id);
      if (ivWikiAnimation == null) {
        break missingId;
      }

      id = R.id.iv_wiki_story;
      ImageView ivWikiStory = rootView.findViewById(id);
      if (ivWikiStory == null) {
        break missingId;
      }

      id = R.id.ll_right_button;
      LinearLayoutCompat llRightButton = rootView.findViewById(id);
      if (llRightButton == null) {
        break missingId;
      }

      id = R.id.photo_image_view;
      ShapeImageView photoImageView = rootView.findViewById(id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.ratio_ball;
      RatioBall ratioBall = rootView.findViewById(id);
      if (ratioBall == null) {
        break missingId;
      }

      id = R.id.tv_baby_name;
      TextView tvBabyName = rootView.findViewById(id);
      if (tvBabyName == null) {
        break missingId;
      }

      id = R.id.tv_baby_name_bg;
      ShapeFrameLayout tvBabyNameBg = rootView.findViewById(id);
      if (tvBabyNameBg == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // All sixteen lookups returned non-null to reach this line, so every field of the new
      // binding is set.
      return new ActivityMainBinding((ConstraintLayout) rootView, bannerLayout, clUserInfo,
          glPageButtonTop, ivGuide, ivLevelSystem, ivNext, ivPrevious, ivStore, ivWikiAnimation,
          ivWikiStory, llRightButton, photoImageView, ratioBall, tvBabyName, tvBabyNameBg, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing
    // tv_baby_name is reported as a name ending in id/tv_baby_name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
