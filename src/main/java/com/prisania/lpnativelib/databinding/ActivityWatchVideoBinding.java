/*
 * Collects typed references to the fifteen ID'd views of the activity_watch_video layout. These
 * include a CustomGSYVideoPlayer and a DlnaWidget from the app's widget package, a
 * ConstraintLayout Group and a RecyclerView. The two inflate overloads only differ in whether a
 * parent is given; both finish in bind. bind resolves each ID in order, stops with an exception
 * naming the first one missing and otherwise passes all views to the private constructor. Callers
 * read the public final fields afterwards, and getRoot supplies the view to display.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.ui.widget.CustomGSYVideoPlayer;
import com.prisania.lpnativelib.ui.widget.DlnaWidget;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;

public final class ActivityWatchVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeImageView audioLockScreen;

  @NonNull
  public final AppCompatImageView audioMask;

  /**
   * Bound only by ID and type. bind requires the player and dlnaLayout below to be present under
   * these IDs and of these exact classes, or assignable subclasses.
   */
  @NonNull
  public final CustomGSYVideoPlayer detailPlayer;

  @NonNull
  public final DlnaWidget dlnaLayout;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageFilterView ivVipBg;

  @NonNull
  public final AppCompatImageView ivVipImage;

  @NonNull
  public final ShapeLinearLayout layoutControl;

  @NonNull
  public final LinearLayoutCompat layoutOnlyAudio;

  @NonNull
  public final CardView layoutRoundLayout;

  @NonNull
  public final LinearLayoutCompat layoutScreenProjection;

  /**
   * A ConstraintLayout Group is a helper view referencing other views by ID. It is still found and
   * required here like any ordinary child.
   */
  @NonNull
  public final Group layoutVip;

  @NonNull
  public final RecyclerView rvVideo;

  @NonNull
  public final ShapeTextView tvBuy;

  @NonNull
  public final AppCompatTextView tvLogin;

  private ActivityWatchVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeImageView audioLockScreen, @NonNull AppCompatImageView audioMask,
      @NonNull CustomGSYVideoPlayer detailPlayer, @NonNull DlnaWidget dlnaLayout,
      @NonNull AppCompatImageView ivBack, @NonNull ImageFilterView ivVipBg,
      @NonNull AppCompatImageView ivVipImage, @NonNull ShapeLinearLayout layoutControl,
      @NonNull LinearLayoutCompat layoutOnlyAudio, @NonNull CardView layoutRoundLayout,
      @NonNull LinearLayoutCompat layoutScreenProjection, @NonNull Group layoutVip,
      @NonNull RecyclerView rvVideo, @NonNull ShapeTextView tvBuy,
      @NonNull AppCompatTextView tvLogin) {
    this.rootView = rootView;
    this.audioLockScreen = audioLockScreen;
    this.audioMask = audioMask;
    this.detailPlayer = detailPlayer;
    this.dlnaLayout = dlnaLayout;
    this.ivBack = ivBack;
    this.ivVipBg = ivVipBg;
    this.ivVipImage = ivVipImage;
    this.layoutControl = layoutControl;
    this.layoutOnlyAudio = layoutOnlyAudio;
    this.layoutRoundLayout = layoutRoundLayout;
    this.layoutScreenProjection = layoutScreenProjection;
    this.layoutVip = layoutVip;
    this.rvVideo = rvVideo;
    this.tvBuy = tvBuy;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so addView can be done only when asked, while
    // parent still provides layout params.
    View root = inflater.inflate(R.layout.activity_watch_video, parent, false);
    if (attachToParent) {
      // attachToParent true assumes parent is non-null; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id tracks the lookup in progress. On break it identifies exactly which view was absent, and
    // views later in the list are never searched.
    missingId: {
      id = R.id.audio_lock_screen;
      ShapeImageView audioLockScreen = rootView.findViewById(id);
      if (audioLockScreen == null) {
        break missingId;
      }

      id = R.id.audio_mask;
      AppCompatImageView audioMask = rootView.findViewById(id);
      if (audioMask == null) {
        break missingId;
      }

      id = R.id.detail_player;
      // Assigning the result to CustomGSYVideoPlayer means a view under detail_player of another
      // class throws ClassCastException instead of being reported as missing.
      CustomGSYVideoPlayer detailPlayer = rootView.findViewById(id);
      if (detailPlayer == null) {
        break missingId;
      }

      id = R.id.dlna_layout;
      DlnaWidget dlnaLayout = rootView.findViewById(id);
      if (dlnaLayout == null) {
        break missingId;
      }

      // R.id.iv_back is a shared ID constant, but findViewById only searches this rootView's tree.
      // It cannot pick up a view with the same ID from another layout.
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_vip_bg;
      ImageFilterView ivVipBg = rootView.findViewById(id);
      if (ivVipBg == null) {
        break missingId;
      }

      id = R.id.iv_vip_image;
      AppCompatImageView ivVipImage = rootView.findViewById(id);
      if (ivVipImage == null) {
        break missingId;
      }

      id = R.id.layout_control;
      ShapeLinearLayout layoutControl = rootView.findViewById(id);
      if (layoutControl == null) {
        break missingId;
      }

      id = R.id.layout_only_audio;
      LinearLayoutCompat layoutOnlyAudio = rootView.findViewById(id);
      if (layoutOnlyAudio == null) {
        break missingId;
      }

      id = R.id.layout_round_layout;
      CardView layoutRoundLayout = rootView.findViewById(id);
      if (layoutRoundLayout == null) {
        break missingId;
      }

      id = R.id.layout_screen_projection;
      LinearLayoutCompat layoutScreenProjection = rootView.findViewById(id);
      if (layoutScreenProjection == null) {
        break missingId;
      }

      id = R.id.layout_vip;
      Group layoutVip = rootView.findViewById(id);
      if (layoutVip == null) {
        break missingId;
      }

      id = R.id.rv_video;
      RecyclerView rvVideo = rootView.findViewById(id);
      if (rvVideo == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      ShapeTextView tvBuy = rootView.findViewById(id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_login;
      AppCompatTextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The root cast throws ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new ActivityWatchVideoBinding((ConstraintLayout) rootView, audioLockScreen, audioMask,
          detailPlayer, dlnaLayout, ivBack, ivVipBg, ivVipImage, layoutControl, layoutOnlyAudio,
          layoutRoundLayout, layoutScreenProjection, layoutVip, rvVideo, tvBuy, tvLogin);
    }
    // Resolves the failing int ID to its full resource name. If, say, only tv_buy were absent,
    // every earlier lookup passes and the message names tv_buy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
