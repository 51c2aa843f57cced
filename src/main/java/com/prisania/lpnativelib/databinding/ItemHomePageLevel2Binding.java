/*
 * Binds the item_home_page_level2 layout with the same eleven children, names and types as the
 * level-1 binding, so the two holders expose matching fields. As distinct types, though, they
 * cannot stand in for each other. inflate creates the tree detached, adds it to the parent when
 * asked, and passes the root to bind. bind resolves ball, the image filter view, the two progress
 * bars and the seven texts in order. It builds the holder only when all are present, and otherwise
 * throws a NullPointerException naming the first absent id.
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

public final class ItemHomePageLevel2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View ball;

  @NonNull
  public final ImageFilterView fragmentContent;

  /**
   * pbBaikeProgress and pbSubjectProgress share the ProgressBar type, so only their ids keep them
   * apart.
   */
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
   * Parameter order mirrors the call in bind. Several arguments share a type, so a reordering
   * still compiles yet binds the wrong views.
   */
  private ItemHomePageLevel2Binding(@NonNull ConstraintLayout rootView, @NonNull View ball,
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
  public static ItemHomePageLevel2Binding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and false, so the root gets no parent layout
    // parameters and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePageLevel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even with a parent, the inflater is told not to attach. That leaves attaching to addView
    // below and makes the returned view the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.item_home_page_level2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePageLevel2Binding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // Same lookup order as the field list, so the earliest absent id is the one reported.
      id = R.id.ball;
      View ball = rootView.findViewById(id);
      if (ball == null) {
        break missingId;
      }

      id = R.id.fragment_content;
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

      // Last lookup; reaching the constructor call below requires all eleven children to be found.
      id = R.id.tv_subject_title;
      TextView tvSubjectTitle = rootView.findViewById(id);
      if (tvSubjectTitle == null) {
        break missingId;
      }

      // The root cast can still throw ClassCastException here after every lookup succeeded.
      return new ItemHomePageLevel2Binding((ConstraintLayout) rootView, ball, fragmentContent,
          pbBaikeProgress, pbSubjectProgress, tvBaikePoint, tvBaikeStudied, tvBaikeTitle,
          tvLeveName, tvSubjectPoint, tvSubjectStudied, tvSubjectTitle);
    }
    // A failing id comes out as its full resource name, so the message carries the readable id
    // rather than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
