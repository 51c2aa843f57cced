/*
 * A bottom sheet that lets the user pick a province, then a city, then an area, one level at a
 * time. The view model's addressList LiveData fills the list. Each item tap appends the item to
 * addressList and asks for the next level by that item's code. The province and city labels act as
 * back buttons that trim the picks and refetch. initParams must be called before the popup is
 * created, because onCreate reads both lateinit fields.
 */
package com.prisania.lpnativelib.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.entity.AddressBean
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ktx.gone
import com.prisania.lpnativelib.ktx.visible
import com.prisania.lpnativelib.ui.viewmodel.StoreViewModel
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

/**
 * 新建地址弹窗
 */
class CreateAddressDialog(context: Context) : BottomPopupView(context) {

    /**
     * Set only by initParams; reading it in onCreate without that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: StoreViewModel

    private lateinit var mLifecycleOwner: LifecycleOwner

    private lateinit var tvProvince: TextView
    private lateinit var tvCity: TextView
    private lateinit var tvArea: TextView

    private lateinit var rvAddress: RecyclerView

    /**
     * Picks so far, in order: index 0 is the province and index 1 the city; a third pick ends the
     * flow.
     */
    private val addressList = arrayListOf<AddressBean>()


    private val mAdapter: AddressAdapter by lazy { AddressAdapter(R.layout.item_address_sheet_layout) }

    /**
     * True from a fetch until the observer delivers the next list; item taps are ignored
     * meanwhile.
     */
    private var isLoadingData = false

    fun initParams(viewModel: StoreViewModel, lifecycleOwner: LifecycleOwner): CreateAddressDialog {
        mViewModel = viewModel
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_create_address_layout
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.iv_close).clickDelay {
            dismiss()
        }
        tvProvince = findViewById(R.id.tv_province)
        tvCity = findViewById(R.id.tv_city)
        tvArea = findViewById(R.id.tv_area)

        rvAddress = findViewById(R.id.rv_list)
        rvAddress.setHasFixedSize(true)
        rvAddress.adapter = mAdapter

        // Each emission replaces the adapter contents, so the list always shows the latest level
        // fetched.
        mViewModel.addressList.observe(mLifecycleOwner) {
            mAdapter.setNewInstance(it.toMutableList())
            isLoadingData = false
        }

        // Goes back to the top level: clears every pick and label and refetches the root list
        // without a code.
        tvProvince.clickDelay {
            if (tvProvince.text.isNullOrEmpty()) return@clickDelay
            tvProvince.text = null
            tvCity.text = null
            tvCity.gone()
            tvArea.gone()
            addressList.clear()
            mViewModel.fetchAddressBean()
            isLoadingData = true
        }

        tvCity.clickDelay {
            // 未选择城市时没有可回退的层级
            if (tvCity.text.isNullOrEmpty()) return@clickDelay
            tvCity.text = null
            tvArea.gone()
            // With a city chosen the list holds [province, city], so removing index 1 leaves the
            // province and its children are refetched, e.g. [P, C] becomes [P] and P.code is
            // fetched.
            addressList.removeAt(1)
            mViewModel.fetchAddressBean(addressList[0].code)
            isLoadingData = true
        }

        mViewModel.fetchAddressBean()
    }

    /**
     * Height is capped at 77% of the screen height.
     */
    override fun getMaxHeight(): Int = (XPopupUtils.getScreenHeight(context) * 0.77F).toInt()

    private inner class AddressAdapter(layoutId: Int) : BaseQuickAdapter<AddressBean, BaseViewHolder>(layoutId) {
        override fun convert(holder: BaseViewHolder, item: AddressBean) {
            holder.setText(R.id.tv_name, item.value)
            holder.itemView.clickDelay {
                /** 防止加载数据时重复点击 */
                if (isLoadingData) return@clickDelay
                addressList.add(item)
                // Sizes 1 and 2 fetch the next level; size 3 means the area was just picked. After
                // a province tap the size is 1, so its cities are fetched, the province label is
                // set and an empty city label is shown.
                if (addressList.size < 3) {
                    mViewModel.fetchAddressBean(addressList.last().code)
                    isLoadingData = true
                    if (addressList.size == 1) {
                        tvProvince.text = item.value
                        tvCity.text = null
                        tvCity.visible()
                    } else {
                        tvCity.text = item.value
                        tvArea.text = null
                        tvArea.visible()
                    }
                } else {
                    // All three picks are passed to the view model after the sheet is dismissed.
                    dismiss()
                    mViewModel.setAddress(addressList)
                }
            }
        }

    }
}
