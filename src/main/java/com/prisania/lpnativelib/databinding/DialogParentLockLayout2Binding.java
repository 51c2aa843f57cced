/*
 * Binds the dialog_parent_lock_layout2 resource, a ConstraintLayout holding nine grid_* shaped
 * text cells, five more text views, a cover image and a close view. inflate builds the tree and
 * passes it to bind. bind takes dialogRoot from the root itself and looks up the sixteen other IDs
 * in order, throwing with the first absent one. rootView and dialogRoot always refer to the same
 * object.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.hjq.shape.view.ShapeTextView;

public final class DialogParentLockLayout2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by ID: bind assigns the root view here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout dialogRoot;

  /**
   * The nine grid cells are declared and checked in bind in alphabetical order of their names, not
   * numeric order, so a missing grid_eight is reported before a missing grid_one.
   */
  @NonNull
  public final ShapeTextView gridEight;

  @NonNull
  public final ShapeTextView gridFive;

  @NonNull
  public final ShapeTextView gridFour;

  @NonNull
  public final ShapeTextView gridNine;

  @NonNull
  public final ShapeTextView gridOne;

  @NonNull
  public final ShapeTextView gridSeven;

  @NonNull
  public final ShapeTextView gridSix;

  @NonNull
  public final ShapeTextView gridThree;

  @NonNull
  public final ShapeTextView gridTwo;

  /**
   * Typed as plain View, so bind accepts any view class registered under iv_close.
   */
  @NonNull
  public final View ivClose;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatTextView tvEqual;

  @NonNull
  public final AppCompatTextView tvNumberFirst;

  @NonNull
  public final AppCompatTextView tvNumberSecond;

  @NonNull
  public final ShapeTextView tvResult;

  @NonNull
  public final AppCompatTextView tvSymbol;

  private DialogParentLockLayout2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogRoot, @NonNull ShapeTextView gridEight,
      @NonNull ShapeTextView gridFive, @NonNull ShapeTextView gridFour,
      @NonNull ShapeTextView gridNine, @NonNull ShapeTextView gridOne,
      @NonNull ShapeTextView gridSeven, @NonNull ShapeTextView gridSix,
      @NonNull ShapeTextView gridThree, @NonNull ShapeTextView gridTwo, @NonNull View ivClose,
      @NonNull AppCompatImageView ivCover, @NonNull AppCompatTextView tvEqual,
      @NonNull AppCompatTextView tvNumberFirst, @NonNull AppCompatTextView tvNumberSecond,
      @NonNull ShapeTextView tvResult, @NonNull AppCompatTextView tvSymbol) {
    this.rootView = rootView;
    this.dialogRoot = dialogRoot;
    this.gridEight = gridEight;
    this.gridFive = gridFive;
    this.gridFour = gridFour;
    this.gridNine = gridNine;
    this.gridOne = gridOne;
    this.gridSeven = gridSeven;
    this.gridSix = gridSix;
    this.gridThree = gridThree;
    this.gridTwo = gridTwo;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.tvEqual = tvEqual;
    this.tvNumberFirst = tvNumberFirst;
    this.tvNumberSecond = tvNumberSecond;
    this.tvResult = tvResult;
    this.tvSymbol = tvSymbol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogParentLockLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent for addView; the root is always inflated
   * unattached so bind receives the layout's own root.
   */
  @NonNull
  public static DialogParentLockLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_parent_lock_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogParentLockLayout2Binding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is then reported.
    int id;
    missingId: {
      // This cast comes before any ID is set, and no break can happen here, so id is always
      // assigned before the failure path reads it. A root that is not a ConstraintLayout throws
      // ClassCastException here, before any lookup.
      ConstraintLayout dialogRoot = (ConstraintLayout) rootView;

      id = R.id.grid_eight;
      ShapeTextView gridEight = rootView.findViewById(id);
      if (gridEight == null) {
        break missingId;
      }

      id = R.id.grid_five;
      ShapeTextView gridFive = rootView.findViewById(id);
      if (gridFive == null) {
        break missingId;
      }

      id = R.id.grid_four;
      ShapeTextView gridFour = rootView.findViewById(id);
      if (gridFour == null) {
        break missingId;
      }

      id = R.id.grid_nine;
      ShapeTextView gridNine = rootView.findViewById(id);
      if (gridNine == null) {
        break missingId;
      }

      id = R.id.grid_one;
      ShapeTextView gridOne = rootView.findViewById(id);
      if (gridOne == null) {
        break missingId;
      }

      id = R.id.grid_seven;
      ShapeTextView gridSeven = rootView.findViewById(id);
      if (gridSeven == null) {
        break missingId;
      }

      id = R.id.grid_six;
      ShapeTextView gridSix = rootView.findViewById(id);
      if (gridSix == null) {
        break missingId;
      }

      id = R.id.grid_three;
      ShapeTextView gridThree = rootView.findViewById(id);
      if (gridThree == null) {
        break missingId;
      }

      id = R.id.grid_two;
      ShapeTextView gridTwo = rootView.findViewById(id);
      if (gridTwo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      View ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AppCompatImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_equal;
      AppCompatTextView tvEqual = rootView.findViewById(id);
      if (tvEqual == null) {
        break missingId;
      }

      id = R.id.tv_number_first;
      AppCompatTextView tvNumberFirst = rootView.findViewById(id);
      if (tvNumberFirst == null) {
        break missingId;
      }

      id = R.id.tv_number_second;
      AppCompatTextView tvNumberSecond = rootView.findViewById(id);
      if (tvNumberSecond == null) {
        break missingId;
      }

      id = R.id.tv_result;
      ShapeTextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      AppCompatTextView tvSymbol = rootView.findViewById(id);
      if (tvSymbol == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as dialogRoot.
      return new DialogParentLockLayout2Binding((ConstraintLayout) rootView, dialogRoot, gridEight,
          gridFive, gridFour, gridNine, gridOne, gridSeven, gridSix, gridThree, gridTwo, ivClose,
          ivCover, tvEqual, tvNumberFirst, tvNumberSecond, tvResult, tvSymbol);
    }
    // id holds the first missing ID in the lookup order above, from grid_eight through tv_symbol.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
