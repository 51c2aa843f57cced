/*
 * Binds the item_discovery_list layout, whose root is a shape constraint layout, to typed
 * references: the pause and subject icons, and the expand, knowledge-point and name texts. The
 * inflate overloads create the view tree without attaching it, add it to the parent when asked,
 * and always finish in bind. bind resolves each child by id and fails on the first one that is
 * absent. The root is held twice, privately as rootView_ for getRoot and publicly as rootView, and
 * both fields point to the same object.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.hjq.shape.layout.ShapeConstraintLayout;

public final class ItemDiscoveryListBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView_;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivSubjectIcon;

  /**
   * Same instance as rootView_, because bind casts the one root view for both slots.
   */
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvKnowledgePoint;

  @NonNull
  public final TextView tvName;

  private ItemDiscoveryListBinding(@NonNull ShapeConstraintLayout rootView_,
      @NonNull ImageView ivPause, @NonNull ImageView ivSubjectIcon,
      @NonNull ShapeConstraintLayout rootView, @NonNull TextView tvExpand,
      @NonNull TextView tvKnowledgePoint, @NonNull TextView tvName) {
    this.rootView_ = rootView_;
    this.ivPause = ivPause;
    this.ivSubjectIcon = ivSubjectIcon;
    this.rootView = rootView;
    this.tvExpand = tvExpand;
    this.tvKnowledgePoint = tvKnowledgePoint;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemDiscoveryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the root get the parent's layout
    // parameters while staying detached. The addView below then attaches it only when asked.
    View root = inflater.inflate(R.layout.item_discovery_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_pause;
      ImageView ivPause = rootView.findViewById(id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.iv_subject_icon;
      ImageView ivSubjectIcon = rootView.findViewById(id);
      if (ivSubjectIcon == null) {
        break missingId;
      }

      // The cast comes after the two icon lookups, so a root of the wrong type only surfaces as
      // ClassCastException once those icons were found.
      ShapeConstraintLayout rootLayout = (ShapeConstraintLayout) rootView;

      id = R.id.tv_expand;
      TextView tvExpand = rootView.findViewById(id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_knowledge_point;
      TextView tvKnowledgePoint = rootView.findViewById(id);
      if (tvKnowledgePoint == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The first argument and rootLayout are the same view, filling rootView_ and rootView alike.
      return new ItemDiscoveryListBinding((ShapeConstraintLayout) rootView, ivPause, ivSubjectIcon,
          rootLayout, tvExpand, tvKnowledgePoint, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
