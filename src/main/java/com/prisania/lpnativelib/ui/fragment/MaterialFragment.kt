/*
 * Shows a product list from SkuViewModel as rows of two product cards, with a background drawable
 * picked per row position so the rows continue one backdrop. Rows are adapter items holding a row
 * index, while the products themselves sit in skuData, which the adapter and the previewOrder
 * observer share. Tapping a card opens its details; tapping buy either asks the view model for an
 * order or opens login. The previewOrder observer then reads selectIndex, which the buy tap set,
 * and opens payment for a result; an OK result finishes the activity ActivityHelper reports as
 * current.
 */
package com.prisania.lpnativelib.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseFrameActivity
import com.prisania.lpnativelib.base.BaseFrameFragment
import com.prisania.lpnativelib.databinding.FragmentMaterialSkuBinding
import com.prisania.lpnativelib.entity.PreviewOrder
import com.prisania.lpnativelib.entity.ProductData
import com.prisania.lpnativelib.entity.event.StorePageEvent
import com.prisania.lpnativelib.helper.ActivityHelper
import com.prisania.lpnativelib.helper.UserInfoManager
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ktx.load
import com.prisania.lpnativelib.ktx.visible
import com.prisania.lpnativelib.net.EventViewModel
import com.prisania.lpnativelib.sensorsdata.TrackBean
import com.prisania.lpnativelib.ui.store.MaterialDetailsActivity
import com.prisania.lpnativelib.ui.store.PaymentActivity
import com.prisania.lpnativelib.ui.store.StoreActivity
import com.prisania.lpnativelib.ui.usercenter.login.LoginActivity
import com.prisania.lpnativelib.ui.viewmodel.SkuViewModel
import com.prisania.lpnativelib.util.EventBusUtils
import me.jessyan.autosize.internal.CustomAdapt
import kotlin.math.ceil

class MaterialFragment : BaseFrameFragment<FragmentMaterialSkuBinding, SkuViewModel>(),
    CustomAdapt {

    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Items are row indexes, not products. The four placeholder rows show only backgrounds (top_b
     * to top_e) until real data arrives, because convert hides both cards while skuData is empty.
     */
    private val skuAdapter: SkuAdapter by lazy {
        SkuAdapter(R.layout.item_material_sku_layout, mutableListOf(1, 2, 3, 4))
    }

    /**
     * Set by an accepted buy tap before createOrder is called, so the later previewOrder value is
     * paired with the right product.
     */
    var selectIndex: Int = 0
    /**
     * Row n of the adapter shows entries 2n and 2n+1 of this list.
     */
    val skuData: MutableList<ProductData> = mutableListOf()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With this fragment as owner, the callback is removed when the fragment is destroyed;
        // while active, it replaces default back handling with the same event the ivBack button
        // posts.
        requireActivity().onBackPressedDispatcher.addCallback(
            owner = this,
            onBackPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    EventBusUtils.postEvent(StorePageEvent(1))
                }
            })

        // The Activity Result API requires registering before the fragment is started, so it is
        // done here rather than when an order arrives.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    if (ActivityHelper.isClosed().not()) {
                        ActivityHelper.getCurrentActivity().finish()
                    }
                }
            }
    }

    override fun FragmentMaterialSkuBinding.initView() {
        ivBack.clickDelay {
            EventBusUtils.postEvent(StorePageEvent(1))
        }
        rvSku.adapter = skuAdapter
        // The header takes adapter position 0, which is why convert subtracts 1 from
        // layoutPosition to get the background index.
        skuAdapter.addHeaderView(
            LayoutInflater.from(currentContext()).inflate(R.layout.view_header_layout, null, false)
        )
    }

    override fun initLiveDataObserve() {
        // Each branch toggles only when the dialog is in the opposite state, so repeated true or
        // false values do not flip it back.
        mViewModel.isLoading.observe(this) {
            if (it) {
                if (mLoading.isDismiss()) {
                    mLoading.toggle()
                }
            } else {
                if (mLoading.isShow()) {
                    mLoading.toggle()
                    (ActivityHelper.getCurrentActivity() as? BaseFrameActivity<*, *>)?.hideSystemUI()
                }
            }
        }

        mViewModel.productList.observe(this) {
            if (it.isNotEmpty()) {
                // Example: 5 products give ceil(2.5) = 3 rows, items 0, 1 and 2, and row 2 holds
                // only product 4 on its left.
                val rowCount = ceil(it.size / 2.0).toInt()
                skuData.clear()
                skuData.addAll(it)
                // Replaces the placeholder rows with one item per real row.
                skuAdapter.setNewInstance(
                    (0 until rowCount).toMutableList()
                )
                // Rows use backgrounds 0 to rowCount-1, so the footer's two halves continue the
                // sequence with rowCount and rowCount+1; with 3 rows they get store_material_top_e
                // (3) and store_material_loop_a (4).
                val view =
                    LayoutInflater.from(currentContext())
                        .inflate(R.layout.view_footer_layout, null, false)
                view.findViewById<View>(R.id.bg_a)
                    .setBackgroundResource(getResourceByPosition(rowCount))
                view.findViewById<View>(R.id.bg_b)
                    .setBackgroundResource(getResourceByPosition(rowCount + 1))
                skuAdapter.addFooterView(view)
            } else {
                // The placeholder rows are left in place, behind the empty layout.
                mBinding.layoutEmpty.layoutEmpty.visible()
            }
        }

        mViewModel.previewOrder.observe(this) {
            //订单创建成功，打开支付页
            EventViewModel.globalEventViewModel.openBtnSound()
            // selectIndex must still point at the product whose buy tap produced this order; the
            // launcher's result callback registered in onAttach handles the return.
            resultLauncher.launch(
                Intent(currentContext(), PaymentActivity::class.java)
                    .putExtra("data", skuData[selectIndex])
                    .putExtra("data_more_1", it)
            )
        }
    }

    override fun initRequestData() {
        mViewModel.fetchAppStore(false)
    }

    /**
     * A value of 0 lets AutoSize fall back to its global design size, scaled on width as
     * isBaseOnWidth requests.
     */
    override fun getSizeInDp(): Float = 0f

    override fun isBaseOnWidth(): Boolean = true

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only the first show, tagged with StoreActivity.fromPage.
        TrackBean("toyShop_view").putParam("from", StoreActivity.fromPage).track()
    }

    inner class SkuAdapter(layoutResId: Int, data: MutableList<Int>?) :
        BaseQuickAdapter<Int, BaseViewHolder>(layoutResId, data) {

        /**
         * Shared by all cards: a buy tap is accepted only if more than 1200 ms have passed since
         * the last accepted buy tap on any card, on top of what clickDelay does.
         */
        var clickTime = 0L
        val clickInterval = 1200L

        override fun convert(holder: BaseViewHolder, item: Int) {
            // Example: the first row sits at layoutPosition 1 and so gets index 0,
            // store_material_top_b.
            val backgroundRes = getResourceByPosition(holder.layoutPosition - 1)

            holder.setBackgroundResource(R.id.item_root, backgroundRes)
            // Placeholder state: GONE removes both cards so only the row background shows.
            if (skuData.isEmpty()) {
                holder.setGone(R.id.layout_left, true)
                holder.setGone(R.id.layout_right, true)
            } else {
                holder.setVisible(R.id.layout_left, true)
                holder.setVisible(R.id.layout_right, true)
                // Example: row item 2 shows products 4 and 5.
                convertSku(
                    holder.getView(R.id.layout_left),
                    skuData[item * 2],
                    item * 2
                )
                // an odd product count leaves the last row without a right item
                if (item * 2 + 1 < skuData.size) {
                    convertSku(
                        holder.getView(R.id.layout_right),
                        skuData[item * 2 + 1],
                        item * 2 + 1
                    )
                } else {
                    // setVisible false makes the view INVISIBLE rather than GONE, so the left card
                    // keeps its place and width.
                    holder.setVisible(R.id.layout_right, false)
                }
            }
        }

        /**
         * Requires item.skus to be non-empty and item.images to be non-null and non-empty;
         * otherwise these lookups throw while binding.
         */
        fun convertSku(skuItemView: View, item: ProductData, index: Int) {
            skuItemView.findViewById<TextView>(R.id.tv_name).text = item.name

            // Only the first sku is read; a null initialSales counts as 0, so sales 12 with no
            // initial value shows "12人购买".
            skuItemView.findViewById<TextView>(R.id.tv_tag).text =
                "${item.skus[0].sales + (item.skus[0].initialSales ?: 0)}人购买"

            skuItemView.findViewById<TextView>(R.id.tv_price).text =
                "¥${item.priceString(item.skus[0].price)}"

            skuItemView.findViewById<ImageView>(R.id.iv_cover).load(item.images!!.first())

            skuItemView.findViewById<TextView>(R.id.tv_buy).clickDelay {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - clickTime > clickInterval) {
                    clickTime = currentTimeMillis
                    // Stored before createOrder so the previewOrder observer can look this product
                    // up in skuData.
                    selectIndex = index

                    TrackBean("toyShopBuyNow_click")
                        .putParam("from", StoreActivity.fromPage)
                        .putParam("goodsName", item.name)
                        .putParam("price", item.priceString(item.skus.first().price))
                        .track()

                    // A logged-in user gets an order request whose result comes back through
                    // previewOrder; otherwise only the login screen opens, and buying needs
                    // another tap afterwards.
                    if (UserInfoManager.checkLogin()) {
                        mViewModel.createOrder(item)
                    } else {
                        EventViewModel.globalEventViewModel.openBtnSound()
                        startActivity(Intent(currentContext(), LoginActivity::class.java))
                    }
                }
            }

            // A tap anywhere on the card outside the buy button opens the detail page with this
            // product attached.
            skuItemView.clickDelay {
                TrackBean("toyShopToy_click")
                    .putParam("from", StoreActivity.fromPage)
                    .putParam("goodsName", item.name)
                    .putParam("price", item.priceString(item.skus.first().price))
                    .track()
                EventViewModel.globalEventViewModel.openBtnSound()
                startActivity(
                    Intent(currentContext(), MaterialDetailsActivity::class.java)
                        .putExtra("data", item)
                )
            }
        }
    }

    /**
     * Positions 0 to 3 map to store_material_top_b to top_e, and 4 upward cycle through the nine
     * loop drawables, e.g. 13 gives (13-4)%9 = 0, loop_a; any negative position returns 0, and
     * setBackgroundResource(0) clears the background.
     */
    fun getResourceByPosition(position: Int): Int {
        return when {
            position > 3 -> {
                // For positions above 3 the remainder is always 0 to 8, so the inner else branch
                // cannot be reached.
                when ((position - 4) % 9) {
                    0 -> {
                        R.drawable.store_material_loop_a
                    }

                    1 -> {
                        R.drawable.store_material_loop_b
                    }

                    2 -> {
                        R.drawable.store_material_loop_c
                    }

                    3 -> {
                        R.drawable.store_material_loop_d
                    }

                    4 -> {
                        R.drawable.store_material_loop_e
                    }

                    5 -> {
                        R.drawable.store_material_loop_f
                    }

                    6 -> {
                        R.drawable.store_material_loop_g
                    }

                    7 -> {
                        R.drawable.store_material_loop_h
                    }

                    8 -> {
                        R.drawable.store_material_loop_i
                    }

                    else -> {
                        0
                    }
                }
            }

            else -> {
                when (position) {
                    0 -> {
                        R.drawable.store_material_top_b
                    }

                    1 -> {
                        R.drawable.store_material_top_c
                    }

                    2 -> {
                        R.drawable.store_material_top_d
                    }

                    3 -> {
                        R.drawable.store_material_top_e
                    }

                    else -> {
                        0
                    }
                }
            }
        }
    }
}
