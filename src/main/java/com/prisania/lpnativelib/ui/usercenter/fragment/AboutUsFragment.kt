/*
 * An about and settings page that shows the app version and offers screen-lock settings, cache
 * clearing, a background-music switch and six policy links. Every link row goes through
 * onLinkClick, which looks up the clicked view's id in linkMap and opens the matching URL in a
 * browser. A row whose id has no entry does nothing. Clicks are wrapped in clickDelay with the
 * arguments true and 800. The music switch stores the inverse of its state, so checked means not
 * silent.
 */
package com.prisania.lpnativelib.ui.usercenter.fragment

import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseFrameFragment
import com.prisania.lpnativelib.base.BaseViewModel
import com.prisania.lpnativelib.databinding.FragmentAboutUsBinding
import com.prisania.lpnativelib.helper.SpHelper
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ktx.startBrowser
import com.prisania.lpnativelib.ui.usercenter.ScreenLockSetActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tal.user.fusion.util.FileUtils
import com.tal.user.fusion.util.TalAccToastUtil
import android.content.Intent
import android.view.View

class AboutUsFragment : BaseFrameFragment<FragmentAboutUsBinding, BaseViewModel>() {
    /**
     * Keys are view ids. A new link row needs both an entry here and a clickDelay binding that
     * calls onLinkClick.
     */
    private val linkMap = linkedMapOf(
        R.id.uci_service to "https://shop.example/service",
        R.id.uci_protocol to "https://privacy.example/app/android/index.html",
        R.id.uci_child_protect to "https://privacy.example/child-protection?bundle-identifier=com.example.app&platform=android&language=chinesesimplified&api-version=1",
        R.id.uci_third_sdk to "https://privacy.example/app/sdk/android/index.html",
        R.id.uci_personal_info to "https://privacy.example/app/infoCollection/android/index.html",
        R.id.uci_permission_introduction to "https://privacy.example/app/permissionDesc/android/index.html",
    )

    override fun initRequestData() {
    }

    override fun FragmentAboutUsBinding.initView() {
        val binding = this
        val pm = currentContext().packageManager
        // Flags 0 ask only for basic package data, and versionName is shown as the version row's
        // value.
        val info = pm.getPackageInfo(requireContext().packageName, 0)
        binding.uciVersion.valueText = info.versionName

        binding.uciScreenTime.clickDelay(true, 800) {
            val intent = Intent(currentContext(), ScreenLockSetActivity::class.java)
            startActivity(intent)
        }
        // Clears both the internal and the external cache directories of this app.
        binding.uciCleanCache.clickDelay(true, 800) {
            FileUtils.deleteDir(requireContext().getCacheDir())
            FileUtils.deleteDir(requireContext().getExternalCacheDir())
            // The toast is shown after both delete calls, whatever they return.
            TalAccToastUtil.showToast(
                requireContext(),
                getString(
                    R.string.lpnative_delete_complete
                )
            )
        }
        // The initial state is set before the listener is attached, so loading the saved value
        // neither writes it back nor sends a tracking event.
        binding.cbBackgroundMusicSwitch.setChecked(!SpHelper.isSilence())
        binding.cbBackgroundMusicSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            SpHelper.saveIsSilence(!isChecked)
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        binding.uciProtocol.clickDelay(true, 800) {
            onLinkClick(binding.uciProtocol)
        }
        binding.uciService.clickDelay(true, 800) {
            onLinkClick(binding.uciService)
        }
        binding.uciChildProtect.clickDelay(true, 800) {
            onLinkClick(binding.uciChildProtect)
        }
        binding.uciPermissionIntroduction.clickDelay(true, 800) {
            onLinkClick(binding.uciPermissionIntroduction)
        }
        binding.uciPersonalInfo.clickDelay(true, 800) {
            onLinkClick(binding.uciPersonalInfo)
        }
        binding.uciThirdSdk.clickDelay(true, 800) {
            onLinkClick(binding.uciThirdSdk)
        }
    }

    override fun initLiveDataObserve() {

    }

    /**
     * 处理所有的隐私协议、服务协议的点击事件
     */
    private fun onLinkClick(v: View) {
        // The lookup uses the clicked view's id, and an id missing from linkMap is ignored without
        // opening anything.
        linkMap[v.id]?.let {
            requireContext().startBrowser(it)
        }
    }
}
