/*
 * Holds typed references to the views of the item_level layout, so callers do not have to look
 * them up again. Either inflate overload builds the layout and passes its root to bind. A caller
 * that already has an inflated view can call bind directly. bind looks up thirteen child views by
 * resource id and passes them, with the root, to the private constructor. The instance never
 * changes after construction, and getRoot returns the ConstraintLayout root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.ui.widget.DrawableLeftTextView;

public final class ItemLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once in the constructor, so each one keeps the view found
   * under the matching id when bind ran.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final LinearLayoutCompat llOther;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final DrawableLeftTextView tvOtherKnowledgeCover;

  @NonNull
  public final TextView tvOtherKnowledgePoint;

  @NonNull
  public final DrawableLeftTextView tvWikiKnowledgeCover;

  @NonNull
  public final TextView tvWikiKnowledgePoint;

  /**
   * Private, so bind is the only way to build an instance; it relies on bind having already
   * checked that every argument is non-null.
   */
  private ItemLevelBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline2,
      @NonNull Guideline guideline4, @NonNull Guideline guideline5, @NonNull Guideline guideline6,
      @NonNull Guideline guideline7, @NonNull ImageView imageView,
      @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull LinearLayoutCompat llOther,
      @NonNull TextView tvLevelName, @NonNull DrawableLeftTextView tvOtherKnowledgeCover,
      @NonNull TextView tvOtherKnowledgePoint, @NonNull DrawableLeftTextView tvWikiKnowledgeCover,
      @NonNull TextView tvWikiKnowledgePoint) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.imageView = imageView;
    this.linearLayoutCompat = linearLayoutCompat;
    this.llOther = llOther;
    this.tvLevelName = tvLevelName;
    this.tvOtherKnowledgeCover = tvOtherKnowledgeCover;
    this.tvOtherKnowledgePoint = tvOtherKnowledgePoint;
    this.tvWikiKnowledgeCover = tvWikiKnowledgeCover;
    this.tvWikiKnowledgePoint = tvWikiKnowledgePoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's XML layout params are not applied
    // until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent, while the attach is left to the next step. If attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing, the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemLevelBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Each lookup stores its id first, so a break leaves id set to the view that failed. The
    // checks run in field order: if both imageView and tvLevelName are absent, the message names
    // imageView. findViewById also matches the root itself and descendants at any depth.
    missingId: {
      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = rootView.findViewById(id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = rootView.findViewById(id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = rootView.findViewById(id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = rootView.findViewById(id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.ll_other;
      LinearLayoutCompat llOther = rootView.findViewById(id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.tv_level_name;
      TextView tvLevelName = rootView.findViewById(id);
      if (tvLevelName == null) {
        break missingId;
      }

      id = R.id.tv_other_knowledge_cover;
      DrawableLeftTextView tvOtherKnowledgeCover = rootView.findViewById(id);
      if (tvOtherKnowledgeCover == null) {
        break missingId;
      }

      id = R.id.tv_other_knowledge_point;
      TextView tvOtherKnowledgePoint = rootView.findViewById(id);
      if (tvOtherKnowledgePoint == null) {
        break missingId;
      }

      id = R.id.tv_wiki_knowledge_cover;
      DrawableLeftTextView tvWikiKnowledgeCover = rootView.findViewById(id);
      if (tvWikiKnowledgeCover == null) {
        break missingId;
      }

      id = R.id.tv_wiki_knowledge_point;
      TextView tvWikiKnowledgePoint = rootView.findViewById(id);
      if (tvWikiKnowledgePoint == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ItemLevelBinding((ConstraintLayout) rootView, guideline2, guideline4, guideline5,
          guideline6, guideline7, imageView, linearLayoutCompat, llOther, tvLevelName,
          tvOtherKnowledgeCover, tvOtherKnowledgePoint, tvWikiKnowledgeCover,
          tvWikiKnowledgePoint);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing
    // tv_level_name is reported under that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
