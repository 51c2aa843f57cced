/*
 * Provides typed access to the item_study_history layout: a LinearLayoutCompat root holding an
 * image, a plain View and two TextViews. inflate builds the tree and hands off to bind. bind
 * checks front_cover, margin_top_view, tv_last and tv_title in that order and throws on the first
 * one missing.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class ItemStudyHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView frontCover;

  /**
   * Typed only as View, so any view class with the margin_top_view id passes the lookup.
   */
  @NonNull
  public final View marginTopView;

  @NonNull
  public final TextView tvLast;

  @NonNull
  public final TextView tvTitle;

  private ItemStudyHistoryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView frontCover, @NonNull View marginTopView, @NonNull TextView tvLast,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.frontCover = frontCover;
    this.marginTopView = marginTopView;
    this.tvLast = tvLast;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.item_study_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyHistoryBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // For example, if margin_top_view and tv_title are both absent, the break happens at
    // margin_top_view and tv_title is never searched.
    missingId: {
      id = R.id.front_cover;
      ImageView frontCover = rootView.findViewById(id);
      if (frontCover == null) {
        break missingId;
      }

      id = R.id.margin_top_view;
      View marginTopView = rootView.findViewById(id);
      if (marginTopView == null) {
        break missingId;
      }

      id = R.id.tv_last;
      TextView tvLast = rootView.findViewById(id);
      if (tvLast == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new ItemStudyHistoryBinding((LinearLayoutCompat) rootView, frontCover, marginTopView,
          tvLast, tvTitle);
    }
    // Reached only on a break, with id holding the first missing view's id, which getResourceName
    // turns into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
