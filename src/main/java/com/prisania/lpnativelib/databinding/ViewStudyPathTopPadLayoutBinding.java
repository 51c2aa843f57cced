/*
 * Gives typed references to the views of the view_study_path_top_pad_layout layout, which is
 * inflated directly into a parent the caller supplies. It uses the same nine ids, view types and
 * field names as ViewStudyPathTopLayoutBinding, and only the layout resource differs. inflate adds
 * the layout's children to the parent and binds against that parent, so getRoot returns it. bind
 * looks each id up in order and either builds the binding or throws, naming the first missing
 * view.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.hjq.shape.layout.ShapeRelativeLayout;

public final class ViewStudyPathTopPadLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivAgeArrow;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivStore;

  @NonNull
  public final AppCompatImageView ivSystem;

  @NonNull
  public final ShapeRelativeLayout layoutAge;

  @NonNull
  public final ShapeRelativeLayout layoutLevel;

  @NonNull
  public final RecyclerView rvPart;

  @NonNull
  public final AppCompatTextView tvAge;

  @NonNull
  public final AppCompatTextView tvLevel;

  /**
   * Called only from bind once every lookup has returned a view, so all fields are non-null and
   * never reassigned.
   */
  private ViewStudyPathTopPadLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivAgeArrow, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivStore, @NonNull AppCompatImageView ivSystem,
      @NonNull ShapeRelativeLayout layoutAge, @NonNull ShapeRelativeLayout layoutLevel,
      @NonNull RecyclerView rvPart, @NonNull AppCompatTextView tvAge,
      @NonNull AppCompatTextView tvLevel) {
    this.rootView = rootView;
    this.ivAgeArrow = ivAgeArrow;
    this.ivBack = ivBack;
    this.ivStore = ivStore;
    this.ivSystem = ivSystem;
    this.layoutAge = layoutAge;
    this.layoutLevel = layoutLevel;
    this.rvPart = rvPart;
    this.tvAge = tvAge;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStudyPathTopPadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation does not stop a null at run time, so this check throws early with the
    // argument's name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root makes this overload attach, so the layout's children become children
    // of parent.
    inflater.inflate(R.layout.view_study_path_top_pad_layout, parent);
    // The lookups then run over the parent's whole subtree, which also covers views placed there
    // before this call.
    return bind(parent);
  }

  @NonNull
  public static ViewStudyPathTopPadLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null from any lookup leaves this block with id naming that view, and falling through to
    // the return means all nine were found.
    missingId: {
      id = R.id.iv_age_arrow;
      AppCompatImageView ivAgeArrow = rootView.findViewById(id);
      if (ivAgeArrow == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_store;
      AppCompatImageView ivStore = rootView.findViewById(id);
      if (ivStore == null) {
        break missingId;
      }

      id = R.id.iv_system;
      AppCompatImageView ivSystem = rootView.findViewById(id);
      if (ivSystem == null) {
        break missingId;
      }

      id = R.id.layout_age;
      ShapeRelativeLayout layoutAge = rootView.findViewById(id);
      if (layoutAge == null) {
        break missingId;
      }

      id = R.id.layout_level;
      ShapeRelativeLayout layoutLevel = rootView.findViewById(id);
      if (layoutLevel == null) {
        break missingId;
      }

      id = R.id.rv_part;
      RecyclerView rvPart = rootView.findViewById(id);
      if (rvPart == null) {
        break missingId;
      }

      id = R.id.tv_age;
      AppCompatTextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_level;
      AppCompatTextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      // The root is stored as the plain View passed to bind, with no cast to a particular
      // container type.
      return new ViewStudyPathTopPadLayoutBinding(rootView, ivAgeArrow, ivBack, ivStore, ivSystem,
          layoutAge, layoutLevel, rvPart, tvAge, tvLevel);
    }
    // This is reached only by a break, and the recorded id is resolved to its resource name so the
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
