/*
 * Gives typed references to the views of the view_study_path_top_layout layout, which is inflated
 * straight into a caller-supplied parent rather than under a root of its own. inflate adds the
 * layout's children to that parent and then binds against the parent itself, so getRoot returns
 * the parent. bind finds nine required views by id in a fixed order and either returns a complete
 * binding or throws, naming the first view that is absent.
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

public final class ViewStudyPathTopLayoutBinding implements ViewBinding {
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
   * Only bind calls this, after all nine lookups succeed, so no field is ever null.
   */
  private ViewStudyPathTopLayoutBinding(@NonNull View rootView,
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
  public static ViewStudyPathTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time, so this explicit test fails fast with the
    // argument's name instead of failing deeper inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches, so the layout's children land
    // directly inside parent and the returned value is not needed.
    inflater.inflate(R.layout.view_study_path_top_layout, parent);
    // Binding the parent makes the lookups search its whole subtree, which includes any views it
    // held before this call.
    return bind(parent);
  }

  @NonNull
  public static ViewStudyPathTopLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any lookup that returns null breaks out of this block with id still set to that view's id,
    // and the later lookups are skipped.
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

      // No cast is made, so the root is kept as whatever View was passed in.
      return new ViewStudyPathTopLayoutBinding(rootView, ivAgeArrow, ivBack, ivStore, ivSystem,
          layoutAge, layoutLevel, rvPart, tvAge, tvLevel);
    }
    // This is reached only through a break, and getResourceName turns the recorded id into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
