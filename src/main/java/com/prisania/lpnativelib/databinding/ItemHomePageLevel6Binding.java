/*
 * Wraps the item_home_page_level6 layout, exposing its ConstraintLayout root and eleven child
 * views as final, typed fields. Each inflate overload passes the inflated root to bind. bind looks
 * up every child id and creates the binding only when all are found; otherwise it throws
 * NullPointerException. The fields are assigned once in the private constructor, and nothing else
 * is stored.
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

public final class ItemHomePageLevel6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not cast when looked up, so whatever widget type carries this id is stored as a View.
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
   * Private, so bind is the only way to get an instance, and every field it passes has been
   * checked against null.
   */
  private ItemHomePageLevel6Binding(@NonNull ConstraintLayout rootView, @NonNull View ball,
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
  public static ItemHomePageLevel6Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no container-generated layout params, so its layout_*
    // attributes remain unapplied until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePageLevel6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the result is the layout root itself. A parent, if given,
    // only contributes layout params, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.item_home_page_level6, parent, false);
    // attachToParent true requires a non-null parent, as parent.addView is called unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePageLevel6Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // Breaking out skips the return and falls to the throw, where id names the lookup that failed.
    // Since checks run top to bottom, with ball and tv_leve_name both missing only ball is
    // reported.
    missingId: {
      id = R.id.ball;
      View ball = rootView.findViewById(id);
      if (ball == null) {
        break missingId;
      }

      id = R.id.fragment_content;
      // The null check only covers a missing id; a view of a different type under it makes this
      // cast throw ClassCastException.
      ImageFilterView fragmentContent = (ImageFilterView) rootView.findViewById(id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.pb_baike_progress;
      ProgressBar pbBaikeProgress = (ProgressBar) rootView.findViewById(id);
      if (pbBaikeProgress == null) {
        break missingId;
      }

      id = R.id.pb_subject_progress;
      ProgressBar pbSubjectProgress = (ProgressBar) rootView.findViewById(id);
      if (pbSubjectProgress == null) {
        break missingId;
      }

      id = R.id.tv_baike_point;
      TextView tvBaikePoint = (TextView) rootView.findViewById(id);
      if (tvBaikePoint == null) {
        break missingId;
      }

      id = R.id.tv_baike_studied;
      TextView tvBaikeStudied = (TextView) rootView.findViewById(id);
      if (tvBaikeStudied == null) {
        break missingId;
      }

      id = R.id.tv_baike_title;
      TextView tvBaikeTitle = (TextView) rootView.findViewById(id);
      if (tvBaikeTitle == null) {
        break missingId;
      }

      id = R.id.tv_leve_name;
      TextView tvLeveName = (TextView) rootView.findViewById(id);
      if (tvLeveName == null) {
        break missingId;
      }

      id = R.id.tv_subject_point;
      TextView tvSubjectPoint = (TextView) rootView.findViewById(id);
      if (tvSubjectPoint == null) {
        break missingId;
      }

      id = R.id.tv_subject_studied;
      TextView tvSubjectStudied = (TextView) rootView.findViewById(id);
      if (tvSubjectStudied == null) {
        break missingId;
      }

      id = R.id.tv_subject_title;
      TextView tvSubjectTitle = (TextView) rootView.findViewById(id);
      if (tvSubjectTitle == null) {
        break missingId;
      }

      // Reached once all eleven views are found. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ItemHomePageLevel6Binding((ConstraintLayout) rootView, ball, fragmentContent,
          pbBaikeProgress, pbSubjectProgress, tvBaikePoint, tvBaikeStudied, tvBaikeTitle,
          tvLeveName, tvSubjectPoint, tvSubjectStudied, tvSubjectTitle);
    }
    // Resolves the failing id to its resource name so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
