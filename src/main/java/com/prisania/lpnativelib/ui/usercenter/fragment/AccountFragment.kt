/*
 * Account screen that shows the signed-in user's kid name, masked login identifier, account
 * creation day, VIP expiry, shipping address, kid age and order count, and lets the user edit, log
 * out or jump to related screens. initRequestData asks the AccountViewModel for address, birthday
 * and order count, and initLiveDataObserve writes those LiveData values, plus the shared
 * UserInfoManager user info, into the row views. The two launchers registered in parseArguments
 * refetch data when the age and address screens return. Logout goes through a fragment-scoped
 * LoginViewModel and ends on a quick-login or full login screen.
 */
package com.prisania.lpnativelib.ui.usercenter.fragment

import android.content.Intent
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseFrameFragment
import com.prisania.lpnativelib.databinding.FragmentAccountBinding
import com.prisania.lpnativelib.helper.SpHelper
import com.prisania.lpnativelib.helper.UserInfoManager
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ktx.startBrowser
import com.prisania.lpnativelib.net.EventViewModel
import com.prisania.lpnativelib.ui.store.OrderListActivity
import com.prisania.lpnativelib.ui.store.SelectAddressActivity
import com.prisania.lpnativelib.ui.usercenter.login.LoginActivity
import com.prisania.lpnativelib.ui.usercenter.login.QuickLoginActivity
import com.prisania.lpnativelib.ui.viewmodel.AccountViewModel
import com.prisania.lpnativelib.ui.viewmodel.LoginViewModel
import com.prisania.lpnativelib.ui.wiki.SetAgeActivity
import com.prisania.lpnativelib.util.CalendarUtil
import com.prisania.lpnativelib.util.EasyLog
import com.lzx.starrysky.StarrySky
import com.tal.user.fusion.util.TalAccToastUtil
import com.zj.easyfloat.floatingview.FloatingView
import java.text.SimpleDateFormat
import java.util.Date

class AccountFragment : BaseFrameFragment<FragmentAccountBinding, AccountViewModel>() {

    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    private lateinit var logisticsActivityResult: ActivityResultLauncher<Intent>

    override fun parseArguments() {
        super.parseArguments()

        // registerForActivityResult must run before the fragment is started, which is why both
        // launchers are created in this setup hook rather than in the click handlers.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == 1000) {
                    mViewModel.getKidBirthday(UserInfoManager.getUid())
                }
            }
        // The result code is ignored, so even backing out of the address screen reloads the
        // address.
        logisticsActivityResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                mViewModel.fetchAddressInfo()
            }
    }

    override fun FragmentAccountBinding.initView() {
        // The button's own label holds the mode: showing the edit text means "enter edit mode",
        // anything else means "confirm".
        uciBabyName.buttonTextView.clickDelay {
            if (TextUtils.equals(getString(R.string.lpnative_edit), uciBabyName.buttonText)) {
                uciBabyName.buttonText = getString(R.string.lpnative_sure)
                uciBabyName.editable = true
            } else {
                // A name equal to the first kid profile's stored name just leaves edit mode
                // without sending a request.
                if (TextUtils.equals(uciBabyName.valueText, UserInfoManager.userInfoLiveData.value?.kidProfileDatas?.get(0)?.name)) {
                    uciBabyName.editable = false
                    uciBabyName.buttonText = getString(R.string.lpnative_edit)
                    return@clickDelay
                }
                // An invalid name keeps the field editable so the user can correct it after the
                // toast.
                if (checkBabyName(uciBabyName.valueText)) {
                    uciBabyName.editable = false
                    uciBabyName.buttonText = getString(R.string.lpnative_edit)
                    // The outcome comes back through isUpdateKidNameSuccess, observed in
                    // initLiveDataObserve.
                    mViewModel.updateKidName(uciBabyName.valueText!!)
                }
            }
        }
        uciLoginModel.buttonTextView.clickDelay {
            logout()
        }

        uciAccountManager.buttonTextView.clickDelay {
            EventViewModel.globalEventViewModel.openBtnSound()
            // The middle token stored by SpHelper is appended as the dptoken query parameter of
            // the page opened in the browser.
            requireContext().startBrowser("https://business.example/ca-pages-h5/pre/delete_account?dptoken=${SpHelper.getMiddleToken()}")
        }

        uciLogisticsInfo.buttonTextView.clickDelay {
            EventViewModel.globalEventViewModel.openBtnSound()
            logisticsActivityResult.launch(Intent(context, SelectAddressActivity::class.java).putExtra("data", 1))
        }

        itemOrder.buttonTextView.clickDelay {
            EventViewModel.globalEventViewModel.openBtnSound()
            startActivity(Intent(requireContext(), OrderListActivity::class.java))
        }

        uciBabyAge.buttonTextView.clickDelay {
            EventViewModel.globalEventViewModel.openBtnSound()
            val intent = Intent(context, SetAgeActivity::class.java)
            resultLauncher.launch(intent)
        }
    }

    /**
     * 检查宝宝名
     */
    private fun checkBabyName(babyName: String?): Boolean {
        // Null and empty names both get the minimum-length toast; a 30-character name passes, a
        // 31-character one gets the maximum-length toast.
        if (TextUtils.isEmpty(babyName)) {
            TalAccToastUtil.showToast(
                requireContext(), getString(R.string.lpnative_baby_name_min)
            )
            return false
        }
        if (babyName!!.length > 30) {
            TalAccToastUtil.showToast(
                requireContext(), getString(R.string.lpnative_baby_name_max)
            )
            return false
        }
        return true
    }

    private fun logout() {
        // ViewModelProvider(this) returns the same LoginViewModel instance for this fragment on
        // every logout tap.
        val loginViewModel = ViewModelProvider(this)[LoginViewModel::class.java]
        val logoutLiveData = loginViewModel.logout()
        // Clearing earlier observers first stops repeated taps from stacking observers and opening
        // the next screen more than once.
        loginViewModel.phoneNumberLoginInfo.removeObservers(this)
        // Once logout emits, phone-number login info is requested, which then drives the observer
        // below.
        logoutLiveData.observe(this) {
            //执行快登
            loginViewModel.getPhoneNumberLoginInfo(requireActivity())
        }
        loginViewModel.phoneNumberLoginInfo.observe(this) { talAccResp ->
            EasyLog.DEFAULT.e("退出登录 isPlaying ${StarrySky.with().isPlaying()} view ${FloatingView.get().view == null}")
            // Playback is paused and the floating view dismissed before leaving, whenever music is
            // playing or a floating view exists.
            if (StarrySky.with().isPlaying() || FloatingView.get().view != null) {
                StarrySky.with().pauseMusic()
                EventViewModel.globalEventViewModel.updateFloatViewDismiss()
            }
            // A non-null response opens quick login with it; null falls back to the full login
            // screen. Both paths finish the host activity.
            if (talAccResp != null) {
                EventViewModel.globalEventViewModel.openBtnSound()
                QuickLoginActivity.start(requireActivity(), talAccResp)
                requireActivity().finish()
            } else {
                EventViewModel.globalEventViewModel.openBtnSound()
                startActivity(Intent(requireActivity(), LoginActivity::class.java))
                requireActivity().finish()
            }
        }
    }

    override fun initLiveDataObserve() {
        with(mViewModel) {
            with(UserInfoManager.userInfoLiveData) {
                observe(this@AccountFragment) { userInfo ->
                    userInfo?.let {
                        // Only the first kid profile is shown.
                        it.kidProfileDatas?.get(0)?.let {
                            mBinding.uciBabyName.valueText = it.name
                        }
                    }
                    // "+86" is stripped, then characters 3 to 6 are masked, e.g. "+8613812345678"
                    // becomes "13812345678" and then "138****5678".
                    mBinding.uciLoginModel.valueText =
                        userInfo?.userLoginIdentifier?.replace("+86", "")
                            ?.replaceRange(3, 7, "****")?.toString()
                    // Only the text before the first space is kept, dropping a time part after the
                    // date.
                    mBinding.uciAccountManager.valueText =
                        userInfo?.createTime?.trim()?.split(" ")?.get(0)
                    if (userInfo == null || userInfo.isExpired) {
                        // VIP到期了 或者 为非 VIP 用户
                        mBinding.uciVipInfo.valueText = getString(R.string.lpnative_have_nothing)
                    } else {
                        // expireTime is treated as seconds and multiplied by 1000 to get the
                        // milliseconds Date expects.
                        val date = Date(userInfo.expireTime * 1000)
                        mBinding.uciVipInfo.valueText =
                            String.format(
                                getString(R.string.lpnative_vip_expired_time),
                                SimpleDateFormat("yyyy-MM-dd").format(date)
                            )
                    }
                }
            }
            isUpdateKidNameSuccess.observe(this@AccountFragment) { result ->
                if (result) {
                    TalAccToastUtil.showToast(
                        requireContext(), getString(R.string.lpnative_modify_baby_name_success)
                    )
                } else {
                    // On failure the field is reset to the stored name, undoing the text the user
                    // typed.
                    mBinding.uciBabyName.valueText =
                        UserInfoManager.userInfoLiveData.value?.kidProfileDatas?.get(0)?.name
                    TalAccToastUtil.showToast(
                        requireContext(), getString(R.string.lpnative_modify_baby_name_failed)
                    )
                }
            }
            uiAddressInfo.observe(this@AccountFragment) { list ->
                if (list.isNullOrEmpty()) return@observe
                // 有的用户没有address

                val filterList = list.filter { it.commonAddr == 1 }
                // The first address with commonAddr == 1 wins; if none has it, the first address
                // in the list is shown.
                val addressInfo = if (filterList.isEmpty()) list[0] else filterList[0]

                val provinceName = addressInfo.province
                val cityName = addressInfo.city
                val areaName = addressInfo.area
                val addressDetail = addressInfo.addr
                // Province, city, area and detail are joined with no separator.
                mBinding.uciLogisticsInfo.valueText =
                    provinceName + cityName + areaName + addressDetail
            }
            kidBirthday.observe(this@AccountFragment) {
                // CalendarUtil turns the birthday into an age, and the years-of-age suffix is
                // appended.
                mBinding.uciBabyAge.valueText =
                    CalendarUtil.getAgeByBirth(it) + getString(R.string.lpnative_years_of_age)
            }
            // The loading dialog follows the ViewModel's loading flag, shown while true and
            // dismissed when false.
            isLoading().observe(this@AccountFragment) { result ->
                if (result) mLoading.show() else mLoading.dismiss()
            }
            orderCount.observe(this@AccountFragment) {
                // The count is inserted into the order-count format string.
                mBinding.itemOrder.valueText = String.format(getString(R.string.lpnative_order_count), it)
            }
        }
    }

    /**
     * User info is not requested here; its row values come from the shared UserInfoManager
     * LiveData observed above.
     */
    override fun initRequestData() {
        mViewModel.fetchAddressInfo()
        mViewModel.getKidBirthday(UserInfoManager.getUid())
        mViewModel.fetchOrderCount()
    }
}
