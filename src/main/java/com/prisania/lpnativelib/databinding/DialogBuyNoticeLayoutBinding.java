/*
 * Binds the dialog_buy_notice_layout resource, a ConstraintLayout holding a notice text, a done
 * button, a content container and four guidelines. inflate creates the tree and hands it to bind.
 * bind checks the seven child IDs in order and either throws with the first absent one or builds
 * the holder.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.hjq.shape.view.ShapeTextView;

public final class DialogBuyNoticeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline bottom;

  @NonNull
  public final ShapeTextView doneBtn;

  @NonNull
  public final Guideline end;

  @NonNull
  public final LinearLayoutCompat layoutContent;

  /**
   * Same object as rootView: bind assigns the root itself here instead of searching by ID.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final Guideline start;

  @NonNull
  public final Guideline top;

  @NonNull
  public final AppCompatTextView tvNotice;

  private DialogBuyNoticeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottom, @NonNull ShapeTextView doneBtn, @NonNull Guideline end,
      @NonNull LinearLayoutCompat layoutContent, @NonNull ConstraintLayout layoutRoot,
      @NonNull Guideline start, @NonNull Guideline top, @NonNull AppCompatTextView tvNotice) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.doneBtn = doneBtn;
    this.end = end;
    this.layoutContent = layoutContent;
    this.layoutRoot = layoutRoot;
    this.start = start;
    this.top = top;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent for addView; otherwise parent only lends layout
   * params to the root during inflation.
   */
  @NonNull
  public static DialogBuyNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_buy_notice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the returned root rather than the parent is what lets the root cast in bind succeed
    // even when the view was attached.
    return bind(root);
  }

  @NonNull
  public static DialogBuyNoticeLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is then reported.
    int id;
    missingId: {
      id = R.id.bottom;
      Guideline bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.done_btn;
      ShapeTextView doneBtn = rootView.findViewById(id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.end;
      Guideline end = rootView.findViewById(id);
      if (end == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayoutCompat layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot break out; a root that is not a
      // ConstraintLayout throws ClassCastException at this point, before the start, top and
      // tv_notice lookups run.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.start;
      Guideline start = rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      id = R.id.top;
      Guideline top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      AppCompatTextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      return new DialogBuyNoticeLayoutBinding((ConstraintLayout) rootView, bottom, doneBtn, end,
          layoutContent, layoutRoot, start, top, tvNotice);
    }
    // id names the first view found missing, checked in the order bottom, done_btn, end,
    // layout_content, start, top, tv_notice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
