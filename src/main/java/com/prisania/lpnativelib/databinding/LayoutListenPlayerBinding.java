/*
 * Holds typed references to the ten named views of the listen-player layout, which has a
 * ConstraintLayout root: eight Guidelines, the cover image and the handle image. Both inflate
 * overloads build the tree from R.layout.layout_listen_player and hand it to bind. bind looks up
 * each id in a fixed order and builds the binding only when all of them resolve; otherwise it
 * throws, naming the first missing id. The fields are final and are set once in the private
 * constructor.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class LayoutListenPlayerBinding implements ViewBinding {
  /**
   * Private root of the tree, exposed through getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The eight Guideline fields are required lookups, so bind fails if the layout drops any of
   * their ids.
   */
  @NonNull
  public final Guideline handleGuideBottom;

  @NonNull
  public final Guideline handleGuideEnd;

  @NonNull
  public final Guideline handleGuideStart;

  @NonNull
  public final Guideline handleGuideTop;

  @NonNull
  public final Guideline imageGuideBottom;

  @NonNull
  public final Guideline imageGuideEnd;

  @NonNull
  public final Guideline imageGuideStart;

  @NonNull
  public final Guideline imageGuideTop;

  /**
   * Typed as the ConstraintLayout utils ImageFilterView, so the view under iv_audio_cover must be
   * that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final ImageFilterView ivAudioCover;

  @NonNull
  public final AppCompatImageView ivPlayerHandle;

  /**
   * Private, so instances come only from bind once all ten views are found.
   */
  private LayoutListenPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline handleGuideBottom, @NonNull Guideline handleGuideEnd,
      @NonNull Guideline handleGuideStart, @NonNull Guideline handleGuideTop,
      @NonNull Guideline imageGuideBottom, @NonNull Guideline imageGuideEnd,
      @NonNull Guideline imageGuideStart, @NonNull Guideline imageGuideTop,
      @NonNull ImageFilterView ivAudioCover, @NonNull AppCompatImageView ivPlayerHandle) {
    this.rootView = rootView;
    this.handleGuideBottom = handleGuideBottom;
    this.handleGuideEnd = handleGuideEnd;
    this.handleGuideStart = handleGuideStart;
    this.handleGuideTop = handleGuideTop;
    this.imageGuideBottom = imageGuideBottom;
    this.imageGuideEnd = imageGuideEnd;
    this.imageGuideStart = imageGuideStart;
    this.imageGuideTop = imageGuideTop;
    this.ivAudioCover = ivAudioCover;
    this.ivPlayerHandle = ivPlayerHandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, leaving the root without
   * container layout params.
   */
  @NonNull
  public static LayoutListenPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and addView does it when requested. Passing parent
   * still lets the root's layout params come from it, and a null parent with attachToParent true
   * fails at addView.
   */
  @NonNull
  public static LayoutListenPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_listen_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree contains the ten ids; findViewById checks the view and all of its
   * descendants. The final cast needs the root itself to be a ConstraintLayout.
   */
  @NonNull
  public static LayoutListenPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Assigning id before each lookup keeps it pointing at the failing view when the block is
    // left. With handle_guide_top and iv_player_handle both missing, the error names
    // handle_guide_top because it is checked first.
    missingId: {
      id = R.id.handle_guide_bottom;
      Guideline handleGuideBottom = rootView.findViewById(id);
      if (handleGuideBottom == null) {
        break missingId;
      }

      id = R.id.handle_guide_end;
      Guideline handleGuideEnd = rootView.findViewById(id);
      if (handleGuideEnd == null) {
        break missingId;
      }

      id = R.id.handle_guide_start;
      Guideline handleGuideStart = rootView.findViewById(id);
      if (handleGuideStart == null) {
        break missingId;
      }

      id = R.id.handle_guide_top;
      Guideline handleGuideTop = rootView.findViewById(id);
      if (handleGuideTop == null) {
        break missingId;
      }

      id = R.id.image_guide_bottom;
      Guideline imageGuideBottom = rootView.findViewById(id);
      if (imageGuideBottom == null) {
        break missingId;
      }

      id = R.id.image_guide_end;
      Guideline imageGuideEnd = rootView.findViewById(id);
      if (imageGuideEnd == null) {
        break missingId;
      }

      id = R.id.image_guide_start;
      Guideline imageGuideStart = rootView.findViewById(id);
      if (imageGuideStart == null) {
        break missingId;
      }

      id = R.id.image_guide_top;
      Guideline imageGuideTop = rootView.findViewById(id);
      if (imageGuideTop == null) {
        break missingId;
      }

      id = R.id.iv_audio_cover;
      ImageFilterView ivAudioCover = rootView.findViewById(id);
      if (ivAudioCover == null) {
        break missingId;
      }

      id = R.id.iv_player_handle;
      AppCompatImageView ivPlayerHandle = rootView.findViewById(id);
      if (ivPlayerHandle == null) {
        break missingId;
      }

      return new LayoutListenPlayerBinding((ConstraintLayout) rootView, handleGuideBottom,
          handleGuideEnd, handleGuideStart, handleGuideTop, imageGuideBottom, imageGuideEnd,
          imageGuideStart, imageGuideTop, ivAudioCover, ivPlayerHandle);
    }
    // getResourceName maps the int id to its package:type/entry name, which is appended to the
    // message of the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
