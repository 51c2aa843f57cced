/*
 * Wraps an item layout whose root is itself a TextView, so there are no child lookups. inflate
 * builds the tree from R.layout.lp_config_date_picker_item and bind casts the root to TextView.
 * Both fields then refer to the same object.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class LpConfigDatePickerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView; text set through this field shows on the root.
   */
  @NonNull
  public final TextView datePickerTv;

  private LpConfigDatePickerItemBinding(@NonNull TextView rootView,
      @NonNull TextView datePickerTv) {
    this.rootView = rootView;
    this.datePickerTv = datePickerTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LpConfigDatePickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LpConfigDatePickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lp_config_date_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No ids are looked up, so the only failures are a null rootView and a root that is not a
   * TextView, which throws ClassCastException at the cast.
   */
  @NonNull
  public static LpConfigDatePickerItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView datePickerTv = (TextView) rootView;

    return new LpConfigDatePickerItemBinding((TextView) rootView, datePickerTv);
  }
}
