/*
 * Binds the activity_order_details layout, exposing twenty-seven child views beneath a
 * ConstraintLayout root. inflate creates the tree and hands its root to bind. bind looks up each
 * child by id, sorted by id name, and constructs the binding only if every lookup returns
 * non-null; the first absent id is reported through a NullPointerException carrying its resource
 * name. Ids such as iv_back and rv_list also appear in other layouts, but each lookup searches
 * only beneath the given root.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class ActivityOrderDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * createTime and tvCreateTime are separate views with separate ids (create_time and
   * tv_create_time). The same pairing with and without the tv_ prefix holds for orderNo,
   * originPrice, paidPrice, paymentTime, preferentialPrice, tradeNo and tradeType, so match the
   * field to its exact id when changing either.
   */
  @NonNull
  public final AppCompatTextView createTime;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBg;

  /**
   * Typed as ImageFilterView from the ConstraintLayout utilities, so the view under iv_cover must
   * be one, or bind throws ClassCastException.
   */
  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final AppCompatImageView ivTipIcon;

  /**
   * Declared as plain View, so any view class under left_line satisfies the lookup.
   */
  @NonNull
  public final View leftLine;

  @NonNull
  public final AppCompatTextView orderNo;

  @NonNull
  public final AppCompatTextView originPrice;

  @NonNull
  public final AppCompatTextView paidPrice;

  @NonNull
  public final AppCompatTextView paymentTime;

  @NonNull
  public final AppCompatTextView preferentialPrice;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Bound as a required Guideline, so removing R.id.tag from the layout makes bind throw even
   * though the field holds only a positioning helper.
   */
  @NonNull
  public final Guideline tag;

  @NonNull
  public final AppCompatTextView tradeNo;

  @NonNull
  public final AppCompatTextView tradeType;

  @NonNull
  public final AppCompatTextView tvCreateTime;

  @NonNull
  public final AppCompatTextView tvDescribe;

  @NonNull
  public final AppCompatTextView tvExpress;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvOrderNo;

  @NonNull
  public final AppCompatTextView tvOriginPrice;

  @NonNull
  public final AppCompatTextView tvPaidPrice;

  @NonNull
  public final AppCompatTextView tvPaymentTime;

  @NonNull
  public final AppCompatTextView tvPreferentialPrice;

  @NonNull
  public final AppCompatTextView tvTipText;

  @NonNull
  public final AppCompatTextView tvTradeNo;

  @NonNull
  public final AppCompatTextView tvTradeType;

  /**
   * Twenty of the twenty-seven children are AppCompatTextView, so the compiler cannot detect
   * misordered arguments; the call in bind must list them in exactly this order.
   */
  private ActivityOrderDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView createTime, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivBg, @NonNull ImageFilterView ivCover,
      @NonNull AppCompatImageView ivTipIcon, @NonNull View leftLine,
      @NonNull AppCompatTextView orderNo, @NonNull AppCompatTextView originPrice,
      @NonNull AppCompatTextView paidPrice, @NonNull AppCompatTextView paymentTime,
      @NonNull AppCompatTextView preferentialPrice, @NonNull RecyclerView rvList,
      @NonNull Guideline tag, @NonNull AppCompatTextView tradeNo,
      @NonNull AppCompatTextView tradeType, @NonNull AppCompatTextView tvCreateTime,
      @NonNull AppCompatTextView tvDescribe, @NonNull AppCompatTextView tvExpress,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvOrderNo,
      @NonNull AppCompatTextView tvOriginPrice, @NonNull AppCompatTextView tvPaidPrice,
      @NonNull AppCompatTextView tvPaymentTime, @NonNull AppCompatTextView tvPreferentialPrice,
      @NonNull AppCompatTextView tvTipText, @NonNull AppCompatTextView tvTradeNo,
      @NonNull AppCompatTextView tvTradeType) {
    this.rootView = rootView;
    this.createTime = createTime;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.ivTipIcon = ivTipIcon;
    this.leftLine = leftLine;
    this.orderNo = orderNo;
    this.originPrice = originPrice;
    this.paidPrice = paidPrice;
    this.paymentTime = paymentTime;
    this.preferentialPrice = preferentialPrice;
    this.rvList = rvList;
    this.tag = tag;
    this.tradeNo = tradeNo;
    this.tradeType = tradeType;
    this.tvCreateTime = tvCreateTime;
    this.tvDescribe = tvDescribe;
    this.tvExpress = tvExpress;
    this.tvName = tvName;
    this.tvOrderNo = tvOrderNo;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPaidPrice = tvPaidPrice;
    this.tvPaymentTime = tvPaymentTime;
    this.tvPreferentialPrice = tvPreferentialPrice;
    this.tvTipText = tvTipText;
    this.tvTradeNo = tvTradeNo;
    this.tvTradeType = tvTradeType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with a null parent, so the root's XML layout params are discarded.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns this layout's root rather than the parent,
    // which is what bind must receive; the parent, if any, only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_order_details, parent, false);
    // Requires a non-null parent when true; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      // The sorted lookup order decides which id is reported when several are missing: if both
      // tv_name and tv_express are absent, tv_express is named.
      id = R.id.create_time;
      AppCompatTextView createTime = rootView.findViewById(id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      // The generic findViewById result is cast on assignment, so a view of the wrong class under
      // iv_cover throws here, before the null check.
      ImageFilterView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_tip_icon;
      AppCompatImageView ivTipIcon = rootView.findViewById(id);
      if (ivTipIcon == null) {
        break missingId;
      }

      id = R.id.left_line;
      // leftLine is declared as View, so this lookup can fail only by absence, never by a type
      // mismatch.
      View leftLine = rootView.findViewById(id);
      if (leftLine == null) {
        break missingId;
      }

      id = R.id.order_no;
      AppCompatTextView orderNo = rootView.findViewById(id);
      if (orderNo == null) {
        break missingId;
      }

      id = R.id.origin_price;
      AppCompatTextView originPrice = rootView.findViewById(id);
      if (originPrice == null) {
        break missingId;
      }

      id = R.id.paid_price;
      AppCompatTextView paidPrice = rootView.findViewById(id);
      if (paidPrice == null) {
        break missingId;
      }

      id = R.id.payment_time;
      AppCompatTextView paymentTime = rootView.findViewById(id);
      if (paymentTime == null) {
        break missingId;
      }

      id = R.id.preferential_price;
      AppCompatTextView preferentialPrice = rootView.findViewById(id);
      if (preferentialPrice == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tag;
      // Guidelines sit in the view hierarchy, so findViewById finds them like any other child.
      Guideline tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.trade_no;
      AppCompatTextView tradeNo = rootView.findViewById(id);
      if (tradeNo == null) {
        break missingId;
      }

      id = R.id.trade_type;
      AppCompatTextView tradeType = rootView.findViewById(id);
      if (tradeType == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      AppCompatTextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      AppCompatTextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_express;
      AppCompatTextView tvExpress = rootView.findViewById(id);
      if (tvExpress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      AppCompatTextView tvOrderNo = rootView.findViewById(id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      AppCompatTextView tvOriginPrice = rootView.findViewById(id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_paid_price;
      AppCompatTextView tvPaidPrice = rootView.findViewById(id);
      if (tvPaidPrice == null) {
        break missingId;
      }

      id = R.id.tv_payment_time;
      AppCompatTextView tvPaymentTime = rootView.findViewById(id);
      if (tvPaymentTime == null) {
        break missingId;
      }

      id = R.id.tv_preferential_price;
      AppCompatTextView tvPreferentialPrice = rootView.findViewById(id);
      if (tvPreferentialPrice == null) {
        break missingId;
      }

      id = R.id.tv_tip_text;
      AppCompatTextView tvTipText = rootView.findViewById(id);
      if (tvTipText == null) {
        break missingId;
      }

      id = R.id.tv_trade_no;
      AppCompatTextView tvTradeNo = rootView.findViewById(id);
      if (tvTradeNo == null) {
        break missingId;
      }

      id = R.id.tv_trade_type;
      AppCompatTextView tvTradeType = rootView.findViewById(id);
      if (tvTradeType == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeeded; the cast needs the root to be a
      // ConstraintLayout or it throws ClassCastException.
      return new ActivityOrderDetailsBinding((ConstraintLayout) rootView, createTime, ivBack, ivBg,
          ivCover, ivTipIcon, leftLine, orderNo, originPrice, paidPrice, paymentTime,
          preferentialPrice, rvList, tag, tradeNo, tradeType, tvCreateTime, tvDescribe, tvExpress,
          tvName, tvOrderNo, tvOriginPrice, tvPaidPrice, tvPaymentTime, tvPreferentialPrice,
          tvTipText, tvTradeNo, tvTradeType);
    }
    // getResourceName gives the full package:type/entry name; for example, a missing tv_tip_text
    // ends the message with id/tv_tip_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
