/*
 * A user-centre screen that shows three pages (account, study history, about) in a ViewPager2
 * whose swiping is turned off, so the radio group is the only way to change page. Checking a radio
 * button plays the button sound, jumps to that button's page index, copies the button's label into
 * the title and then reports the choice to Sensors analytics. The lazy adapter builds a new
 * fragment for each position from its pages list, so that list's order must match the indices 0, 1
 * and 2 used by the radio handler.
 */
package com.prisania.lpnativelib.ui.usercenter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseFrameActivity
import com.prisania.lpnativelib.databinding.ActivityUserCenterBinding
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.net.EventViewModel
import com.prisania.lpnativelib.ui.usercenter.fragment.AboutUsFragment
import com.prisania.lpnativelib.ui.usercenter.fragment.AccountFragment
import com.prisania.lpnativelib.ui.usercenter.fragment.StudyHistoryFragment
import com.prisania.lpnativelib.ui.viewmodel.UserCenterViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import me.jessyan.autosize.internal.CustomAdapt

class UserCenterActivity : BaseFrameActivity<ActivityUserCenterBinding, UserCenterViewModel>(), CustomAdapt {
    /**
     * AutoSize scales this screen by its height, treating it as 375dp tall.
     */
    override fun isBaseOnWidth(): Boolean = false

    override fun getSizeInDp(): Float = 375f

    override fun ActivityUserCenterBinding.initView() {
        val binding = this
        // With swiping off, the page and the title can only change together through the radio
        // handler below.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = adapter
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            EventViewModel.getGlobalEventViewModel().openBtnSound()
            // An unmatched id leaves the page and title as they were, but the sound and the
            // tracking call still run.
            when (checkedId) {
                R.id.rb_account -> {
                    binding.viewPager.setCurrentItem(0)
                    mBinding.tvTitle.text = mBinding.rbAccount.text
                }
                R.id.rb_study_history -> {
                    binding.viewPager.setCurrentItem(1)
                    mBinding.tvTitle.text = mBinding.rbStudyHistory.text
                }
                R.id.rb_about_us -> {
                    binding.viewPager.setCurrentItem(2)
                    mBinding.tvTitle.text = mBinding.rbAboutUs.text
                }
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
        }
        // Back plays the same button sound before leaving.
        binding.ivBack.clickDelay {
            EventViewModel.getGlobalEventViewModel().openBtnSound()
            onBackPressed()
        }
    }

    override fun initRequestData() {

    }

    override fun initLiveDataObserve() {
        super.initLiveDataObserve()

    }

    /**
     * The adapter is created on first access, which happens in initView once the fragment manager
     * and lifecycle exist.
     */
    val adapter by lazy {
        return@lazy object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            val pages = arrayListOf(
                ContentType.ACCOUNT, ContentType.STUDY_HISTORY, ContentType.ABOUT
            )
            override fun getItemCount() = pages.size

            /**
             * Position 0 gives account, 1 gives study history and 2 gives about, matching the
             * setCurrentItem calls in the radio handler.
             */
            override fun createFragment(position: Int): Fragment {
                return when (pages[position]) {
                    ContentType.ACCOUNT -> AccountFragment()
                    ContentType.STUDY_HISTORY -> StudyHistoryFragment()
                    ContentType.ABOUT -> AboutUsFragment()
                }
            }
        }
    }
}
