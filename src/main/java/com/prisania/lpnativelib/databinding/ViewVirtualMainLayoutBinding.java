/*
 * Gives typed references to twelve views of the view_virtual_main_layout layout, several of them
 * Guideline views and one a BannerLayout. The layout is inflated straight into a caller-supplied
 * parent, and bind then runs against that parent, so getRoot returns it. bind looks up each id in
 * a fixed order and either returns a full binding or throws, naming the first view that is absent.
 * Fields typed as plain View accept any view class found under their id.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.ui.widget.BannerLayout;

public final class ViewVirtualMainLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View buyNotice;

  @NonNull
  public final BannerLayout rvBanner;

  @NonNull
  public final RecyclerView rvSku;

  @NonNull
  public final Guideline rvSkuEnd;

  @NonNull
  public final Guideline rvSkuStart;

  @NonNull
  public final View storeFrame;

  @NonNull
  public final Guideline storeFrameEnd;

  @NonNull
  public final Guideline storeFrameStart;

  @NonNull
  public final View topBg;

  @NonNull
  public final View vipIcon;

  @NonNull
  public final Guideline vipIconEnd;

  @NonNull
  public final Guideline vipIconStart;

  /**
   * Only bind calls this, once all twelve lookups have returned non-null views.
   */
  private ViewVirtualMainLayoutBinding(@NonNull View rootView, @NonNull View buyNotice,
      @NonNull BannerLayout rvBanner, @NonNull RecyclerView rvSku, @NonNull Guideline rvSkuEnd,
      @NonNull Guideline rvSkuStart, @NonNull View storeFrame, @NonNull Guideline storeFrameEnd,
      @NonNull Guideline storeFrameStart, @NonNull View topBg, @NonNull View vipIcon,
      @NonNull Guideline vipIconEnd, @NonNull Guideline vipIconStart) {
    this.rootView = rootView;
    this.buyNotice = buyNotice;
    this.rvBanner = rvBanner;
    this.rvSku = rvSku;
    this.rvSkuEnd = rvSkuEnd;
    this.rvSkuStart = rvSkuStart;
    this.storeFrame = storeFrame;
    this.storeFrameEnd = storeFrameEnd;
    this.storeFrameStart = storeFrameStart;
    this.topBg = topBg;
    this.vipIcon = vipIcon;
    this.vipIconEnd = vipIconEnd;
    this.vipIconStart = vipIconStart;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVirtualMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check is explicit because the annotation is not enforced at run time, and the message
    // names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches, so the layout's children become children of
    // parent.
    inflater.inflate(R.layout.view_virtual_main_layout, parent);
    // Binding the parent makes the lookups search its whole subtree, including views it already
    // held.
    return bind(parent);
  }

  @NonNull
  public static ViewVirtualMainLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A missing view breaks out here with id still naming it, and every lookup after it is
    // skipped.
    missingId: {
      id = R.id.buy_notice;
      View buyNotice = rootView.findViewById(id);
      if (buyNotice == null) {
        break missingId;
      }

      id = R.id.rv_banner;
      BannerLayout rvBanner = rootView.findViewById(id);
      if (rvBanner == null) {
        break missingId;
      }

      id = R.id.rv_sku;
      RecyclerView rvSku = rootView.findViewById(id);
      if (rvSku == null) {
        break missingId;
      }

      id = R.id.rv_sku_end;
      // The Guideline lookups are required too, so a layout without one of these guidelines makes
      // bind throw.
      Guideline rvSkuEnd = rootView.findViewById(id);
      if (rvSkuEnd == null) {
        break missingId;
      }

      id = R.id.rv_sku_start;
      Guideline rvSkuStart = rootView.findViewById(id);
      if (rvSkuStart == null) {
        break missingId;
      }

      id = R.id.store_frame;
      View storeFrame = rootView.findViewById(id);
      if (storeFrame == null) {
        break missingId;
      }

      id = R.id.store_frame_end;
      Guideline storeFrameEnd = rootView.findViewById(id);
      if (storeFrameEnd == null) {
        break missingId;
      }

      id = R.id.store_frame_start;
      Guideline storeFrameStart = rootView.findViewById(id);
      if (storeFrameStart == null) {
        break missingId;
      }

      id = R.id.top_bg;
      View topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.vip_icon;
      View vipIcon = rootView.findViewById(id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.vip_icon_end;
      Guideline vipIconEnd = rootView.findViewById(id);
      if (vipIconEnd == null) {
        break missingId;
      }

      id = R.id.vip_icon_start;
      Guideline vipIconStart = rootView.findViewById(id);
      if (vipIconStart == null) {
        break missingId;
      }

      // The root is kept as the plain View passed in, with no cast, so any view type works as the
      // container.
      return new ViewVirtualMainLayoutBinding(rootView, buyNotice, rvBanner, rvSku, rvSkuEnd,
          rvSkuStart, storeFrame, storeFrameEnd, storeFrameStart, topBg, vipIcon, vipIconEnd,
          vipIconStart);
    }
    // This is reached only through a break, and getResourceName resolves the recorded id to its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
