/*
 * Holds typed references to the views of the activity_wiki_guide layout so that callers read
 * fields instead of looking views up by ID. Either inflate overload builds the view tree from that
 * layout and passes its root to bind. bind looks up each of the twenty-three required child views
 * in a fixed order and throws an exception naming the first one that is absent. Only bind calls
 * the private constructor, so every field of a returned instance is non-null. getRoot returns the
 * top-level ConstraintLayout for the caller to display or attach.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.ui.widget.SimpleGSYVideoPlayer;
import com.hjq.shape.layout.ShapeRelativeLayout;

/**
 * All fields are final and assigned once in the constructor, so an instance stays tied to the
 * single view tree it was bound to; a fresh inflation needs a new binding.
 */
public final class ActivityWikiGuideBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose ConstraintLayout return type matches the cast
   * that bind applies to the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bgTag;

  /**
   * A ConstraintLayout Group: changing its visibility or elevation also applies to every view it
   * references in the layout, so one call updates them together.
   */
  @NonNull
  public final Group groupGift;

  /**
   * The five Guideline fields draw nothing themselves; changing a guide's position at runtime
   * moves every view constrained to it in the layout.
   */
  @NonNull
  public final Guideline guideLeftEnd;

  @NonNull
  public final Guideline guideLeftStart;

  @NonNull
  public final Guideline guideRightEnd;

  @NonNull
  public final Guideline guideRightStart;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivGiftIcon;

  @NonNull
  public final ShapeRelativeLayout layoutCover;

  @NonNull
  public final LinearLayoutCompat layoutGeneral;

  /**
   * The six level tags are typed as plain View, so callers get only View members, such as
   * visibility and background, unless they cast.
   */
  @NonNull
  public final View level1Tag;

  @NonNull
  public final View level2Tag;

  @NonNull
  public final View level3Tag;

  @NonNull
  public final View level4Tag;

  @NonNull
  public final View level5Tag;

  @NonNull
  public final View level6Tag;

  @NonNull
  public final AppCompatTextView tvBuyNow;

  @NonNull
  public final AppCompatTextView tvDescribe;

  @NonNull
  public final AppCompatTextView tvGeneral;

  @NonNull
  public final AppCompatTextView tvNewUser;

  @NonNull
  public final SimpleGSYVideoPlayer videoDetail;

  private ActivityWikiGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgTag, @NonNull Group groupGift, @NonNull Guideline guideLeftEnd,
      @NonNull Guideline guideLeftStart, @NonNull Guideline guideRightEnd,
      @NonNull Guideline guideRightStart, @NonNull Guideline guideTop,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivCover,
      @NonNull AppCompatImageView ivGiftIcon, @NonNull ShapeRelativeLayout layoutCover,
      @NonNull LinearLayoutCompat layoutGeneral, @NonNull View level1Tag,
      @NonNull View level2Tag, @NonNull View level3Tag, @NonNull View level4Tag,
      @NonNull View level5Tag, @NonNull View level6Tag, @NonNull AppCompatTextView tvBuyNow,
      @NonNull AppCompatTextView tvDescribe, @NonNull AppCompatTextView tvGeneral,
      @NonNull AppCompatTextView tvNewUser, @NonNull SimpleGSYVideoPlayer videoDetail) {
    this.rootView = rootView;
    this.bgTag = bgTag;
    this.groupGift = groupGift;
    this.guideLeftEnd = guideLeftEnd;
    this.guideLeftStart = guideLeftStart;
    this.guideRightEnd = guideRightEnd;
    this.guideRightStart = guideRightStart;
    this.guideTop = guideTop;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.ivGiftIcon = ivGiftIcon;
    this.layoutCover = layoutCover;
    this.layoutGeneral = layoutGeneral;
    this.level1Tag = level1Tag;
    this.level2Tag = level2Tag;
    this.level3Tag = level3Tag;
    this.level4Tag = level4Tag;
    this.level5Tag = level5Tag;
    this.level6Tag = level6Tag;
    this.tvBuyNow = tvBuyNow;
    this.tvDescribe = tvDescribe;
    this.tvGeneral = tvGeneral;
    this.tvNewUser = tvNewUser;
    this.videoDetail = videoDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout attributes are not turned into parameters of any
   * container, and nothing is attached.
   */
  @NonNull
  public static ActivityWikiGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so that the root's XML layout attributes become layout
   * params of the parent's type, but always inflates detached; attaching happens afterwards
   * through addView.
   */
  @NonNull
  public static ActivityWikiGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wiki_guide, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing, the root has already been added to
    // parent before the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view, not only one from inflate. It must itself be a ConstraintLayout and must
   * contain every required ID; otherwise the cast throws a ClassCastException, or the method
   * throws a NullPointerException.
   */
  @NonNull
  public static ActivityWikiGuideBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each step sets id before its lookup and breaks out on the first null. The lookups run in
    // field order, so if both iv_close and tv_buy_now are absent, the message names only iv_close.
    missingId: {
      id = R.id.bg_tag;
      // findViewById searches rootView and its descendants and returns the first match, so if the
      // layout repeats an ID, the field refers to that first view.
      ConstraintLayout bgTag = rootView.findViewById(id);
      if (bgTag == null) {
        break missingId;
      }

      id = R.id.group_gift;
      Group groupGift = rootView.findViewById(id);
      if (groupGift == null) {
        break missingId;
      }

      id = R.id.guide_left_end;
      Guideline guideLeftEnd = rootView.findViewById(id);
      if (guideLeftEnd == null) {
        break missingId;
      }

      id = R.id.guide_left_start;
      Guideline guideLeftStart = rootView.findViewById(id);
      if (guideLeftStart == null) {
        break missingId;
      }

      id = R.id.guide_right_end;
      Guideline guideRightEnd = rootView.findViewById(id);
      if (guideRightEnd == null) {
        break missingId;
      }

      id = R.id.guide_right_start;
      Guideline guideRightStart = rootView.findViewById(id);
      if (guideRightStart == null) {
        break missingId;
      }

      id = R.id.guide_top;
      Guideline guideTop = rootView.findViewById(id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AppCompatImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_gift_icon;
      AppCompatImageView ivGiftIcon = rootView.findViewById(id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      ShapeRelativeLayout layoutCover = rootView.findViewById(id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layout_general;
      LinearLayoutCompat layoutGeneral = rootView.findViewById(id);
      if (layoutGeneral == null) {
        break missingId;
      }

      id = R.id.level1_tag;
      View level1Tag = rootView.findViewById(id);
      if (level1Tag == null) {
        break missingId;
      }

      id = R.id.level2_tag;
      View level2Tag = rootView.findViewById(id);
      if (level2Tag == null) {
        break missingId;
      }

      id = R.id.level3_tag;
      View level3Tag = rootView.findViewById(id);
      if (level3Tag == null) {
        break missingId;
      }

      id = R.id.level4_tag;
      View level4Tag = rootView.findViewById(id);
      if (level4Tag == null) {
        break missingId;
      }

      id = R.id.level5_tag;
      View level5Tag = rootView.findViewById(id);
      if (level5Tag == null) {
        break missingId;
      }

      id = R.id.level6_tag;
      View level6Tag = rootView.findViewById(id);
      if (level6Tag == null) {
        break missingId;
      }

      id = R.id.tv_buy_now;
      AppCompatTextView tvBuyNow = rootView.findViewById(id);
      if (tvBuyNow == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      AppCompatTextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_general;
      AppCompatTextView tvGeneral = rootView.findViewById(id);
      if (tvGeneral == null) {
        break missingId;
      }

      id = R.id.tv_new_user;
      AppCompatTextView tvNewUser = rootView.findViewById(id);
      if (tvNewUser == null) {
        break missingId;
      }

      id = R.id.video_detail;
      SimpleGSYVideoPlayer videoDetail = rootView.findViewById(id);
      if (videoDetail == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires rootView itself to be a
      // ConstraintLayout.
      return new ActivityWikiGuideBinding((ConstraintLayout) rootView, bgTag, groupGift,
          guideLeftEnd, guideLeftStart, guideRightEnd, guideRightStart, guideTop, ivClose, ivCover,
          ivGiftIcon, layoutCover, layoutGeneral, level1Tag, level2Tag, level3Tag, level4Tag,
          level5Tag, level6Tag, tvBuyNow, tvDescribe, tvGeneral, tvNewUser, videoDetail);
    }
    // Turns the numeric ID into its full package:type/name form, ending in id/iv_close in the
    // example above, so the message names the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so callers never receive a partially
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
