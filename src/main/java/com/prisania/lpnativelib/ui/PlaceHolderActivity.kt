/*
 * Closes itself in either branch: when the audio page is not open and the network is connected, it
 * fetches audio info and starts the audio page with that data, the global track parameters and
 * whether StarrySky is playing. Otherwise it finishes right away.
 */
package com.prisania.lpnativelib.ui

import com.prisania.lpnativelib.base.BaseFrameActivity
import com.prisania.lpnativelib.databinding.ActivityPlaceHolderBinding
import com.prisania.lpnativelib.helper.ActivityHelper
import com.prisania.lpnativelib.ktx.visible
import com.prisania.lpnativelib.net.EventViewModel
import com.prisania.lpnativelib.ui.audio.ListenAudioActivity
import com.prisania.lpnativelib.ui.viewmodel.MainViewModel
import com.prisania.lpnativelib.util.NetWorkUtil
import com.lzx.starrysky.StarrySky

/**
 * 音频页未打开且有网络时，拉取音频信息并打开音频页，然后关闭自身
 */
class PlaceHolderActivity : BaseFrameActivity<ActivityPlaceHolderBinding,MainViewModel>() {

    override fun ActivityPlaceHolderBinding.initView() {
        if (intent.hasExtra("data")){
            mBinding.bg.visible()
        }
        // The lookup is by simple class name, so a second audio page is not started while one is
        // already open.
        val isAudioPageOpen = ActivityHelper.containActivity(ListenAudioActivity::class.java.simpleName)

        if (!isAudioPageOpen && NetWorkUtil.isConnected(this@PlaceHolderActivity)) {
            // finish is called inside the observer, so this activity stays until the fetched
            // result arrives.
            mViewModel.fetchAudioInfo().observe(this@PlaceHolderActivity) {
                ListenAudioActivity.start(
                    this@PlaceHolderActivity,
                    it,
                    EventViewModel.globalEventViewModel.mTrackParam,
                    StarrySky.with().isPlaying()
                )
                finish()
            }
        } else {
            // Audio page already open or no network, so there is nothing to open.
            finish()
        }
    }

    override fun initRequestData() {
    }
}
