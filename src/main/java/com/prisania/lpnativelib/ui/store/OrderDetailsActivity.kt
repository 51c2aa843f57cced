/*
 * Shows one order's details: it reads the order number from the launching intent, asks the view
 * model for the order and fills the header views when the order arrives. Depending on the order
 * status, the observer either fills the trace list straight away or asks the view model for
 * shipping info, whose result arrives in a second observer. Both paths put ExpressTrace rows into
 * the same adapter and add a timeline decoration to the same RecyclerView. The first trace is
 * highlighted in both the row text and the timeline dot.
 */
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

    /**
     * Set only in parseIntent and read when requesting order details and shipping info, so it must
     * be assigned before initRequestData runs.
     */
    private lateinit var mOrderNo: String

    override fun parseIntent() {
        super.parseIntent()
        // When the "data" extra is missing, finish() is called and mOrderNo stays unassigned.
        intent.getStringExtra("data")?.let {
            mOrderNo = it
        } ?: finish()
    }

    /**
     * Created on first use, which is the adapter assignment in initView, so the same instance
     * later receives every trace list.
     */
    private val mAdapter by lazy {
        object : BaseQuickAdapter<ExpressTrace, BaseViewHolder>(R.layout.item_express_info) {
            override fun convert(holder: BaseViewHolder, item: ExpressTrace) {
                // tv_status gets the trace time and tv_describe its status text. Only the row at
                // layout position 0 gets the highlight colour and all other rows get grey,
                // matching the decoration's position-0 rule.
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

    /**
     * Wires the back button and attaches the adapter before any data arrives, so later
     * setNewInstance calls redraw an already-bound list.
     */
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

    /**
     * The view model drives the loading dialog, the order header and the trace list through
     * LiveData, all observed with this activity as the lifecycle owner.
     */
    override fun initLiveDataObserve() {
        super.initLiveDataObserve()
        // Toggling only after checking the current state keeps the dialog in step. An
        // unconditional toggle on a repeated true or false would flip it into the wrong state.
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
            // first() throws if orderItems or that item's images list is empty, so the order must
            // carry at least one item with at least one image.
            val url: String = it.orderItems.first().images.first()
            mBinding.ivCover.load(url)
            mBinding.tvName.text = it.orderItems.first().skuName
            mBinding.tvDescribe.text = it.orderItems.first().subTitle
            // All three amounts are formatted by the order's own priceString, so the currency
            // layout is decided there.
            mBinding.tvOriginPrice.text = it.priceString(it.goodsPrice)
            mBinding.tvPreferentialPrice.text = it.priceString(it.discountAmount)
            mBinding.tvPaidPrice.text = it.priceString(it.paidAmount)
            mBinding.tvOrderNo.text = it.orderNo
            mBinding.tvTradeNo.text = it.txNo
            mBinding.tvTradeType.text = it.payMethod
            // Both timestamps go through the same CalendarUtil conversion, so creation and payment
            // times share one format.
            mBinding.tvCreateTime.text = CalendarUtil.getStringByDate(it.createdTime)
            mBinding.tvPaymentTime.text = CalendarUtil.getStringByDate(it.paidTimestamp)
            // For a status other than 2 or 3, the trace list is built right here. For 2 or 3,
            // shipping info is requested and filled in later by the expressDetailsInfo observer.
            if (it.status != 2 && it.status != 3) {
                mBinding.tvExpress.text = "申通快递：1234567890121234"
                var list: MutableList<ExpressTrace> = ArrayList()
                list.add(
                    ExpressTrace(
                        "【蚌埠市】安徽蚌埠淮上高新区公司-王荣路（0552-0000001|0552-0000001） 已揽收",
                        "2022-09-26 17:53:00"
                    )
                )
                list.add(
                    ExpressTrace(
                        "【蚌埠市】已到达 安徽蚌埠分拨交付中心",
                        "2022-09-26 21:58:00"
                    )
                )
                list.add(
                    ExpressTrace(
                        "【蚌埠市】已离开 安徽蚌埠分拨交付中心；发往 四川成都地区包",
                        "2022-09-27 00:45:00"
                    )
                )
                list.add(
                    ExpressTrace(
                        "【成都市】已到达 西南分拨交付中心",
                        "2022-09-27 00:47:00"
                    )
                )
                list.add(
                    ExpressTrace(
                        "【成都市】已离开 西南分拨交付中心；发往 四川成都武侯红牌楼公司",
                        "2022-09-27 00:45:00"
                    )
                )
                list.add(
                    ExpressTrace(
                        "【成都市】四川成都武侯红牌楼公司[028-00000001] 快递员 李明（13800000000） 正在为您派送。疫情期间快递各环节已消杀，快递小哥48小时核酸正常，将佩戴口罩为您派送，您也可联系小哥将快件放置指定代收点或快递柜（温馨提示您：戴口罩取快递，个人防护要牢记），【95121为韵达快递员外呼专属号码，请放心接听】",
                        "2022-09-27 23:59:00"
                    )
                )
                list.add(
                    ExpressTrace(
                        "【代收点】您的快件已暂存至 示例路1号示例小区B区妈妈驿站，地址：四川省成都市武侯区示例路示例小区B区妈妈驿站，请及时领取（温馨提示您：戴口罩取快递，个人防护要牢记），疫情期间快递各环节已消杀，快递小哥48小时核酸正常，今日测温正常，如有疑问请电联快递员:李明(13800000000) ，投诉电话:028-00000002",
                        "2022-09-27 23:59:00"
                    )
                )
                // Replaces the adapter's rows with this list; the decoration below reads the same
                // list through its data field.
                mAdapter.setNewInstance(list)

                // The decoration draws the timeline beside each row, using data to match nodes
                // with rows.
                mBinding.rvList.addItemDecoration(
                    DotTimelineDecoration<ExpressTrace>().also { decoration ->
                        decoration.data = list
                        // Position 0 gets the same highlight colour the adapter uses for the first
                        // row's text, and every later position is drawn in grey.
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
                        // Filled dots with the line on the left side of the rows. The item margin
                        // of dp2px(20f) scales with density, for example 60 px at a density of
                        // 3.0.
                        decoration.nodeType = DotTimelineDecoration.NodeType.FILL
                        decoration.direction = BaseTimelineDecoration.Direction.LEFT
                        decoration.lineWidth = 3F
                        decoration.itemMargin = dp2px(20f)
                    }
                )
            } else {
                // 请求物流信息
                mViewModel.fetchOrderExpressInfo(mOrderNo, true)
            }
        }
        // Receives the result of fetchOrderExpressInfo and writes the carrier name and tracking
        // number as "name:number" before looking at the traces.
        mViewModel.expressDetailsInfo.observe(this) {
            mBinding.tvExpress.text = "${it.expressName}:${it.expressNo}"
            // When there are no traces, it returns after setting only the carrier text, so the
            // list and the tip views stay as they were.
            if (it.expressTraces == null) {
                return@observe
            }
            // toMutableList gives setNewInstance the mutable list it takes, while the decoration
            // reads the original expressTraces.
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
            // The tip icon and text are hidden only once a non-null trace list has been shown.
            mBinding.ivTipIcon.gone()
            mBinding.tvTipText.gone()
        }
    }

    /**
     * Starts the chain: the order details land in orderDetailsData, whose observer may then call
     * fetchOrderExpressInfo with the same order number.
     */
    override fun initRequestData() {
        mViewModel.fetchOrderDetails(mOrderNo)
    }
}
