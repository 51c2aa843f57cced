/*
 * Wraps the home-page-level layout, whose root is a FrameLayout with no child views looked up by
 * ID, so binding only needs to cast the given view. Both inflate overloads inflate the layout and
 * pass the result to bind. bind stores that one FrameLayout twice: in the private rootLayout
 * returned by getRoot and in the public rootView field.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

/**
 * A view holder for {@link FrameLayout}.
 */
public final class FragmentHomePageLevelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout rootView;

  private FragmentHomePageLevelBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout rootView) {
    this.rootLayout = rootLayout;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentHomePageLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePageLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_page_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePageLevelBinding bind(@NonNull View rootView) {
    // A cast of null would not throw, and no findViewById call touches the argument here, so this
    // check is what makes a null view fail at once instead of producing a binding that holds
    // nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout rootLayout = (FrameLayout) rootView;

    return new FragmentHomePageLevelBinding((FrameLayout) rootView, rootLayout);
  }
}
