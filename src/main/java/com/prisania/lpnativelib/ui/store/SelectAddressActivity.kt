/*
 * Shows the saved addresses and lets one be chosen and returned to the caller. The list comes from
 * StoreViewModel.addressInfoList, which is fetched in initRequestData and again whenever
 * AddAddressActivity returns an address. selectIndex is shared with AddressAdapter, which sets it
 * on taps; it is reset on reload and shifted when a row is deleted. Done returns the item at
 * selectIndex as result_data with RESULT_OK.
 */
package com.prisania.lpnativelib.ui.store

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseFrameActivity
import com.prisania.lpnativelib.databinding.ActivitySelectAddressBinding
import com.prisania.lpnativelib.entity.AddressInfo
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ktx.gone
import com.prisania.lpnativelib.net.EventViewModel
import com.prisania.lpnativelib.ui.viewmodel.StoreViewModel

class SelectAddressActivity : BaseFrameActivity<ActivitySelectAddressBinding, StoreViewModel>() {

    private val mAdapter: AddressAdapter by lazy {
        AddressAdapter(this, R.layout.item_address_layout)
    }

    /**
     * Any value other than -1 in the launching intent's data extra hides the Done button in
     * initView.
     */
    private var from = -1

    override fun parseIntent() {
        super.parseIntent()
        from = intent.getIntExtra("data", -1)
        // resultLauncher is lateinit, so it must be registered here before any add or edit tap
        // tries to launch through it.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                if (it?.data?.getParcelableExtra<AddressInfo>("result_data") != null) {
                    mViewModel.fetchAddressInfo()
                }
                //处理删除的地址
                val delId = it.data?.getIntExtra("result_data_more", -1)
                if (delId == -1 || delId == null) return@registerForActivityResult
                val item = mAdapter.data.firstOrNull { it.id == delId }
                if (item != null) {
                    val index = mAdapter.data.indexOf(item)
                    // Keeps selectIndex on the same row after removal: deleting the selected row
                    // clears it, and deleting a row above it shifts it up, e.g. selected 3 with
                    // row 1 deleted becomes 2.
                    if (index == selectIndex) selectIndex = -1 else if (index < selectIndex) selectIndex--
                    mAdapter.remove(item)
                }
            }
        }
    }

    var selectIndex = -1

    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    override fun ActivitySelectAddressBinding.initView() {
        ivBack.clickDelay { onBackPressed() }
        layoutAdd.clickDelay {
            EventViewModel.globalEventViewModel.openBtnSound()
            resultLauncher.launch(Intent(this@SelectAddressActivity, AddAddressActivity::class.java))
        }
        if (from != -1) {
            tvDone.gone()
        }
        tvDone.clickDelay {
            // Without a selection, Done does nothing.
            if (selectIndex == -1) return@clickDelay
            setResult(Activity.RESULT_OK, Intent().putExtra("result_data", mAdapter.getItem(selectIndex)))
            finish()
        }
        rvList.setHasFixedSize(true)
        rvList.adapter = mAdapter
        mAdapter.setEmptyView(R.layout.layout_empty_address)
    }

    override fun initLiveDataObserve() {
        super.initLiveDataObserve()
        mViewModel.isLoading().observe(this) { loading ->
            if (loading) {
                // The dialog is toggled only when its state differs from the loading flag, so
                // repeated values do not flip it twice.
                if (mLoading.isDismiss()) mLoading.toggle()
            } else {
                if (mLoading.isShow()) mLoading.toggle()
            }
        }
        mViewModel.addressInfoList.observe(this) { list ->
            if (list.isNotEmpty()) {
                // A reload replaces every row, so all check marks and the stored index are
                // cleared; an empty list leaves the current rows untouched.
                selectIndex = -1
                list.forEach {
                    it.checked = false
                }
                mAdapter.setNewInstance(list.toMutableList())
            }
        }
    }

    override fun initRequestData() {
        mViewModel.fetchAddressInfo()
    }
}
