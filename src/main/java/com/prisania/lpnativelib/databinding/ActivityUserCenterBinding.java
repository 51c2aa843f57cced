/*
 * Holds typed references to every ID'd view of the activity_user_center layout: nine Guidelines, a
 * back image, a RadioGroup with three ShapeRadioButtons, a title TextView and a ViewPager2. Both
 * inflate overloads end in bind, which resolves each ID under the given root in a fixed order and
 * throws on the first one absent. Because of that check, a constructed instance never carries a
 * null field. All fields are final and set once by the private constructor, which only bind calls.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.prisania.lpnativelib.R;
import com.hjq.shape.view.ShapeRadioButton;

public final class ActivityUserCenterBinding implements ViewBinding {
  /**
   * The layout's root, exposed through getRoot. Callers hand it to setContentView or a parent
   * rather than reaching into the children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glMainTop;

  @NonNull
  public final Guideline glPagerBottom;

  @NonNull
  public final Guideline glPagerEnd;

  @NonNull
  public final Guideline glPagerStart;

  @NonNull
  public final Guideline glPagerTop;

  @NonNull
  public final Guideline glRadioButtonBottom;

  @NonNull
  public final Guideline glRadioButtonEnd;

  @NonNull
  public final Guideline glRadioButtonStart;

  @NonNull
  public final Guideline glRadioButtonTop;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ShapeRadioButton rbAboutUs;

  @NonNull
  public final ShapeRadioButton rbAccount;

  @NonNull
  public final ShapeRadioButton rbStudyHistory;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityUserCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glMainTop, @NonNull Guideline glPagerBottom,
      @NonNull Guideline glPagerEnd, @NonNull Guideline glPagerStart,
      @NonNull Guideline glPagerTop, @NonNull Guideline glRadioButtonBottom,
      @NonNull Guideline glRadioButtonEnd, @NonNull Guideline glRadioButtonStart,
      @NonNull Guideline glRadioButtonTop, @NonNull AppCompatImageView ivBack,
      @NonNull RadioGroup radioGroup, @NonNull ShapeRadioButton rbAboutUs,
      @NonNull ShapeRadioButton rbAccount, @NonNull ShapeRadioButton rbStudyHistory,
      @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.glMainTop = glMainTop;
    this.glPagerBottom = glPagerBottom;
    this.glPagerEnd = glPagerEnd;
    this.glPagerStart = glPagerStart;
    this.glPagerTop = glPagerTop;
    this.glRadioButtonBottom = glRadioButtonBottom;
    this.glRadioButtonEnd = glRadioButtonEnd;
    this.glRadioButtonStart = glRadioButtonStart;
    this.glRadioButtonTop = glRadioButtonTop;
    this.ivBack = ivBack;
    this.radioGroup = radioGroup;
    this.rbAboutUs = rbAboutUs;
    this.rbAccount = rbAccount;
    this.rbStudyHistory = rbStudyHistory;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent still supplies layout params.
    // Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_user_center, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true; a null parent at this point throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCenterBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is reassigned before each lookup, so at any break it still holds the ID that failed. For
    // example, if gl_pager_end is absent, the first two lookups pass, the third breaks, and the
    // exception names gl_pager_end. The order of these blocks decides which ID is reported when
    // several are missing.
    missingId: {
      id = R.id.gl_main_top;
      // findViewById searches rootView and all its descendants and returns the first match. A
      // duplicated ID in the layout therefore binds whichever view comes first in traversal.
      Guideline glMainTop = rootView.findViewById(id);
      if (glMainTop == null) {
        break missingId;
      }

      id = R.id.gl_pager_bottom;
      Guideline glPagerBottom = rootView.findViewById(id);
      if (glPagerBottom == null) {
        break missingId;
      }

      id = R.id.gl_pager_end;
      Guideline glPagerEnd = rootView.findViewById(id);
      if (glPagerEnd == null) {
        break missingId;
      }

      id = R.id.gl_pager_start;
      Guideline glPagerStart = rootView.findViewById(id);
      if (glPagerStart == null) {
        break missingId;
      }

      id = R.id.gl_pager_top;
      Guideline glPagerTop = rootView.findViewById(id);
      if (glPagerTop == null) {
        break missingId;
      }

      id = R.id.gl_radio_button_bottom;
      Guideline glRadioButtonBottom = rootView.findViewById(id);
      if (glRadioButtonBottom == null) {
        break missingId;
      }

      id = R.id.gl_radio_button_end;
      Guideline glRadioButtonEnd = rootView.findViewById(id);
      if (glRadioButtonEnd == null) {
        break missingId;
      }

      id = R.id.gl_radio_button_start;
      Guideline glRadioButtonStart = rootView.findViewById(id);
      if (glRadioButtonStart == null) {
        break missingId;
      }

      id = R.id.gl_radio_button_top;
      Guideline glRadioButtonTop = rootView.findViewById(id);
      if (glRadioButtonTop == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // The group and its three buttons are checked one by one. Finding radio_group does not imply
      // the rb_ buttons inside it exist.
      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_about_us;
      ShapeRadioButton rbAboutUs = rootView.findViewById(id);
      if (rbAboutUs == null) {
        break missingId;
      }

      id = R.id.rb_account;
      ShapeRadioButton rbAccount = rootView.findViewById(id);
      if (rbAccount == null) {
        break missingId;
      }

      id = R.id.rb_study_history;
      ShapeRadioButton rbStudyHistory = rootView.findViewById(id);
      if (rbStudyHistory == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // sixteen child lookups succeeded.
      return new ActivityUserCenterBinding((ConstraintLayout) rootView, glMainTop, glPagerBottom,
          glPagerEnd, glPagerStart, glPagerTop, glRadioButtonBottom, glRadioButtonEnd,
          glRadioButtonStart, glRadioButtonTop, ivBack, radioGroup, rbAboutUs, rbAccount,
          rbStudyHistory, tvTitle, viewPager);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the message. It
    // throws Resources.NotFoundException if the ID matches no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
