/*
 * Wraps a layout whose root is itself an AutoScrollViewPager, so the root is the only view.
 * inflate builds the tree from R.layout.view_banner and bind casts the root to
 * AutoScrollViewPager. The binding keeps that single object in both of its fields.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.ui.widget.AutoScrollViewPager;

public final class ViewBannerBinding implements ViewBinding {
  @NonNull
  private final AutoScrollViewPager rootView;

  /**
   * Same reference as rootView; getRoot and this field give the same pager.
   */
  @NonNull
  public final AutoScrollViewPager vpBanner;

  private ViewBannerBinding(@NonNull AutoScrollViewPager rootView,
      @NonNull AutoScrollViewPager vpBanner) {
    this.rootView = rootView;
    this.vpBanner = vpBanner;
  }

  @Override
  @NonNull
  public AutoScrollViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child lookups happen, so a null rootView and a root of another class (ClassCastException at
   * the cast) are the only failures.
   */
  @NonNull
  public static ViewBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AutoScrollViewPager vpBanner = (AutoScrollViewPager) rootView;

    return new ViewBannerBinding((AutoScrollViewPager) rootView, vpBanner);
  }
}
