/*
 * Holds typed references to the twelve named views of the listen-control layout, which has a
 * ConstraintLayout root. Both inflate overloads build the tree from R.layout.layout_listen_control
 * and hand it to bind. bind looks up each view by id and passes them all to the private
 * constructor, so a binding exists only once every lookup has succeeded. Callers then use the
 * public final fields for the views and getRoot for the whole tree; none of these references
 * changes after construction.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class LayoutListenControlBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns it typed as ConstraintLayout
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCountdown;

  @NonNull
  public final AppCompatImageView ivCountdown2;

  @NonNull
  public final AppCompatImageView ivLoopMode;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivPrevious;

  @NonNull
  public final SeekBar seekbar;

  /**
   * The two Guideline fields are required lookups like the widgets, so taking either id out of the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline titleEnd;

  @NonNull
  public final Guideline titleStart;

  @NonNull
  public final AppCompatTextView tvCurrent;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTotal;

  /**
   * Private, so every instance comes from bind after all twelve lookups have returned non-null
   * views.
   */
  private LayoutListenControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCountdown, @NonNull AppCompatImageView ivCountdown2,
      @NonNull AppCompatImageView ivLoopMode, @NonNull AppCompatImageView ivNext,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivPrevious,
      @NonNull SeekBar seekbar, @NonNull Guideline titleEnd, @NonNull Guideline titleStart,
      @NonNull AppCompatTextView tvCurrent, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTotal) {
    this.rootView = rootView;
    this.ivCountdown = ivCountdown;
    this.ivCountdown2 = ivCountdown2;
    this.ivLoopMode = ivLoopMode;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.ivPrevious = ivPrevious;
    this.seekbar = seekbar;
    this.titleEnd = titleEnd;
    this.titleStart = titleStart;
    this.tvCurrent = tvCurrent;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static LayoutListenControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root's layout params are resolved against it;
   * attaching is always done afterwards with addView. parent must therefore be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static LayoutListenControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_listen_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the twelve ids, since findViewById searches the view itself
   * and its descendants. The root is cast to ConstraintLayout only at the end, so a root of
   * another type throws ClassCastException even when every child is found.
   */
  @NonNull
  public static LayoutListenControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id in id before its lookup, so after a break id still names the view
    // that was not found. Checks run in the order below: if both iv_countdown2 and seekbar are
    // missing, the error names iv_countdown2.
    missingId: {
      id = R.id.iv_countdown;
      AppCompatImageView ivCountdown = rootView.findViewById(id);
      if (ivCountdown == null) {
        break missingId;
      }

      id = R.id.iv_countdown2;
      AppCompatImageView ivCountdown2 = rootView.findViewById(id);
      if (ivCountdown2 == null) {
        break missingId;
      }

      id = R.id.iv_loop_mode;
      AppCompatImageView ivLoopMode = rootView.findViewById(id);
      if (ivLoopMode == null) {
        break missingId;
      }

      id = R.id.iv_next;
      AppCompatImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      AppCompatImageView ivPrevious = rootView.findViewById(id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.title_end;
      Guideline titleEnd = rootView.findViewById(id);
      if (titleEnd == null) {
        break missingId;
      }

      id = R.id.title_start;
      Guideline titleStart = rootView.findViewById(id);
      if (titleStart == null) {
        break missingId;
      }

      id = R.id.tv_current;
      AppCompatTextView tvCurrent = rootView.findViewById(id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      AppCompatTextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      return new LayoutListenControlBinding((ConstraintLayout) rootView, ivCountdown, ivCountdown2,
          ivLoopMode, ivNext, ivPlay, ivPrevious, seekbar, titleEnd, titleStart, tvCurrent, tvTitle,
          tvTotal);
    }
    // Turns the numeric id into its resource name in package:type/entry form so the message is
    // readable; the error is raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
