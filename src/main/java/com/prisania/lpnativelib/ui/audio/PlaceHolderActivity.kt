/*
 * A short-lived screen that hands audio info to ListenAudioActivity and then closes itself. It
 * closes at once when that activity already exists or there is no network.
 */
package com.prisania.lpnativelib.ui.audio

import com.prisania.lpnativelib.base.BaseFrameActivity
import com.prisania.lpnativelib.databinding.ActivityPlaceHolderBinding
import com.prisania.lpnativelib.helper.ActivityHelper
import com.prisania.lpnativelib.ktx.visible
import com.prisania.lpnativelib.net.EventViewModel
import com.prisania.lpnativelib.ui.viewmodel.MainViewModel
import com.prisania.lpnativelib.util.NetWorkUtil
import com.lzx.starrysky.StarrySky

class PlaceHolderActivity : BaseFrameActivity<ActivityPlaceHolderBinding, MainViewModel>() {

    override fun ActivityPlaceHolderBinding.initView() {
        if (intent.hasExtra("data")) {
            // The background is shown only when a "data" extra was passed.
            mBinding.bg.visible()
        }
        if (!ActivityHelper.containActivity(ListenAudioActivity::class.java.simpleName)
            && NetWorkUtil.isConnected(this@PlaceHolderActivity)) {
            mViewModel.fetchAudioInfo().observe(this@PlaceHolderActivity) {
                // Passing isPlaying() lets the listening screen know whether playback is already
                // running. finish() sits inside the observer, so this screen stays open until the
                // data arrives.
                ListenAudioActivity.start(this@PlaceHolderActivity, it,
                    EventViewModel.globalEventViewModel.mTrackParam, StarrySky.with().isPlaying())
                finish()
            }
        } else {
            finish()
        }
    }

    /**
     * Left empty because the fetch happens in initView.
     */
    override fun initRequestData() {
    }
}
