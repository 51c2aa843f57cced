/*
 * Binds the layout_dlna_details layout: a ShapeRelativeLayout root holding a close button
 * container, a bottom bar, a SeekBar, an ImageView and four text views. inflate builds the tree
 * from the layout resource and passes its root to bind. bind resolves the eight children by ID in
 * declaration order and aborts at the first missing one with a NullPointerException naming that
 * ID. Every field is final and set once in the private constructor, so a binding always refers to
 * the one tree it was built from.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.hjq.shape.layout.ShapeRelativeLayout;

public final class LayoutDlnaDetailsBinding implements ViewBinding {
  @NonNull
  private final ShapeRelativeLayout rootView;

  @NonNull
  public final ShapeRelativeLayout btnClose;

  @NonNull
  public final TextView current;

  @NonNull
  public final ShapeRelativeLayout layoutBottom;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final ImageView start;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView total;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutDlnaDetailsBinding(@NonNull ShapeRelativeLayout rootView,
      @NonNull ShapeRelativeLayout btnClose, @NonNull TextView current,
      @NonNull ShapeRelativeLayout layoutBottom, @NonNull SeekBar progress,
      @NonNull ImageView start, @NonNull TextView tag, @NonNull TextView total,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.current = current;
    this.layoutBottom = layoutBottom;
    this.progress = progress;
    this.start = start;
    this.tag = tag;
    this.total = total;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDlnaDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDlnaDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater; with true the parent must be
    // non-null, and the returned binding's root is then already a child of parent.
    View root = inflater.inflate(R.layout.layout_dlna_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDlnaDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the ID in id before the lookup, so the failure path below reports exactly
      // the view that was missing rather than a generic error.
      id = R.id.btn_close;
      ShapeRelativeLayout btnClose = (ShapeRelativeLayout) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = (TextView) rootView.findViewById(id);
      if (current == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ShapeRelativeLayout layoutBottom = (ShapeRelativeLayout) rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      // progress is cast to SeekBar; if a view with this ID exists but is another type, the cast
      // throws ClassCastException instead of the missing-view error.
      id = R.id.progress;
      SeekBar progress = (SeekBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = (ImageView) rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = (TextView) rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = (TextView) rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutDlnaDetailsBinding((ShapeRelativeLayout) rootView, btnClose, current,
          layoutBottom, progress, start, tag, total, tvTitle);
    }
    // The message is built from the resource entry name; for example, a missing tag view gives a
    // name ending in id/tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
