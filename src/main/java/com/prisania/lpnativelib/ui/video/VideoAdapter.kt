/*
 * Binds the video list and handles taps on it, keeping the activity's current item, selection
 * flags, player views and page state in step. Each row shows a title, marker icons and a cover.
 * Its status icon and background depend on whether the item has a playable resource and is
 * selected. A tap first uploads the record for what the player was showing. It then either
 * switches playback, or the cast target, to the tapped item, or, for an item without a resource,
 * pauses and shows the VIP prompt.
 */
package com.prisania.lpnativelib.ui.video

import android.content.res.Configuration
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.entity.VideoDataImpl
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ktx.gone
import com.prisania.lpnativelib.ktx.invisible
import com.prisania.lpnativelib.ktx.load
import com.prisania.lpnativelib.ktx.visible
import com.prisania.lpnativelib.sensorsdata.TrackBean
import com.shuyu.gsyvideoplayer.GSYVideoManager

class VideoAdapter(private val activity: WatchVideoActivity, layoutId: Int) :
    BaseQuickAdapter<VideoDataImpl, BaseViewHolder>(layoutId) {

    var clickTime = -1L

    /**
     * Called by the adapter on bind and directly by itemClick to refresh the tapped row at once;
     * the row's look comes only from the item's fields and the screen size.
     */
    override fun convert(holder: BaseViewHolder, item: VideoDataImpl) {
        holder.setText(R.id.tv_title, item.name)
            .setVisible(R.id.iv_vip, item.is_free == 1)
            .setVisible(R.id.iv_played, item.checkDone())
            .getView<ImageView>(R.id.iv_cover)
            .load(item.pic)
        // The large-screen check masks screenLayout to its size bits and compares them with LARGE:
        // an XLARGE tablet (4) passes 4 >= 3 and gets the pad drawables, while a NORMAL phone (2)
        // does not.
        if (item.checkResource()) {
            if (item.selected) {
                holder.setVisible(R.id.iv_bg, true)
                    .getView<ImageView>(R.id.iv_states)
                    .load(
                        if (activity.resources.configuration.screenLayout
                            and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
                        ) R.drawable.item_video_playing_pad else R.drawable.item_video_playing
                    )
            } else {
                holder.setGone(R.id.iv_bg, true)
                    .setImageResource(
                        R.id.iv_states,
                        if (activity.resources.configuration.screenLayout
                            and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
                        ) R.drawable.watch_play_pad else R.drawable.watch_play
                    )
            }
        } else {
            // Without a resource the status icon is always the plain play icon, and only the
            // background shows selection.
            holder.setImageResource(
                R.id.iv_states,
                if (activity.resources.configuration.screenLayout
                    and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
                ) R.drawable.watch_play_pad else R.drawable.watch_play
            )
            if (item.selected) {
                holder.setVisible(R.id.iv_bg, true)
            } else {
                holder.setGone(R.id.iv_bg, true)
            }
        }
        // The click listener is set again on every bind, so it captures this holder and item.
        holder.itemView.clickDelay(true) { itemClick(holder, item) }
    }

    fun itemClick(holder: BaseViewHolder, item: VideoDataImpl) {
        activity.isTiming = false
        // Must run before the player moves, so the progress is saved against the video that
        // played.
        activity.mViewModel.uploadVideoRecord(
            activity.mViewModel.getVideoDataImplByIndex(activity.mBinding.detailPlayer.playPosition),
            activity.mBinding.detailPlayer.progressValue,
            activity.mMediaTrackParam
        )
        // 3: 投屏页面
        if (activity.pageState.get() == 3 && !activity.mBinding.dlnaLayout.isSuccess) {
            return
        }
        if (item.checkResource()) {
            activity.mViewModel.startTime()
            // Clears the selection of the old current item and redraws its row before the tapped
            // item takes over.
            val oldPosition = data.indexOf(activity.currentData)
            getItem(oldPosition).setSelect(false)
            notifyItemChanged(oldPosition)
            val position = holder.layoutPosition
            activity.currentData = item
            activity.currentData.setSelect(true)
            // Rebinds the tapped row directly, so its playing indicator shows without waiting for
            // a notify pass.
            convert(holder, activity.currentData)
            //视频观看统计记录
            TrackBean("videoPlayStart")
                .putParam("videoName", activity.currentData.name)
                .putParam("levelName", activity.mMediaTrackParam.levelName)
                .putParam("chapterName", activity.mMediaTrackParam.chapterName)
                .putParam("chapterCategory", activity.mMediaTrackParam.chapterCategory)
                .track()
            activity.mBinding.rvVideo.scrollToPosition(position)
            if (activity.pageState.get() == 3) {
                // While casting, the tapped video's name and url go to the cast layout only if its
                // connection check passes; the local player is not touched.
                if (activity.mBinding.dlnaLayout.checkSuccess()) {
                    activity.mBinding.dlnaLayout.updateVideoInfo(
                        activity.currentData.name,
                        activity.currentData.url
                    )
                }
            } else {
                // The row's layout position is passed as the player's index, so the list order is
                // expected to line up with the player's.
                activity.mBinding.detailPlayer.playSpecialPosition(holder.layoutPosition)
                // 1: 播放页面
                activity.pageState.set(1)
                // Hides the VIP and login overlays that an earlier tap on an item without a
                // resource would have shown.
                activity.mBinding.layoutVip.gone()
                activity.mBinding.tvLogin.gone()
                activity.mBinding.detailPlayer.visible()
                activity.mBinding.layoutControl.visible()
                activity.mBinding.layoutRoundLayout.visible()
            }
        } else {
            // Pauses playback, since the tapped item has no resource to play.
            GSYVideoManager.onPause()
            val oldPosition = data.indexOf(activity.currentData)
            getItem(oldPosition).setSelect(false)
            notifyItemChanged(oldPosition)
            //暂定播放位置
            val playPosition = activity.mBinding.detailPlayer.playPosition
            activity.currentData = item
            activity.currentData.setSelect(true)
            convert(holder, item)
            // Scrolls to the index the player still points at, not to the tapped row.
            activity.mBinding.rvVideo.scrollToPosition(playPosition)
            if (activity.pageState.get() == 3) {
                // While casting, the tapped row's VIP icon is animated instead of opening the
                // purchase dialog.
                holder.getView<ImageView>(R.id.iv_vip).startAnimation(
                    activity.createAnimation()
                )
            } else {
                // Otherwise the player and controls are hidden behind the VIP layout and login
                // prompt before the buy dialog opens.
                activity.mBinding.layoutVip.visible()
                activity.showTvLogin()
                activity.mBinding.layoutControl.invisible()
                activity.mBinding.detailPlayer.invisible()
                // 1: 播放页面
                activity.pageState.set(1)
                activity.showBuyVipDialog()
            }
        }
    }
}
