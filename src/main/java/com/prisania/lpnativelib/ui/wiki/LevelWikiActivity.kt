/*
 * Shows a tabbed pager of levels and a VIP button. LevelWikiViewModel data comes in through
 * LiveData. The level list fills the shared tabs list that LevelWikiFragmentAdapter and the tab
 * mediator read. vipState decides whether the button offers a free seven-day claim, opens the
 * store, or is hidden. A claim made while logged out is deferred through needFreshenCharacter
 * until the next user-info update.
 */
package com.prisania.lpnativelib.ui.wiki

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseFrameActivity
import com.prisania.lpnativelib.databinding.ActivityLevelWikiBinding
import com.prisania.lpnativelib.databinding.ItemLevelInfoTabBinding
import com.prisania.lpnativelib.entity.SimpleLevel
import com.prisania.lpnativelib.helper.UserInfoManager
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.net.EventViewModel
import com.prisania.lpnativelib.sensorsdata.TrackBean
import com.prisania.lpnativelib.ui.store.StoreActivity
import com.prisania.lpnativelib.ui.usercenter.login.LoginActivity
import com.prisania.lpnativelib.ui.viewmodel.LevelWikiViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tal.user.fusion.util.TalAccToastUtil

class LevelWikiActivity :
    BaseFrameActivity<ActivityLevelWikiBinding, LevelWikiViewModel>() {

    /**
     * Set only when the free-VIP button is pressed while logged out. The next user-info emission
     * clears it and claims the free VIP once.
     */
    private var needFreshenCharacter = false

    /**
     * Public because LevelWikiFragmentAdapter reads it for its count, fragments and ids, so it
     * must be updated before the adapter is notified.
     */
    val tabs = arrayListOf<SimpleLevel>()

    private val fragmentAdapter by lazy {
        LevelWikiFragmentAdapter(this, supportFragmentManager, lifecycle)
    }

    override fun ActivityLevelWikiBinding.initView() {
        viewPager.adapter = fragmentAdapter
        // With autoRefresh true, the mediator rebuilds every tab when the adapter reports a
        // change. Each tab's custom view is therefore made from the tabs entry currently at that
        // position.
        TabLayoutMediator(tabLayout, viewPager, true, true) { tab, position ->
            val itemBinding =
                ItemLevelInfoTabBinding.inflate(LayoutInflater.from(this@LevelWikiActivity), tab.parent, false)
            itemBinding.tvSelected.text = tabs[position].level_name
            itemBinding.tvUnselected.text = tabs[position].level_name
            // Both labels carry the level name. The listener below toggles the selected and
            // unselected groups so that only one of them is visible.
            tab.customView = itemBinding.root
        }.attach()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<View>(R.id.selected)?.visibility = View.VISIBLE
                tab.customView?.findViewById<View>(R.id.unselected)?.visibility = View.GONE
                TrackBean("systemLevelSelect_click")
                    .putParam("levelName", tabs[tab.position].level_name)
                    .track()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<View>(R.id.selected)?.visibility = View.GONE
                tab?.customView?.findViewById<View>(R.id.unselected)?.visibility = View.VISIBLE
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        ivBack.clickDelay {
            finish()
        }
    }

    override fun initLiveDataObserve() {
        UserInfoManager.userInfoLiveData.observe(this) {
            if (needFreshenCharacter) {
                needFreshenCharacter = false
                mViewModel.fetchFreeVip()
            }
        }
        mViewModel.simpleLeveList.observe(this) {
            // A null or empty list is ignored, so the earlier tabs stay instead of the pager going
            // blank.
            if (it.isNullOrEmpty()) return@observe
            tabs.clear()
            tabs.addAll(it)
            fragmentAdapter.notifyDataSetChanged()
        }
        // 0 offers the free seven-day VIP and shows the limit label. 1 offers buying in the store.
        // Any other value hides both the button and the label.
        mViewModel.vipState.observe(this) {
            when (it) {
                0 -> {
                    onVipStatusIs0()
                }
                1 -> {
                    onVipStatusIs1()
                }
                else -> {
                    mBinding.ivLimitLabel.isVisible = false
                    mBinding.btnBuy.isVisible = false
                }
            }
        }
        mViewModel.fetchFreeVipSuccess.observe(this) {
            if (it == true) {
                TalAccToastUtil.showToast(applicationContext, "7天免费VIP权益领取成功")
            }
            // Runs after every claim result, not only after a successful one.
            mViewModel.fetchUserCharacter()
        }
    }

    private fun onVipStatusIs1() {
        with(mBinding.btnBuy) {
            isVisible = true
            text = getString(R.string.lpnative_buy_vip_immediately)
            clickDelay {
                //系统页面-免费vip页面-立即购买按钮点击
                TrackBean("systemVipGet").track()
                StoreActivity.setFromPage(4)
                startActivity(Intent(this@LevelWikiActivity, StoreActivity::class.java))
            }
        }
        mBinding.ivLimitLabel.isVisible = false
    }

    private fun onVipStatusIs0() {
        with(mBinding.btnBuy) {
            isVisible = true
            text = getString(R.string.lpnative_new_user_seven_day_vip)
            clickDelay {
                //系统页面-免费vip页面-立即购买按钮点击
                TrackBean("systemBuyNow").track()
                // A logged-in user claims at once. Otherwise the claim waits for the
                // userInfoLiveData observer to see the update that follows login.
                if (UserInfoManager.checkLogin()) {
                    mViewModel.fetchFreeVip()
                } else {
                    needFreshenCharacter = true
                    EventViewModel.globalEventViewModel.openBtnSound()
                    startActivity(Intent(this@LevelWikiActivity, LoginActivity::class.java))
                }
            }
        }
        mBinding.ivLimitLabel.isVisible = true
    }

    override fun initRequestData() {
        super.initLiveDataObserve()
        mViewModel.fetchAgeAndLevelList()
        mViewModel.fetchUserCharacter()
    }

    override fun onStart() {
        super.onStart()
        // Called on every start, including each return from the store or login screen.
        hideSystemUI()
    }

    override fun onResume() {
        super.onResume()
        TrackBean("systemPageView").track()
    }

}
