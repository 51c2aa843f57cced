/*
 * Holds typed references to the views of the level-info layout, rooted at a CoordinatorLayout, so
 * callers reach the app bar, guideline, image, radar view, list and four DrawableLeftTextView
 * labels without repeated lookups. Both inflate overloads inflate the layout and end in bind. bind
 * finds each required child by ID and either builds the binding or throws, naming the first
 * missing ID. The root is kept twice: privately as rootView for getRoot and publicly as root, and
 * both are the same view.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.ui.widget.DrawableLeftTextView;
import com.prisania.lpnativelib.ui.widget.RadarView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * A view holder for {@link CoordinatorLayout}.
 */
public final class FragmentLevelInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Guideline guideLineMap;

  @NonNull
  public final AppCompatImageView ivKnowledge;

  @NonNull
  public final RadarView radarView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as the private rootView, because bind fills both from the single view it is given.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final DrawableLeftTextView tvOtherKnowledgeCover;

  @NonNull
  public final DrawableLeftTextView tvOtherKnowledgePoint;

  @NonNull
  public final DrawableLeftTextView tvWikiKnowledgeCover;

  @NonNull
  public final DrawableLeftTextView tvWikiKnowledgePoint;

  private FragmentLevelInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Guideline guideLineMap,
      @NonNull AppCompatImageView ivKnowledge, @NonNull RadarView radarView,
      @NonNull RecyclerView recyclerView, @NonNull CoordinatorLayout root,
      @NonNull DrawableLeftTextView tvOtherKnowledgeCover,
      @NonNull DrawableLeftTextView tvOtherKnowledgePoint,
      @NonNull DrawableLeftTextView tvWikiKnowledgeCover,
      @NonNull DrawableLeftTextView tvWikiKnowledgePoint) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.guideLineMap = guideLineMap;
    this.ivKnowledge = ivKnowledge;
    this.radarView = radarView;
    this.recyclerView = recyclerView;
    this.root = root;
    this.tvOtherKnowledgeCover = tvOtherKnowledgeCover;
    this.tvOtherKnowledgePoint = tvOtherKnowledgePoint;
    this.tvWikiKnowledgeCover = tvWikiKnowledgeCover;
    this.tvWikiKnowledgePoint = tvWikiKnowledgePoint;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLevelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLevelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false keeps the return
    // value as the layout's own root. When attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_level_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLevelInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error path below. id is assigned
    // before each findViewById, so when a break happens it still holds the ID that was not found.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.guide_line_map;
      Guideline guideLineMap = rootView.findViewById(id);
      if (guideLineMap == null) {
        break missingId;
      }

      id = R.id.iv_knowledge;
      AppCompatImageView ivKnowledge = rootView.findViewById(id);
      if (ivKnowledge == null) {
        break missingId;
      }

      id = R.id.radar_view;
      RadarView radarView = rootView.findViewById(id);
      if (radarView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root needs no lookup, only a cast. A root of another type throws ClassCastException
      // here, not the missing-view error, and this happens before the four label lookups run.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.tv_other_knowledge_cover;
      DrawableLeftTextView tvOtherKnowledgeCover = rootView.findViewById(id);
      if (tvOtherKnowledgeCover == null) {
        break missingId;
      }

      id = R.id.tv_other_knowledge_point;
      DrawableLeftTextView tvOtherKnowledgePoint = rootView.findViewById(id);
      if (tvOtherKnowledgePoint == null) {
        break missingId;
      }

      id = R.id.tv_wiki_knowledge_cover;
      DrawableLeftTextView tvWikiKnowledgeCover = rootView.findViewById(id);
      if (tvWikiKnowledgeCover == null) {
        break missingId;
      }

      id = R.id.tv_wiki_knowledge_point;
      DrawableLeftTextView tvWikiKnowledgePoint = rootView.findViewById(id);
      if (tvWikiKnowledgePoint == null) {
        break missingId;
      }

      // Reached only when all nine ID lookups returned non-null views.
      return new FragmentLevelInfoBinding((CoordinatorLayout) rootView, appBar, guideLineMap,
          ivKnowledge, radarView, recyclerView, root, tvOtherKnowledgeCover,
          tvOtherKnowledgePoint, tvWikiKnowledgeCover, tvWikiKnowledgePoint);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing radar
    // view is reported as its id/radar_view name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
