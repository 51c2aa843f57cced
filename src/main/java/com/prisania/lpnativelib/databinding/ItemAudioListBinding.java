/*
 * Binds an audio list item laid out in a ConstraintLayout, exposing five Guidelines, a cover
 * ImageFilterView, a tag ImageView and two TextViews. The inflate overloads inflate the layout and
 * pass its root to bind. bind resolves all nine children by ID and throws on the first one absent.
 * Guidelines are required just like visible views, so a layout that lacks any one of them fails to
 * bind.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

/**
 * A view holder for {@link ConstraintLayout}.
 */
public final class ItemAudioListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a field like any other child. bind throws if the layout has no view with this ID.
   */
  @NonNull
  public final Guideline glBgTop;

  @NonNull
  public final Guideline glImageEnd;

  @NonNull
  public final Guideline glImageStart;

  @NonNull
  public final Guideline glTitleLeft;

  @NonNull
  public final Guideline glTitleRight;

  @NonNull
  public final ImageFilterView ivFrontCover;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvAgeType;

  @NonNull
  public final TextView tvCardName;

  private ItemAudioListBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glBgTop,
      @NonNull Guideline glImageEnd, @NonNull Guideline glImageStart,
      @NonNull Guideline glTitleLeft, @NonNull Guideline glTitleRight,
      @NonNull ImageFilterView ivFrontCover, @NonNull ImageView ivTag, @NonNull TextView tvAgeType,
      @NonNull TextView tvCardName) {
    this.rootView = rootView;
    this.glBgTop = glBgTop;
    this.glImageEnd = glImageEnd;
    this.glImageStart = glImageStart;
    this.glTitleLeft = glTitleLeft;
    this.glTitleRight = glTitleRight;
    this.ivFrontCover = ivFrontCover;
    this.ivTag = ivTag;
    this.tvAgeType = tvAgeType;
    this.tvCardName = tvCardName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root. The manual addView below runs
    // only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_audio_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in field order. If both gl_bg_top and tv_card_name were missing, only gl_bg_top
      // would be named, because the first failed lookup breaks out.
      id = R.id.gl_bg_top;
      Guideline glBgTop = rootView.findViewById(id);
      if (glBgTop == null) {
        break missingId;
      }

      id = R.id.gl_image_end;
      Guideline glImageEnd = rootView.findViewById(id);
      if (glImageEnd == null) {
        break missingId;
      }

      id = R.id.gl_image_start;
      Guideline glImageStart = rootView.findViewById(id);
      if (glImageStart == null) {
        break missingId;
      }

      id = R.id.gl_title_left;
      Guideline glTitleLeft = rootView.findViewById(id);
      if (glTitleLeft == null) {
        break missingId;
      }

      id = R.id.gl_title_right;
      Guideline glTitleRight = rootView.findViewById(id);
      if (glTitleRight == null) {
        break missingId;
      }

      id = R.id.iv_front_cover;
      // findViewById's generic result is cast to the declared variable type at this assignment. A
      // view of another class under this ID therefore throws ClassCastException here instead of
      // reaching the missing-ID path, and the same holds for every lookup.
      ImageFilterView ivFrontCover = rootView.findViewById(id);
      if (ivFrontCover == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_age_type;
      TextView tvAgeType = rootView.findViewById(id);
      if (tvAgeType == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      TextView tvCardName = rootView.findViewById(id);
      if (tvCardName == null) {
        break missingId;
      }

      // Reached only once all nine lookups returned views. The cast of the root to
      // ConstraintLayout is the last check.
      return new ItemAudioListBinding((ConstraintLayout) rootView, glBgTop, glImageEnd,
          glImageStart, glTitleLeft, glTitleRight, ivFrontCover, ivTag, tvAgeType, tvCardName);
    }
    // Turns the numeric ID left in id into its resource name. For example, a missing tv_age_type
    // gives a message ending in id/tv_age_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
