/*
 * Wraps the single shape radio button that forms the whole item_audio_list_filter layout, so
 * callers reach it through getRoot. The inflate overloads build the view and hand it to bind,
 * which only checks for null and casts.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.hjq.shape.view.ShapeRadioButton;

public final class ItemAudioListFilterBinding implements ViewBinding {
  @NonNull
  private final ShapeRadioButton rootView;

  private ItemAudioListFilterBinding(@NonNull ShapeRadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShapeRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioListFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioListFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, because false keeps the inflater from
    // attaching. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_audio_list_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioListFilterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new ItemAudioListFilterBinding((ShapeRadioButton) rootView);
  }
}
