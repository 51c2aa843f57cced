/*
 * When run, forces fullscreen for a playable item that is playing outside cast mode and is not
 * already fullscreen; for an item without a resource, it releases the current player instead.
 */
package com.prisania.lpnativelib.ui.video

import com.shuyu.gsyvideoplayer.GSYVideoManager

class VideoTimingTask(private val activity: WatchVideoActivity) {

    fun run() {
        if (activity.currentData.checkResource()) {
            // 3: 投屏页面
            if (activity.pageState.get() == 3 || !activity.mBinding.detailPlayer.currentPlayer.isInPlayingState) {
                return
            }
            if (!GSYVideoManager.isFullState(activity)) {
                activity.startWindowFullscreen()
            }
        } else {
            activity.mBinding.detailPlayer.currentPlayer.release()
        }
    }

}
