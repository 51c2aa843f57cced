/*
 * Binds the payment screen's layout to typed view references, so callers reach its 29 required
 * children as fields instead of looking them up again. Both inflate overloads build the tree from
 * R.layout.activity_payment and pass it to bind, which can also be used on a tree inflated
 * elsewhere. bind looks up every child by id in a fixed order and stops at the first one absent,
 * reporting it by resource name in a NullPointerException. Only when all are found does it build
 * the binding, whose fields are set once and never reassigned. The root itself must be a
 * ConstraintLayout.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;

public final class ActivityPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods apply unless a caller casts it; bind accepts
   * whatever view class carries id book_bg.
   */
  @NonNull
  public final View bookBg;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so
   * callers can show or hide those views as one unit through this field.
   */
  @NonNull
  public final Group groupAddress;

  /**
   * Guidelines draw nothing themselves; they are anchors other children constrain to, so moving
   * one shifts those children.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final AppCompatImageView ivAlipayIcon;

  @NonNull
  public final AppCompatImageView ivAlipayType;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivWechatIcon;

  @NonNull
  public final AppCompatImageView ivWechatType;

  @NonNull
  public final ShapeLinearLayout layoutAdd;

  @NonNull
  public final ShapeConstraintLayout layoutAddress;

  @NonNull
  public final ShapeRelativeLayout layoutProduct;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvAddressSpace;

  @NonNull
  public final AppCompatTextView tvAlipayTypeName;

  @NonNull
  public final ShapeTextView tvDefault;

  @NonNull
  public final AppCompatTextView tvDescribe;

  @NonNull
  public final AppCompatTextView tvDetails;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvOriginPrice;

  @NonNull
  public final AppCompatTextView tvPayment;

  @NonNull
  public final ShapeTextView tvPreferentialPrice;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvProtocol;

  @NonNull
  public final AppCompatTextView tvReceive;

  @NonNull
  public final AppCompatTextView tvSubmitPrice;

  @NonNull
  public final AppCompatTextView tvWechatTypeName;

  /**
   * Private and called only from bind, after all 30 arguments passed their null checks, so every
   * public field is non-null for the object's life.
   */
  private ActivityPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull View bookBg,
      @NonNull Group groupAddress, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineTop, @NonNull AppCompatImageView ivAlipayIcon,
      @NonNull AppCompatImageView ivAlipayType, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivCover,
      @NonNull AppCompatImageView ivWechatIcon, @NonNull AppCompatImageView ivWechatType,
      @NonNull ShapeLinearLayout layoutAdd, @NonNull ShapeConstraintLayout layoutAddress,
      @NonNull ShapeRelativeLayout layoutProduct, @NonNull AppCompatTextView tvAddress,
      @NonNull AppCompatTextView tvAddressSpace, @NonNull AppCompatTextView tvAlipayTypeName,
      @NonNull ShapeTextView tvDefault, @NonNull AppCompatTextView tvDescribe,
      @NonNull AppCompatTextView tvDetails, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvOriginPrice, @NonNull AppCompatTextView tvPayment,
      @NonNull ShapeTextView tvPreferentialPrice, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvProtocol, @NonNull AppCompatTextView tvReceive,
      @NonNull AppCompatTextView tvSubmitPrice, @NonNull AppCompatTextView tvWechatTypeName) {
    this.rootView = rootView;
    this.bookBg = bookBg;
    this.groupAddress = groupAddress;
    this.guidelineBottom = guidelineBottom;
    this.guidelineTop = guidelineTop;
    this.ivAlipayIcon = ivAlipayIcon;
    this.ivAlipayType = ivAlipayType;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.ivWechatIcon = ivWechatIcon;
    this.ivWechatType = ivWechatType;
    this.layoutAdd = layoutAdd;
    this.layoutAddress = layoutAddress;
    this.layoutProduct = layoutProduct;
    this.tvAddress = tvAddress;
    this.tvAddressSpace = tvAddressSpace;
    this.tvAlipayTypeName = tvAlipayTypeName;
    this.tvDefault = tvDefault;
    this.tvDescribe = tvDescribe;
    this.tvDetails = tvDetails;
    this.tvName = tvName;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPayment = tvPayment;
    this.tvPreferentialPrice = tvPreferentialPrice;
    this.tvPrice = tvPrice;
    this.tvProtocol = tvProtocol;
    this.tvReceive = tvReceive;
    this.tvSubmitPrice = tvSubmitPrice;
    this.tvWechatTypeName = tvWechatTypeName;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, the type bind cast the root to, so
   * callers need no cast of their own.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's own
    // layout_ attributes are not turned into params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is asked for. parent still supplies layout
    // params, and the explicit addView below does the attach, so inflate returns the layout root
    // rather than parent. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Labeled block: any failed lookup jumps past the return to the throw, with id holding that
    // view's id. Lookups run in field order, so if both tv_price and tv_protocol were absent, only
    // tv_price, the 25th lookup, would be reported.
    missingId: {
      id = R.id.book_bg;
      View bookBg = rootView.findViewById(id);
      if (bookBg == null) {
        break missingId;
      }

      id = R.id.group_address;
      // findViewById takes Group from the variable's type, so a view with this id of another class
      // throws ClassCastException here instead of yielding null.
      Group groupAddress = rootView.findViewById(id);
      if (groupAddress == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = rootView.findViewById(id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = rootView.findViewById(id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.iv_alipay_icon;
      AppCompatImageView ivAlipayIcon = rootView.findViewById(id);
      if (ivAlipayIcon == null) {
        break missingId;
      }

      id = R.id.iv_alipay_type;
      AppCompatImageView ivAlipayType = rootView.findViewById(id);
      if (ivAlipayType == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AppCompatImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_wechat_icon;
      AppCompatImageView ivWechatIcon = rootView.findViewById(id);
      if (ivWechatIcon == null) {
        break missingId;
      }

      id = R.id.iv_wechat_type;
      AppCompatImageView ivWechatType = rootView.findViewById(id);
      if (ivWechatType == null) {
        break missingId;
      }

      id = R.id.layout_add;
      // The Shape types come from the com.hjq.shape library, and the layout must declare these
      // exact classes for the assignments below to succeed.
      ShapeLinearLayout layoutAdd = rootView.findViewById(id);
      if (layoutAdd == null) {
        break missingId;
      }

      id = R.id.layout_address;
      ShapeConstraintLayout layoutAddress = rootView.findViewById(id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.layout_product;
      ShapeRelativeLayout layoutProduct = rootView.findViewById(id);
      if (layoutProduct == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AppCompatTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_space;
      AppCompatTextView tvAddressSpace = rootView.findViewById(id);
      if (tvAddressSpace == null) {
        break missingId;
      }

      id = R.id.tv_alipay_type_name;
      AppCompatTextView tvAlipayTypeName = rootView.findViewById(id);
      if (tvAlipayTypeName == null) {
        break missingId;
      }

      id = R.id.tv_default;
      ShapeTextView tvDefault = rootView.findViewById(id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      AppCompatTextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_details;
      AppCompatTextView tvDetails = rootView.findViewById(id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      AppCompatTextView tvOriginPrice = rootView.findViewById(id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_payment;
      AppCompatTextView tvPayment = rootView.findViewById(id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tv_preferential_price;
      ShapeTextView tvPreferentialPrice = rootView.findViewById(id);
      if (tvPreferentialPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      AppCompatTextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      AppCompatTextView tvReceive = rootView.findViewById(id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.tv_submit_price;
      AppCompatTextView tvSubmitPrice = rootView.findViewById(id);
      if (tvSubmitPrice == null) {
        break missingId;
      }

      id = R.id.tv_wechat_type_name;
      AppCompatTextView tvWechatTypeName = rootView.findViewById(id);
      if (tvWechatTypeName == null) {
        break missingId;
      }

      // Reached only when all 29 lookups succeeded. The argument order must match the
      // constructor's parameter list: many neighbours share a type, so a swap would compile yet
      // wire fields to the wrong views. The root cast fails with ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityPaymentBinding((ConstraintLayout) rootView, bookBg, groupAddress,
          guidelineBottom, guidelineTop, ivAlipayIcon, ivAlipayType, ivArrow, ivBack, ivCover,
          ivWechatIcon, ivWechatType, layoutAdd, layoutAddress, layoutProduct, tvAddress,
          tvAddressSpace, tvAlipayTypeName, tvDefault, tvDescribe, tvDetails, tvName, tvOriginPrice,
          tvPayment, tvPreferentialPrice, tvPrice, tvProtocol, tvReceive, tvSubmitPrice,
          tvWechatTypeName);
    }
    // getResourceName gives the package-qualified name, such as one ending in :id/tv_price, so the
    // message names the view rather than showing a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
