/*
 * Binds a pad main-screen layout whose views are inflated straight into a caller-supplied parent,
 * so that parent becomes the binding's root. inflate adds the layout's contents to the parent and
 * then hands the parent to bind. bind looks up twelve views by ID in a fixed order and either
 * builds the binding from all of them or throws, naming the first one it could not find. The
 * binding only holds references to views that live in the parent's hierarchy.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.ui.widget.BannerLayout;

import java.util.Objects;

public final class ViewVirtualMainLayoutPadBinding implements ViewBinding {
  /**
   * The view passed to bind. After inflate this is the caller's parent, not a view from the layout
   * file, which is why it is typed as plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View buyNotice;

  @NonNull
  public final BannerLayout rvBanner;

  @NonNull
  public final RecyclerView rvSku;

  /**
   * The guidelines come in start/end pairs around rv_sku, store_frame and vip_icon, and bind
   * requires each of the six like any other view.
   */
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
  public final AppCompatImageView topBg;

  @NonNull
  public final View vipIcon;

  @NonNull
  public final Guideline vipIconEnd;

  @NonNull
  public final Guideline vipIconStart;

  private ViewVirtualMainLayoutPadBinding(@NonNull View rootView, @NonNull View buyNotice,
      @NonNull BannerLayout rvBanner, @NonNull RecyclerView rvSku, @NonNull Guideline rvSkuEnd,
      @NonNull Guideline rvSkuStart, @NonNull View storeFrame, @NonNull Guideline storeFrameEnd,
      @NonNull Guideline storeFrameStart, @NonNull AppCompatImageView topBg,
      @NonNull View vipIcon, @NonNull Guideline vipIconEnd, @NonNull Guideline vipIconStart) {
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

  /**
   * parent is required because the layout's contents are added directly into it, and the parent,
   * not an inflated view, is what gets bound.
   */
  @NonNull
  public static ViewVirtualMainLayoutPadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a message naming parent before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_virtual_main_layout_pad, parent);
    return bind(parent);
  }

  /**
   * Each lookup searches rootView and its descendants, in the order the fields are declared.
   */
  @NonNull
  public static ViewVirtualMainLayoutPadBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so after a break it names the view that
    // was missing.
    int id;
    // Any failed lookup breaks out of this block straight to the exception below. For example, if
    // buy_notice and rv_banner resolve but rv_sku does not, id is left at R.id.rv_sku and the
    // later IDs are never queried.
    missingId: {
      id = R.id.buy_notice;
      View buyNotice = rootView.findViewById(id);
      if (buyNotice == null) {
        break missingId;
      }

      id = R.id.rv_banner;
      // findViewById is generic, so a view with this ID that is not a BannerLayout raises
      // ClassCastException here rather than the missing-view exception.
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
      AppCompatImageView topBg = rootView.findViewById(id);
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

      // Reached only when all twelve lookups returned non-null views.
      return new ViewVirtualMainLayoutPadBinding(rootView, buyNotice, rvBanner, rvSku, rvSkuEnd,
          rvSkuStart, storeFrame, storeFrameEnd, storeFrameStart, topBg, vipIcon, vipIconEnd,
          vipIconStart);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
