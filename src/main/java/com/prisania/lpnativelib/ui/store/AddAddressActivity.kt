/*
 * Screen for creating or editing a shipping address. An AddressInfo passed as the "data" extra
 * turns on edit mode, which fills in the fields and swaps the save button for delete and submit.
 * Tapping the area opens a CreateAddressDialog bound to the same StoreViewModel, whose three-entry
 * uiAddressInfo list sets the area text and supplies the saved area fields. save checks the
 * inputs, builds an AddressInfo, and sends it to the view model as a new or an updated address.
 * Result LiveData then returns RESULT_OK with the payload and closes the screen.
 */
package com.prisania.lpnativelib.ui.store

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Editable
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseFrameActivity
import com.prisania.lpnativelib.databinding.ActivityAddAddressBinding
import com.prisania.lpnativelib.entity.AddressInfo
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ktx.dp2px
import com.prisania.lpnativelib.ktx.gone
import com.prisania.lpnativelib.ktx.visible
import com.prisania.lpnativelib.ui.dialog.CreateAddressDialog
import com.prisania.lpnativelib.ui.viewmodel.StoreViewModel
import com.prisania.lpnativelib.util.XPopupCallbackImpl
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.tal.user.fusion.util.TalAccToastUtil

class AddAddressActivity : BaseFrameActivity<ActivityAddAddressBinding, StoreViewModel>() {

    /**
     * Synced to the initial isChecked when editing, then changed by the switch listener;
     * starts true.
     */
    private var default: Boolean = true
    /**
     * Address being edited; null means create mode. save replaces it with the record it sends.
     */
    private var mAddressInfo: AddressInfo? = null

    override fun parseIntent() {
        super.parseIntent()
        val data: AddressInfo? = intent.getParcelableExtra<AddressInfo>("data")
        // Only a non-null extra is kept, so a missing extra leaves the screen in create mode.
        if (data != null) mAddressInfo = data
    }

    override fun initRequestData() {

    }

    @SuppressLint("SetTextI18n")
    override fun ActivityAddAddressBinding.initView() {
        hideSystemUI()

        if (mAddressInfo != null) {
            val info = mAddressInfo!!
            etReceiver.setText(info.receiver)
            etMobile.setText(info.mobile)
            tvArea.text = "${info.province}${info.city}${info.area}"
            etDetails.setText(info.addr)
            switchButton.isChecked = info.commonAddr == 1 //一定是1才行哦
            default = switchButton.isChecked
            // A disabled switch marks the loaded address as the default one, and the delete and
            // update paths read isEnabled as that marker.
            if (switchButton.isChecked) {
                switchButton.isEnabled = false
            }
            // 隐藏保存，展示删除、提交样式
            tvSave.gone()
            tvDelete.visible()
            tvSubmit.visible()
        }

        ivBack.clickDelay {
            onBackPressed()
        }

        tvArea.clickDelay(delayTime = 1500) {
            XPopup.Builder(this@AddAddressActivity)
                .isViewMode(true)
                .borderRadius(dp2px(25f).toFloat())
                .hasNavigationBar(false)
                .hasStatusBar(false)
                .setPopupCallback(object : XPopupCallbackImpl() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        super.onDismiss(popupView)
                        // Hides the system UI again once the area picker closes, matching the call
                        // at the start of initView.
                        hideSystemUI()
                    }
                })
                .asCustom(
                    CreateAddressDialog(this@AddAddressActivity)
                        .initParams(mViewModel, this@AddAddressActivity)
                ).show()
        }

        // A disabled switch cannot fire this, so default stays true for an address that was
        // already the default.
        switchButton.setOnCheckedChangeListener { _, isChecked ->
            default = isChecked
        }

        tvDelete.clickDelay {
            // A disabled switch means this is the default address, and it is refused before any
            // delete request.
            if (!switchButton.isEnabled) {
                TalAccToastUtil.showToast(this@AddAddressActivity, "默认地址无法删除")
                return@clickDelay
            }
            // Nothing happens unless an address was loaded, since only a loaded address has an id.
            mAddressInfo?.let {
                mViewModel.deleteAddressInfo(it.id)
            }
        }

        // 提交可以直接保存
        tvSubmit.clickDelay {
            // isNew = false routes the save to updateAddressInfo.
            save(this@initView, false)
        }

        tvSave.clickDelay {
            save(this@initView)
        }

    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns. Lengths
     * count untrimmed text, so " a" is not blank and has length 2, which passes.
     */
    private fun save(binding: ActivityAddAddressBinding, isNew: Boolean = true) {
        if (checkEditAbleEmpty(binding.etReceiver.text)) {
            TalAccToastUtil.showToast(this, getString(R.string.address_receiver_hint))
            return
        }
        // text is non-null here because the check above returns on null.
        if (binding.etReceiver.text!!.length !in 2..20) {
            TalAccToastUtil.showToast(this, getString(R.string.address_receiver_waring))
            return
        }
        if (checkEditAbleEmpty(binding.etMobile.text)) {
            TalAccToastUtil.showToast(this, getString(R.string.address_mobile_hint))
            return
        }
        // matches needs the whole string, so "13800000000" passes, while "23800000000" and
        // 13-digit input fail.
        if (!"(1)\\d{10}".toRegex().matches(binding.etMobile.text.toString())) {
            TalAccToastUtil.showToast(this, getString(R.string.address_mobile_waring))
            return
        }
        if (binding.tvArea.text.isEmpty()) {
            TalAccToastUtil.showToast(this, getString(R.string.address_area_hint))
            return
        }
        if (checkEditAbleEmpty(binding.etDetails.text)) {
            TalAccToastUtil.showToast(this, getString(R.string.address_details_hint))
            return
        }
        if (binding.etDetails.text!!.length !in 2..120) {
            TalAccToastUtil.showToast(this, getString(R.string.address_details_waring))
            return
        }

        val current: AddressInfo? = mAddressInfo
        // In edit mode with no new area picked, copy keeps the stored area fields and commonAddr,
        // and only the receiver, mobile and details change.
        if (mViewModel.uiAddressInfo.value == null && current != null) {
            mAddressInfo = current.copy(
                receiver = binding.etReceiver.text.toString(),
                mobile = binding.etMobile.text.toString(),
                addr = binding.etDetails.text.toString()
            )
        } else {
            // Otherwise the record is built from the picker's three entries, with their codes
            // parsed by toInt. The id is 0 when creating, and commonAddr is 1 or 0 from default.
            mAddressInfo = AddressInfo(
                mAddressInfo?.id ?: 0,
                binding.etReceiver.text.toString(),
                mViewModel.uiAddressInfo.value!!.first().code.toInt(),
                mViewModel.uiAddressInfo.value!!.first().value,
                mViewModel.uiAddressInfo.value!![1].value,
                mViewModel.uiAddressInfo.value!![1].code.toInt(),
                mViewModel.uiAddressInfo.value!![2].value,
                mViewModel.uiAddressInfo.value!![2].code.toInt(),
                binding.etMobile.text.toString(),
                binding.etDetails.text.toString(),
                if (default) 1 else 0
            )
        }
        if (isNew) {
            mViewModel.saveAddressInfo(mAddressInfo!!, binding.switchButton.isChecked)
        } else {
            // A default address, with its switch disabled, is sent with false instead of default.
            mViewModel.updateAddressInfo(mAddressInfo!!, if (binding.switchButton.isEnabled) default else false)
        }
    }

    override fun initLiveDataObserve() {
        super.initLiveDataObserve()
        mViewModel.isLoading().observe(this) {
            if (it) {
                // The dialog is toggled only when its state differs from the request, so repeated
                // true or false values don't flip it back.
                if (mLoading.isDismiss) mLoading.toggle()
            } else {
                if (mLoading.isShow) mLoading.toggle()
            }
        }
        mViewModel.uiAddressInfo.observe(this) {
            // The area text is rebuilt from the picker's three entry values in order.
            mBinding.tvArea.text = "${it[0].value}${it[1].value}${it[2].value}"
        }
        mViewModel.addressResult.observe(this) {
            // A save or update result is returned under "result_data" and a delete result under
            // "result_data_more". Both close the screen.
            setResult(Activity.RESULT_OK, Intent().putExtra("result_data", it))
            onBackPressed()
        }
        mViewModel.deleteAddressResult.observe(this) {
            setResult(Activity.RESULT_OK, Intent().putExtra("result_data_more", it))
            onBackPressed()
        }
    }

    /**
     * Returns true for null, empty or whitespace-only input such as "   ".
     */
    private fun checkEditAbleEmpty(src: Editable?): Boolean {
        return src == null || src.isEmpty() || src.trim().isEmpty()
    }

}
