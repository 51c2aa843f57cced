package com.prisania.lpnativelib.ui.store

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseFrameActivity
import com.prisania.lpnativelib.databinding.ActivityOrderDetailsBinding
import com.prisania.lpnativelib.entity.ExpressTrace
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ktx.dp2px
import com.prisania.lpnativelib.ktx.gone
import com.prisania.lpnativelib.ktx.load
import com.prisania.lpnativelib.ui.viewmodel.OrderViewModel
import com.prisania.lpnativelib.ui.widget.BaseTimelineDecoration
import com.prisania.lpnativelib.ui.widget.DotTimelineDecoration
import com.prisania.lpnativelib.util.CalendarUtil

/**
 * 订单详情
 */
class OrderDetailsActivity : BaseFrameActivity<ActivityOrderDetailsBinding, OrderViewModel>() {

    private lateinit var mOrderNo: String

    override fun parseIntent() {
        super.parseIntent()
        // The order number comes from the "data" extra. Without it the activity finishes instead
        // of setting mOrderNo.
        intent.getStringExtra("data")?.let {
            mOrderNo = it
        } ?: finish()
    }

    private val mAdapter by lazy {
        object : BaseQuickAdapter<ExpressTrace, BaseViewHolder>(R.layout.item_express_info) {
            override fun convert(holder: BaseViewHolder, item: ExpressTrace) {
                // The trace time goes into tv_status and the trace text into tv_describe. The
                // first row (layoutPosition 0) is drawn orange and the rest grey.
                holder.setText(R.id.tv_status, item.time)
                    .setText(R.id.tv_describe, item.status)
                    .setTextColorRes(
                        R.id.tv_status, if (holder.layoutPosition == 0)
                            R.color.color_FF510F else R.color.color_999999
                    )
                    .setTextColorRes(
                        R.id.tv_describe, if (holder.layoutPosition == 0)
                            R.color.color_FF510F else R.color.color_999999
                    )
            }
        }
    }

    override fun ActivityOrderDetailsBinding.initView() {
        hideSystemUI()
        ivBack.clickDelay {
            onBackPressed()
        }
        rvList.apply {
            setHasFixedSize(true)
            adapter = mAdapter
        }
    }

    override fun initLiveDataObserve() {
        super.initLiveDataObserve()
        // toggle() flips the loading view, so it is called only when the current state differs
        // from the requested one. Otherwise a repeated true or false would invert it.
        mViewModel.isLoading().observe(this) {
            if (it) {
                if (mLoading.isDismiss()) {
                    mLoading.toggle()
                }
            } else {
                if (mLoading.isShow()) {
                    mLoading.toggle()
                }
            }
        }
        mViewModel.orderDetailsData.observe(this) {
            // Needs at least one order item with at least one image; first() throws
            // NoSuchElementException on an empty list.
            val url: String = it.orderItems.first().images.first()
            mBinding.ivCover.load(url)
            mBinding.tvName.text = it.orderItems.first().skuName
            mBinding.tvDescribe.text = it.orderItems.first().subTitle
            mBinding.tvOriginPrice.text = it.priceString(it.goodsPrice)
            mBinding.tvPreferentialPrice.text = it.priceString(it.discountAmount)
            mBinding.tvPaidPrice.text = it.priceString(it.paidAmount)
            mBinding.tvOrderNo.text = it.orderNo
            mBinding.tvTradeNo.text = it.txNo
            mBinding.tvTradeType.text = it.payMethod
            mBinding.tvCreateTime.text = CalendarUtil.getStringByDate(it.createdTime)
            mBinding.tvPaymentTime.text = CalendarUtil.getStringByDate(it.paidTimestamp)
            // Only statuses 2 and 3 request express info. Every other status keeps the
            // "no logistics yet" tip.
            if (it.status == 2 || it.status == 3) {
                // 请求物流信息
                mViewModel.fetchOrderExpressInfo(mOrderNo, true)
            }
        }
        mViewModel.expressDetailsInfo.observe(this) {
            mBinding.tvExpress.text = "${it.expressName}:${it.expressNo}"
            // Without traces, only the express name and number are shown. The list stays as it was
            // and the tip views stay visible.
            if (it.expressTraces == null) {
                return@observe
            }
            // The traces are copied into a mutable list for setNewInstance. The decoration below
            // reads it.expressTraces directly.
            mAdapter.setNewInstance(it.expressTraces.toMutableList())
            mBinding.rvList.addItemDecoration(
                DotTimelineDecoration<ExpressTrace>().also { decoration ->
                    decoration.data = it.expressTraces
                    decoration.color = { _, position ->
                        if (position == 0)
                            ContextCompat.getColor(
                                this@OrderDetailsActivity,
                                R.color.color_FF510F
                            ) else Color.GRAY
                    }
                    decoration.dotColor = { _, position ->
                        if (position == 0)
                            ContextCompat.getColor(
                                this@OrderDetailsActivity,
                                R.color.color_FF510F
                            ) else Color.GRAY
                    }
                    decoration.nodeType = DotTimelineDecoration.NodeType.FILL
                    decoration.direction = BaseTimelineDecoration.Direction.LEFT
                    decoration.lineWidth = 3F
                    decoration.itemMargin = dp2px(20f)
                }
            )
            // The tip is hidden only once traces have been put in the list.
            mBinding.ivTipIcon.gone()
            mBinding.tvTipText.gone()
        }
    }

    override fun initRequestData() {
        // Only the order details are requested here. Express info is requested from the details
        // observer, and only for statuses 2 and 3.
        mViewModel.fetchOrderDetails(mOrderNo)
    }
}
