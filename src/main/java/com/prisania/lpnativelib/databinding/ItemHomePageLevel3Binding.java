/*
 * Gives typed, final references to the eleven child views of the item_home_page_level3 layout and
 * to its ConstraintLayout root. Both inflate overloads end in bind. bind finds every child by id
 * and only then calls the private constructor, so an instance exists only when all the views were
 * found; otherwise bind throws NullPointerException. The class keeps no state beyond these fields,
 * which are set once.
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

public final class ItemHomePageLevel3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only view bind stores without a cast, so any widget type that carries this id is accepted.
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
   * Private, so bind is the sole caller, and it passes only views it has already checked for null.
   */
  private ItemHomePageLevel3Binding(@NonNull ConstraintLayout rootView, @NonNull View ball,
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
  public static ItemHomePageLevel3Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_* attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePageLevel3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false. A given parent only supplies layout params, and attaching
    // happens below, so root stays the layout's own view rather than the parent an attaching
    // inflate would return.
    View root = inflater.inflate(R.layout.item_home_page_level3, parent, false);
    // attachToParent true needs a non-null parent, since parent.addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePageLevel3Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // A break leaves this block and skips the return, landing on the throw below while id still
    // holds the lookup that failed. Checks run in a fixed order, so if tv_baike_title and
    // tv_subject_title are both absent, only tv_baike_title is reported.
    missingId: {
      id = R.id.ball;
      View ball = rootView.findViewById(id);
      if (ball == null) {
        break missingId;
      }

      id = R.id.fragment_content;
      // A view found under this id but of another widget type makes the cast throw
      // ClassCastException; the null check only catches an absent id.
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

      // Reached only after all eleven lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ItemHomePageLevel3Binding((ConstraintLayout) rootView, ball, fragmentContent,
          pbBaikeProgress, pbSubjectProgress, tvBaikePoint, tvBaikeStudied, tvBaikeTitle,
          tvLeveName, tvSubjectPoint, tvSubjectStudied, tvSubjectTitle);
    }
    // Converts the numeric id into its resource name so the exception message names the view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
