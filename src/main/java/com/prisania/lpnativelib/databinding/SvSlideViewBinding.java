/*
 * Binds a layout whose views are added straight into a caller-supplied parent rather than under a
 * root of their own. inflate attaches the content of R.layout.sv_slide_view to parent and then
 * binds parent itself. bind looks up the Slider and the TextView by id, so the binding's root is
 * the parent.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.ui.widget.Slider;

public final class SvSlideViewBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container bind was given, not a view from this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Slider svSlider;

  @NonNull
  public final TextView svText;

  private SvSlideViewBinding(@NonNull View rootView, @NonNull Slider svSlider,
      @NonNull TextView svText) {
    this.rootView = rootView;
    this.svSlider = svSlider;
    this.svText = svText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, and parent is required because the layout's views are
   * placed directly into it.
   */
  @NonNull
  public static SvSlideViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent, so no
    // addView is needed.
    inflater.inflate(R.layout.sv_slide_view, parent);
    return bind(parent);
  }

  /**
   * Can be called on any container that already holds sv_slider and sv_text; no cast is made, so
   * the root may be of any View type.
   */
  @NonNull
  public static SvSlideViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sv_slider;
      Slider svSlider = rootView.findViewById(id);
      if (svSlider == null) {
        break missingId;
      }

      id = R.id.sv_text;
      TextView svText = rootView.findViewById(id);
      if (svText == null) {
        break missingId;
      }

      return new SvSlideViewBinding(rootView, svSlider, svText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
