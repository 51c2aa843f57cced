/*
 * Wraps the views of the activity_screen_lock_set layout in one object with a final field for each
 * required child. A caller either calls inflate, which builds the view tree from the layout
 * resource and passes its root to bind, or calls bind on a tree it already has. bind looks up all
 * twenty-two children by ID and throws on the first one it cannot find; only when every lookup
 * succeeds does it call the private constructor. The object keeps no other state, so its fields
 * stay tied to the one view tree it was bound to.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Holds only final view references, so binding the same tree twice gives two objects that point at
 * the same views.
 */
public final class ActivityScreenLockSetBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; bind casts the view it receives to ConstraintLayout,
   * so a layout whose top element is another type fails with ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is set once in the constructor and is non-null once bind returns,
   * because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCustom;

  @NonNull
  public final AppCompatImageView ivMinutesFifteen;

  @NonNull
  public final AppCompatImageView ivMinutesFortyFive;

  @NonNull
  public final AppCompatImageView ivMinutesThirty;

  @NonNull
  public final AppCompatImageView ivUnlimited;

  @NonNull
  public final LinearLayoutCompat layoutCustom;

  @NonNull
  public final LinearLayoutCompat layoutMinutesFifteen;

  @NonNull
  public final LinearLayoutCompat layoutMinutesFortyFive;

  @NonNull
  public final LinearLayoutCompat layoutMinutesThirty;

  @NonNull
  public final LinearLayoutCompat layoutTime;

  @NonNull
  public final LinearLayoutCompat layoutUnlimited;

  /**
   * Typed as the shape library's ShapeLinearLayout rather than LinearLayoutCompat; findViewById's
   * result is cast on assignment in bind, so if the layout's element for layout_user_time changes
   * type, binding fails with ClassCastException.
   */
  @NonNull
  public final ShapeLinearLayout layoutUserTime;

  /**
   * Space views draw nothing, but bind still requires both, so removing left_tag or right_tag from
   * the layout makes bind throw.
   */
  @NonNull
  public final Space leftTag;

  @NonNull
  public final Space rightTag;

  @NonNull
  public final AppCompatTextView tvCustom;

  @NonNull
  public final AppCompatTextView tvMinutesFifteen;

  @NonNull
  public final AppCompatTextView tvMinutesFortyFive;

  @NonNull
  public final AppCompatTextView tvMinutesThirty;

  @NonNull
  public final AppCompatTextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvUnlimited;

  @NonNull
  public final AppCompatTextView tvUserTime;

  /**
   * Called only from bind, after all lookups succeeded. Arguments are positional and many share a
   * type (six image views, seven text views, six LinearLayoutCompat rows), so swapping two in
   * bind's call would still compile yet leave fields pointing at the wrong views.
   */
  private ActivityScreenLockSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivCustom,
      @NonNull AppCompatImageView ivMinutesFifteen,
      @NonNull AppCompatImageView ivMinutesFortyFive,
      @NonNull AppCompatImageView ivMinutesThirty, @NonNull AppCompatImageView ivUnlimited,
      @NonNull LinearLayoutCompat layoutCustom, @NonNull LinearLayoutCompat layoutMinutesFifteen,
      @NonNull LinearLayoutCompat layoutMinutesFortyFive,
      @NonNull LinearLayoutCompat layoutMinutesThirty, @NonNull LinearLayoutCompat layoutTime,
      @NonNull LinearLayoutCompat layoutUnlimited, @NonNull ShapeLinearLayout layoutUserTime,
      @NonNull Space leftTag, @NonNull Space rightTag, @NonNull AppCompatTextView tvCustom,
      @NonNull AppCompatTextView tvMinutesFifteen, @NonNull AppCompatTextView tvMinutesFortyFive,
      @NonNull AppCompatTextView tvMinutesThirty, @NonNull AppCompatTextView tvSubmit,
      @NonNull AppCompatTextView tvUnlimited, @NonNull AppCompatTextView tvUserTime) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCustom = ivCustom;
    this.ivMinutesFifteen = ivMinutesFifteen;
    this.ivMinutesFortyFive = ivMinutesFortyFive;
    this.ivMinutesThirty = ivMinutesThirty;
    this.ivUnlimited = ivUnlimited;
    this.layoutCustom = layoutCustom;
    this.layoutMinutesFifteen = layoutMinutesFifteen;
    this.layoutMinutesFortyFive = layoutMinutesFortyFive;
    this.layoutMinutesThirty = layoutMinutesThirty;
    this.layoutTime = layoutTime;
    this.layoutUnlimited = layoutUnlimited;
    this.layoutUserTime = layoutUserTime;
    this.leftTag = leftTag;
    this.rightTag = rightTag;
    this.tvCustom = tvCustom;
    this.tvMinutesFifteen = tvMinutesFifteen;
    this.tvMinutesFortyFive = tvMinutesFortyFive;
    this.tvMinutesThirty = tvMinutesThirty;
    this.tvSubmit = tvSubmit;
    this.tvUnlimited = tvUnlimited;
    this.tvUserTime = tvUserTime;
  }

  /**
   * Returns the exact view that was passed to bind, typed as ConstraintLayout to match the cast
   * made there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root is inflated without layout
   * params from any container.
   */
  @NonNull
  public static ActivityScreenLockSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenLockSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches the view itself; a non-null parent still
    // supplies layout params for the root. Attaching happens by hand below, which requires a
    // non-null parent whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_screen_lock_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each ID in a fixed order and reports only the first
   * absent one. Example: if iv_back and iv_custom exist but iv_minutes_fifteen does not, id holds
   * R.id.iv_minutes_fifteen at the break and the message names that view.
   */
  @NonNull
  public static ActivityScreenLockSetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the view just
    // tried, skipping construction and falling through to the error path below.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_custom;
      AppCompatImageView ivCustom = rootView.findViewById(id);
      if (ivCustom == null) {
        break missingId;
      }

      id = R.id.iv_minutes_fifteen;
      AppCompatImageView ivMinutesFifteen = rootView.findViewById(id);
      if (ivMinutesFifteen == null) {
        break missingId;
      }

      id = R.id.iv_minutes_forty_five;
      AppCompatImageView ivMinutesFortyFive = rootView.findViewById(id);
      if (ivMinutesFortyFive == null) {
        break missingId;
      }

      id = R.id.iv_minutes_thirty;
      AppCompatImageView ivMinutesThirty = rootView.findViewById(id);
      if (ivMinutesThirty == null) {
        break missingId;
      }

      id = R.id.iv_unlimited;
      AppCompatImageView ivUnlimited = rootView.findViewById(id);
      if (ivUnlimited == null) {
        break missingId;
      }

      id = R.id.layout_custom;
      LinearLayoutCompat layoutCustom = rootView.findViewById(id);
      if (layoutCustom == null) {
        break missingId;
      }

      id = R.id.layout_minutes_fifteen;
      LinearLayoutCompat layoutMinutesFifteen = rootView.findViewById(id);
      if (layoutMinutesFifteen == null) {
        break missingId;
      }

      id = R.id.layout_minutes_forty_five;
      LinearLayoutCompat layoutMinutesFortyFive = rootView.findViewById(id);
      if (layoutMinutesFortyFive == null) {
        break missingId;
      }

      id = R.id.layout_minutes_thirty;
      LinearLayoutCompat layoutMinutesThirty = rootView.findViewById(id);
      if (layoutMinutesThirty == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayoutCompat layoutTime = rootView.findViewById(id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.layout_unlimited;
      LinearLayoutCompat layoutUnlimited = rootView.findViewById(id);
      if (layoutUnlimited == null) {
        break missingId;
      }

      id = R.id.layout_user_time;
      ShapeLinearLayout layoutUserTime = rootView.findViewById(id);
      if (layoutUserTime == null) {
        break missingId;
      }

      id = R.id.left_tag;
      Space leftTag = rootView.findViewById(id);
      if (leftTag == null) {
        break missingId;
      }

      id = R.id.right_tag;
      Space rightTag = rootView.findViewById(id);
      if (rightTag == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      AppCompatTextView tvCustom = rootView.findViewById(id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tv_minutes_fifteen;
      AppCompatTextView tvMinutesFifteen = rootView.findViewById(id);
      if (tvMinutesFifteen == null) {
        break missingId;
      }

      id = R.id.tv_minutes_forty_five;
      AppCompatTextView tvMinutesFortyFive = rootView.findViewById(id);
      if (tvMinutesFortyFive == null) {
        break missingId;
      }

      id = R.id.tv_minutes_thirty;
      AppCompatTextView tvMinutesThirty = rootView.findViewById(id);
      if (tvMinutesThirty == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      AppCompatTextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_unlimited;
      AppCompatTextView tvUnlimited = rootView.findViewById(id);
      if (tvUnlimited == null) {
        break missingId;
      }

      id = R.id.tv_user_time;
      AppCompatTextView tvUserTime = rootView.findViewById(id);
      if (tvUserTime == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups returned views; the cast is where a root that is
      // not a ConstraintLayout fails.
      return new ActivityScreenLockSetBinding((ConstraintLayout) rootView, ivBack, ivCustom,
          ivMinutesFifteen, ivMinutesFortyFive, ivMinutesThirty, ivUnlimited, layoutCustom,
          layoutMinutesFifteen, layoutMinutesFortyFive, layoutMinutesThirty, layoutTime,
          layoutUnlimited, layoutUserTime, leftTag, rightTag, tvCustom, tvMinutesFifteen,
          tvMinutesFortyFive, tvMinutesThirty, tvSubmit, tvUnlimited, tvUserTime);
    }
    // Turns the numeric ID into its resource name, in the package:type/entry form, so the message
    // reads as the layout's ID rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
