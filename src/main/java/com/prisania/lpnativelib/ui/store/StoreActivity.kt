/*
 * Hosts the store screen, starting with VirtualFragment in contain_view. It switches between
 * VirtualFragment and MaterialFragment when a StorePageEvent is delivered on the main thread
 * through EventBus. Screen sizing goes through AutoSize's CustomAdapt, and the companion holds a
 * shared fromPage label set from a numeric index.
 */
package com.prisania.lpnativelib.ui.store

import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseFrameActivity
import com.prisania.lpnativelib.databinding.ActivityStoreBinding
import com.prisania.lpnativelib.entity.event.StorePageEvent
import com.prisania.lpnativelib.net.EventViewModel
import com.prisania.lpnativelib.ui.fragment.MaterialFragment
import com.prisania.lpnativelib.ui.fragment.VirtualFragment
import com.prisania.lpnativelib.ui.viewmodel.StoreViewModel
import com.prisania.lpnativelib.util.EventBusRegister
import com.prisania.pandaknowall.dpwechat.DPWeChatSDKHelper
import com.google.gson.Gson
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@EventBusRegister
class StoreActivity : BaseFrameActivity<ActivityStoreBinding, StoreViewModel>(), CustomAdapt {
    override fun onNetErrorBack(): Boolean {
        return true
    }

    override fun ActivityStoreBinding.initView() {
        hideSystemUI()
        // add is used only for the first fragment; later page events use replace, so only one
        // fragment stays in the container.
        supportFragmentManager.beginTransaction().add(R.id.contain_view, VirtualFragment()).commit()
        // Serialises a one-entry map to JSON text with Gson and passes it to the SDK helper's
        // Initialize each time the view is set up.
        val map = hashMapOf("aa" to "bb")
        val value: String = Gson().toJson(map)
        DPWeChatSDKHelper.Initialize(value)
    }

    override fun initLiveDataObserve() {
        super.initLiveDataObserve()
    }

    /**
     * Returning false makes AutoSize scale by screen height instead of width.
     */
    override fun isBaseOnWidth(): Boolean {
        return false
    }

    override fun getSizeInDp(): Float {
        return 0f
    }

    override fun initRequestData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStorePageEvent(event: StorePageEvent) {
        // Events can still arrive after the activity is torn down, and committing a transaction
        // then would throw, so such events are dropped.
        if (supportFragmentManager.isDestroyed) return
        EventViewModel.globalEventViewModel.openBtnSound()
        // Page 1 shows VirtualFragment; any other value, including 0, shows MaterialFragment.
        if (event.page == 1) {
            supportFragmentManager.beginTransaction().replace(R.id.contain_view, VirtualFragment()).commit()
        } else {
            supportFragmentManager.beginTransaction().replace(R.id.contain_view, MaterialFragment()).commit()
        }
    }

    companion object {
        /**
         * Held in the companion, so the value is shared by every instance and starts as homepage.
         */
        var fromPage = "homepage"

        fun setFromPage(index: Int) {
            // Indices 0 to 5 map to fixed labels; any other value leaves the previous label, e.g.
            // setFromPage(3) then setFromPage(9) keeps VideoPlayer.
            when (index) {
                0 -> fromPage = "homepage"
                1 -> fromPage = "LevelMap"
                2 -> fromPage = "AudioPlayer"
                3 -> fromPage = "VideoPlayer"
                4 -> fromPage = "parentGuide"
                5 -> fromPage = "system"
            }
        }
    }
}
