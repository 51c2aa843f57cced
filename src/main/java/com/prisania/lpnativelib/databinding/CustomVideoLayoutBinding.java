/*
 * Holds direct references to the views of the custom_video_layout resource, whose root is a
 * RelativeLayout, so callers can reach each control without repeated lookups. The inflate
 * overloads create the view tree and pass it to bind. bind looks up the nineteen required child
 * IDs in a fixed order and either builds the holder through the private constructor or throws,
 * naming the first absent ID. Every field is final and set once, so a holder stays tied to the
 * tree it was bound to, and binding a different tree needs a new holder.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;

public final class CustomVideoLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the given view to RelativeLayout only
   * after all nineteen lookups succeed, so a root of another type fails there with
   * ClassCastException rather than with the missing-view message.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backTiny;

  @NonNull
  public final AppCompatImageView bubble;

  @NonNull
  public final TextView current;

  @NonNull
  public final AppCompatTextView fd;

  @NonNull
  public final AppCompatTextView hd;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final ShapeLinearLayout layoutDefinition;

  /**
   * Typed as plain View, so any view class carrying this ID satisfies the lookup in bind.
   */
  @NonNull
  public final View layoutDefinitionHolder;

  @NonNull
  public final ShapeImageView lockScreen;

  @NonNull
  public final AppCompatTextView od;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final AppCompatTextView sd;

  @NonNull
  public final ImageView start;

  @NonNull
  public final RelativeLayout surfaceContainer;

  @NonNull
  public final TextView tag;

  @NonNull
  public final RelativeLayout thumb;

  @NonNull
  public final TextView total;

  @NonNull
  public final AppCompatTextView tvDefinition;

  /**
   * Only bind calls this, and only after every reference has been checked for null, which is what
   * keeps the NonNull annotations on the fields true.
   */
  private CustomVideoLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backTiny,
      @NonNull AppCompatImageView bubble, @NonNull TextView current,
      @NonNull AppCompatTextView fd, @NonNull AppCompatTextView hd, @NonNull ImageView ivLoading,
      @NonNull RelativeLayout layoutBottom, @NonNull ShapeLinearLayout layoutDefinition,
      @NonNull View layoutDefinitionHolder, @NonNull ShapeImageView lockScreen,
      @NonNull AppCompatTextView od, @NonNull SeekBar progress, @NonNull AppCompatTextView sd,
      @NonNull ImageView start, @NonNull RelativeLayout surfaceContainer, @NonNull TextView tag,
      @NonNull RelativeLayout thumb, @NonNull TextView total, @NonNull AppCompatTextView tvDefinition) {
    this.rootView = rootView;
    this.backTiny = backTiny;
    this.bubble = bubble;
    this.current = current;
    this.fd = fd;
    this.hd = hd;
    this.ivLoading = ivLoading;
    this.layoutBottom = layoutBottom;
    this.layoutDefinition = layoutDefinition;
    this.layoutDefinitionHolder = layoutDefinitionHolder;
    this.lockScreen = lockScreen;
    this.od = od;
    this.progress = progress;
    this.sd = sd;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.tag = tag;
    this.thumb = thumb;
    this.total = total;
    this.tvDefinition = tvDefinition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes get no container to produce
   * layout params until the caller adds it somewhere.
   */
  @NonNull
  public static CustomVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is used directly for addView;
   * when false, parent only lends layout params to the root during inflation.
   */
  @NonNull
  public static CustomVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment fixed to false returns the layout's own root rather than the
    // parent, which bind needs; adding it afterwards with addView has the same effect as attaching
    // during inflation.
    View root = inflater.inflate(R.layout.custom_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each ID, so it also works on a tree inflated
   * elsewhere, such as an included layout, as long as every ID is present.
   */
  @NonNull
  public static CustomVideoLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is then reported.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the exception names the
      // earliest one; for example, if both bubble and total are missing, bubble is reported.
      id = R.id.back_tiny;
      ImageView backTiny = rootView.findViewById(id);
      if (backTiny == null) {
        break missingId;
      }

      id = R.id.bubble;
      AppCompatImageView bubble = rootView.findViewById(id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = rootView.findViewById(id);
      if (current == null) {
        break missingId;
      }

      id = R.id.fd;
      AppCompatTextView fd = rootView.findViewById(id);
      if (fd == null) {
        break missingId;
      }

      id = R.id.hd;
      AppCompatTextView hd = rootView.findViewById(id);
      if (hd == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_definition;
      ShapeLinearLayout layoutDefinition = rootView.findViewById(id);
      if (layoutDefinition == null) {
        break missingId;
      }

      id = R.id.layout_definition_holder;
      View layoutDefinitionHolder = rootView.findViewById(id);
      if (layoutDefinitionHolder == null) {
        break missingId;
      }

      id = R.id.lock_screen;
      ShapeImageView lockScreen = rootView.findViewById(id);
      if (lockScreen == null) {
        break missingId;
      }

      id = R.id.od;
      AppCompatTextView od = rootView.findViewById(id);
      if (od == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sd;
      AppCompatTextView sd = rootView.findViewById(id);
      if (sd == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      id = R.id.surface_container;
      RelativeLayout surfaceContainer = rootView.findViewById(id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.thumb;
      RelativeLayout thumb = rootView.findViewById(id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      id = R.id.tv_definition;
      AppCompatTextView tvDefinition = rootView.findViewById(id);
      if (tvDefinition == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null; the root cast is the last check.
      return new CustomVideoLayoutBinding((RelativeLayout) rootView, backTiny, bubble, current, fd,
          hd, ivLoading, layoutBottom, layoutDefinition, layoutDefinitionHolder, lockScreen, od,
          progress, sd, start, surfaceContainer, tag, thumb, total, tvDefinition);
    }
    // id still holds the value set just before the failing lookup, so the message names that
    // view's resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
