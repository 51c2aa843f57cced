/*
 * Binds the item_home_page_level1 layout to typed references for its eleven child views: a plain
 * view named ball, an image filter view, two progress bars and seven text views, mostly named in
 * baike and subject pairs. The inflate overloads create the tree detached, attach it to the parent
 * only when asked, and finish in bind. bind looks the children up by id in declaration order and
 * returns a holder only when every one of them is found. The first missing one ends the search and
 * is named in the thrown NullPointerException.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class ItemHomePageLevel1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get just the View API for it, and a widget of any type with
   * this id passes the lookup.
   */
  @NonNull
  public final View ball;

  @NonNull
  public final ImageFilterView fragmentContent;

  @NonNull
  public final ProgressBar pbBaikeProgress;

  @NonNull
  public final ProgressBar pbSubjectProgress;

  @NonNull
  public final TextView tvBaikePoint;

  @NonNull
  public final TextView tvBaikeStudied;

  @NonNull
  public final TextView tvBaikeTitle;

  @NonNull
  public final TextView tvLeveName;

  @NonNull
  public final TextView tvSubjectPoint;

  @NonNull
  public final TextView tvSubjectStudied;

  @NonNull
  public final TextView tvSubjectTitle;

  /**
   * Takes the root and the eleven children in the same order that bind passes them. Swapping two
   * same-typed arguments, such as two TextViews, would still compile but bind the wrong views.
   */
  private ItemHomePageLevel1Binding(@NonNull ConstraintLayout rootView, @NonNull View ball,
      @NonNull ImageFilterView fragmentContent, @NonNull ProgressBar pbBaikeProgress,
      @NonNull ProgressBar pbSubjectProgress, @NonNull TextView tvBaikePoint,
      @NonNull TextView tvBaikeStudied, @NonNull TextView tvBaikeTitle,
      @NonNull TextView tvLeveName, @NonNull TextView tvSubjectPoint,
      @NonNull TextView tvSubjectStudied, @NonNull TextView tvSubjectTitle) {
    this.rootView = rootView;
    this.ball = ball;
    this.fragmentContent = fragmentContent;
    this.pbBaikeProgress = pbBaikeProgress;
    this.pbSubjectProgress = pbSubjectProgress;
    this.tvBaikePoint = tvBaikePoint;
    this.tvBaikeStudied = tvBaikeStudied;
    this.tvBaikeTitle = tvBaikeTitle;
    this.tvLeveName = tvLeveName;
    this.tvSubjectPoint = tvSubjectPoint;
    this.tvSubjectStudied = tvSubjectStudied;
    this.tvSubjectTitle = tvSubjectTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePageLevel1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePageLevel1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching hands the root the parent's layout
    // parameters. Attachment, when wanted, is the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_page_level1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePageLevel1Binding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // The ball lookup comes first, so when ball is absent it is the id named, whatever else is
      // missing.
      id = R.id.ball;
      View ball = rootView.findViewById(id);
      if (ball == null) {
        break missingId;
      }

      id = R.id.fragment_content;
      // findViewById takes its type from the variable. A view with this id but of another type
      // fails with ClassCastException rather than the missing-view error.
      ImageFilterView fragmentContent = rootView.findViewById(id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.pb_baike_progress;
      ProgressBar pbBaikeProgress = rootView.findViewById(id);
      if (pbBaikeProgress == null) {
        break missingId;
      }

      id = R.id.pb_subject_progress;
      ProgressBar pbSubjectProgress = rootView.findViewById(id);
      if (pbSubjectProgress == null) {
        break missingId;
      }

      id = R.id.tv_baike_point;
      TextView tvBaikePoint = rootView.findViewById(id);
      if (tvBaikePoint == null) {
        break missingId;
      }

      id = R.id.tv_baike_studied;
      TextView tvBaikeStudied = rootView.findViewById(id);
      if (tvBaikeStudied == null) {
        break missingId;
      }

      id = R.id.tv_baike_title;
      TextView tvBaikeTitle = rootView.findViewById(id);
      if (tvBaikeTitle == null) {
        break missingId;
      }

      id = R.id.tv_leve_name;
      TextView tvLeveName = rootView.findViewById(id);
      if (tvLeveName == null) {
        break missingId;
      }

      id = R.id.tv_subject_point;
      TextView tvSubjectPoint = rootView.findViewById(id);
      if (tvSubjectPoint == null) {
        break missingId;
      }

      id = R.id.tv_subject_studied;
      TextView tvSubjectStudied = rootView.findViewById(id);
      if (tvSubjectStudied == null) {
        break missingId;
      }

      id = R.id.tv_subject_title;
      TextView tvSubjectTitle = rootView.findViewById(id);
      if (tvSubjectTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the last step, so a root of another type is only reported
      // once all eleven children were found.
      return new ItemHomePageLevel1Binding((ConstraintLayout) rootView, ball, fragmentContent,
          pbBaikeProgress, pbSubjectProgress, tvBaikePoint, tvBaikeStudied, tvBaikeTitle,
          tvLeveName, tvSubjectPoint, tvSubjectStudied, tvSubjectTitle);
    }
    // getResourceName gives the full package:type/name string, so the message shows the readable
    // id name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
