/*
 * Shows a paged list of orders and opens an order's details screen when its row is tapped. The
 * view model loads pages into the `orderList` LiveData, and one observer either replaces the list
 * (page 1) or appends to it. Rows whose status is 2 or 3 and have no express traces yet ask the
 * view model for them while being bound. The `expressInfo` observer then finds the row by order
 * number, fills its traces and redraws that row.
 */
package com.prisania.lpnativelib.ui.store

import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseFrameActivity
import com.prisania.lpnativelib.databinding.ActivityOrderListBinding
import com.prisania.lpnativelib.entity.OrderData
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ktx.dp2px
import com.prisania.lpnativelib.ktx.load
import com.prisania.lpnativelib.net.EventViewModel
import com.prisania.lpnativelib.ui.viewmodel.OrderViewModel
import com.prisania.lpnativelib.util.MarginDecoration

class OrderListActivity : BaseFrameActivity<ActivityOrderListBinding, OrderViewModel>() {

    private val mAdapter by lazy {
        object : BaseQuickAdapter<OrderData, BaseViewHolder>(R.layout.item_order_layout),
            LoadMoreModule {
            /**
             * Shared by every row, so the 1200 ms throttle applies across the whole list, not per
             * item.
             */
            var clickTime: Long = 0
            val clickInterval: Long = 1200

            override fun convert(holder: BaseViewHolder, item: OrderData) {
                holder.setText(R.id.tv_name, item.orderItems[0].skuName)
                    .setText(R.id.tv_describe, item.orderItems[0].subTitle)
                    .setText(R.id.tv_price, "¥${item.priceString(item.paidAmount)}")
                    .setText(R.id.tv_status, getStatusInfo(item.status))
                    .setVisible(R.id.tv_status, item.status != 0)
                item.orderItems.first().images?.run {
                    if (this.isNotEmpty()) {
                        holder.getView<ImageView>(R.id.iv_cover).load(this.first())
                    }
                }
                // Rows are recycled, so the text is cleared first to stop an old row's trace
                // showing.
                holder.setText(R.id.tv_status_describe, "")
                if (item.status == 2 || item.status == 3) {
                    if (item.expressTraces?.isNotEmpty() == true) {
                        holder.setText(
                            R.id.tv_status_describe,
                            item.expressTraces?.first()?.status
                        )
                    } else {
                        // The empty list gives the `expressInfo` observer a list it can add to
                        // with `addAll`, because `?.addAll` on a null list adds nothing.
                        item.expressTraces = arrayListOf()
                        mViewModel.fetchOrderExpressInfo(item.orderNo)
                    }
                }

                holder.itemView.clickDelay {
                    // Example: taps at 0 ms and 1000 ms open details once, because 1000 is not
                    // over 1200. A tap at 1300 ms opens it again.
                    if ((System.currentTimeMillis() - clickTime) > clickInterval) {
                        clickTime = System.currentTimeMillis()
                        EventViewModel.globalEventViewModel.openBtnSound()
                        startActivity(
                            Intent(context, OrderDetailsActivity::class.java).putExtra(
                                "data",
                                item.orderNo
                            )
                        )
                    }
                }
            }

            //物流状态（0-待支付，1-待发货，2-待收货 3已完成，4 已关闭）
            fun getStatusInfo(state: Int): SpannedString {
                // Builds "物流状态：" followed by the status word, with only the status word drawn in
                // `color_FF510F`.
                return SpannableStringBuilder().apply {
                    append("物流状态：")
                    val colorSpan = ForegroundColorSpan(
                        ContextCompat.getColor(this@OrderListActivity, R.color.color_FF510F)
                    )
                    // The span starts where the prefix ends. For a state outside 0–4 nothing is
                    // appended, so the span covers no characters.
                    val stateStart = length
                    when (state) {
                        0 -> append("待支付")
                        1 -> append("待发货")
                        2 -> append("待收货")
                        3 -> append("已完成")
                        4 -> append("已关闭")
                    }
                    setSpan(colorSpan, stateStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }.let {
                    return SpannedString(it)
                }
            }

        }
    }

    override fun ActivityOrderListBinding.initView() {
        ivBack.clickDelay {
            onBackPressed()
        }

        rvList.run {
            setHasFixedSize(true)
            adapter = mAdapter
            mAdapter.setEmptyView(R.layout.layout_empty_order_list)

            // The margin is converted once, here, and the lambda below reuses it.
            val cardTopMargin = dp2px(15f)
            addItemDecoration(MarginDecoration { outRect, itemPosition ->
                if (itemPosition != 0) {
                    outRect.top = cardTopMargin
                }
            })
        }

        refreshLayout.setOnRefreshListener {
            // Swipe-to-refresh passes `true`, while the first load and load-more call
            // `fetchOrderList` with no argument.
            mViewModel.fetchOrderList(true)
        }
        refreshLayout.setColorSchemeResources(
            R.color.color_FF510F,
            R.color.color_45CCFE,
            R.color.color_FFCFBD
        )
    }

    override fun initLiveDataObserve() {
        super.initLiveDataObserve()
        with(mViewModel) {
            isLoading.observe(this@OrderListActivity) {
                if (it) {
                    // `toggle` flips the dialog, so it is called only when the dialog's state
                    // differs from `isLoading`.
                    if (mLoading.isDismiss()) {
                        mLoading.toggle()
                    }
                } else {
                    if (mLoading.isShow()) {
                        mLoading.toggle()
                    }
                }
            }
            orderList.observe(this@OrderListActivity) {
                // Example: page 2 of 3 keeps load-more on, and page 3 of 3 turns it off.
                mAdapter.loadMoreModule.isEnableLoadMore = it.current < it.pages
                // Page 1 means a fresh load or refresh, so the data is replaced and the refresh
                // spinner stops.
                if (it.current == 1) {
                    mBinding.refreshLayout.isRefreshing = false
                    mAdapter.setNewInstance(it.records.toMutableList())
                } else {
                    mAdapter.addData(it.records)
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }

            // `result.first` is the order number and `result.second` holds the traces. Only the
            // first row with that number is updated.
            expressInfo.observe(this@OrderListActivity) { result ->
                mAdapter.data.firstOrNull { it.orderNo == result.first }?.let { order ->
                    mAdapter.data.indexOf(order).also {
                        order.expressTraces?.addAll(result.second)
                        mAdapter.notifyItemChanged(it)
                    }
                }
            }
        }
    }

    override fun initRequestData() {
        mViewModel.fetchOrderList()

        // Load-more fires by itself as the list nears its end, calling the same fetch used for the
        // first page.
        mAdapter.loadMoreModule.isAutoLoadMore = true
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.fetchOrderList()
        }

    }
}
