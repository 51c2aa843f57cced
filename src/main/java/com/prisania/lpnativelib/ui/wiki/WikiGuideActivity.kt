/*
 * Shows a guide screen with one guide video, six level tags and buttons for a free VIP gift or the
 * store. Clicks are wired in initView, initRequestData asks WikiGuideViewModel for the guide, and
 * the observers in initLiveDataObserve react to the loading, guide, status and free-VIP LiveData.
 * When guide data arrives, playVideo sets up the GSY player on videoDetail without starting it; a
 * cover tap shows the player and starts it, it goes fullscreen once prepared, and leaving
 * fullscreen resets and hides it. needFreshenCharacter carries state across a trip to
 * LoginActivity and is consumed in onResume, while onPause and onDestroy pause and release the
 * player.
 */
package com.prisania.lpnativelib.ui.wiki

import android.content.Intent
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.prisania.lpnativelib.base.BaseFrameActivity
import com.prisania.lpnativelib.databinding.ActivityWikiGuideBinding
import com.prisania.lpnativelib.helper.UserInfoManager
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ktx.gone
import com.prisania.lpnativelib.ktx.invisible
import com.prisania.lpnativelib.ktx.load
import com.prisania.lpnativelib.ktx.visible
import com.prisania.lpnativelib.net.EventViewModel
import com.prisania.lpnativelib.sensorsdata.TrackBean
import com.prisania.lpnativelib.ui.store.StoreActivity
import com.prisania.lpnativelib.ui.usercenter.login.LoginActivity
import com.prisania.lpnativelib.ui.viewmodel.WikiGuideViewModel
import com.lxj.xpopup.util.XPopupUtils
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.tal.user.fusion.util.TalAccToastUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.internal.CustomAdapt

/**
 * Also implements CustomAdapt, so screen adaptation is based on width (isBaseOnWidth returns
 * true).
 */
class WikiGuideActivity : BaseFrameActivity<ActivityWikiGuideBinding, WikiGuideViewModel>(), CustomAdapt {

    /**
     * Set only when a user who is not logged in taps tvNewUser and is sent to login. The next
     * onResume refreshes the user character once and clears it, so the status LiveData can update
     * the buttons after login.
     */
    private var needFreshenCharacter = false
    /**
     * Holds the score field of the first guide video, which is the same value passed to playVideo
     * as the URL.
     */
    private var videoUrl: String = ""
    /**
     * Name of the first guide video, sent with the play tracking event. It stays empty until
     * wikiGuideData has emitted.
     */
    var videoName = ""

    /**
     * Mirrors the last status value. It starts at 3, the status that hides both the gift group and
     * the buy button.
     */
    private var buttonState = 3

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun getSizeInDp(): Float {
        return 0f
    }

    override fun ActivityWikiGuideBinding.initView() {
        // Shrink the background on wide screens and move the buttons for 16:9 and 16:10 screens
        mBinding.root.post(object : Runnable {
            override fun run() {
                val layoutParams = bgTag.layoutParams as? ConstraintLayout.LayoutParams
                layoutParams?.let {
                    // Example: on a 2400 px wide screen the limit is 2040. A 2200 px background is
                    // centred at width 2040 and height 2040 * 335 / 564 = 1211.7, truncated to
                    // 1211.
                    if (bgTag.width.toFloat() > XPopupUtils.getScreenWidth(this@WikiGuideActivity) * 0.85F) {
                        it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        it.width = (XPopupUtils.getScreenWidth(this@WikiGuideActivity) * 0.85F).toInt()
                        it.height = (XPopupUtils.getScreenWidth(this@WikiGuideActivity) * 0.85F * 335 / 564).toInt()
                        // The float comparison only matches exact ratios, such as 1920x1080 for
                        // 16:9 or 2560x1600 for 16:10. Any other ratio keeps the biases from the
                        // layout, and the biases change only when the background was shrunk.
                        if (XPopupUtils.getScreenWidth(this@WikiGuideActivity).toFloat() / XPopupUtils.getScreenHeight(this@WikiGuideActivity) == (16F/9)) {
                            (tvNewUser.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.91f
                            (tvBuyNow.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.91f
                            (ivGiftIcon.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.905f
                        } else if (XPopupUtils.getScreenWidth(this@WikiGuideActivity).toFloat() / XPopupUtils.getScreenHeight(this@WikiGuideActivity) == 1.6f) {
                            (tvNewUser.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.87f
                            (tvBuyNow.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.87f
                            (ivGiftIcon.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.86f
                        }
                    }
                }
            }
        })
        // Plays the button sound, then closes the screen through the back action.
        ivClose.clickDelay(true, 1500) {
            EventViewModel.globalEventViewModel.openBtnSound()
            onBackPressed()
        }
        // Playback works only after playVideo has called setUp on videoDetail. layoutCover is
        // enabled in the wikiGuideData observer.
        layoutCover.clickDelay {
            videoDetail.visible()
            TrackBean("parentGuideVideoPlay").putParam("videoName",videoName).track()

            lifecycleScope.launch {
                videoDetail.startPlayLogic()
            }
        }

        // The six level tags map to zero-based positions 0 to 5, which are passed to jumpLevelMap.
        level1Tag.clickDelay(true, 1500) {
            jumpLevelMap(0)
        }
        level2Tag.clickDelay(true, 1500) {
            jumpLevelMap(1)
        }
        level3Tag.clickDelay(true, 1500) {
            jumpLevelMap(2)
        }
        level4Tag.clickDelay(true, 1500) {
            jumpLevelMap(3)
        }
        level5Tag.clickDelay(true, 1500) {
            jumpLevelMap(4)
        }
        level6Tag.clickDelay(true, 1500) {
            jumpLevelMap(5)
        }
        // A logged-in user requests the free VIP directly, and success closes the screen through
        // the fetchFreeVipSuccess observer. Otherwise the flag is set so that returning from login
        // refreshes the user's state.
        tvNewUser.clickDelay(true, 800) {
            TrackBean("parentGuideBuyNow").track()
            if (UserInfoManager.checkLogin()){
                mViewModel.fetchFreeVip()
            }else{
                needFreshenCharacter = true
                EventViewModel.globalEventViewModel.openBtnSound()
                startActivity(Intent(this@WikiGuideActivity, LoginActivity::class.java))
            }
        }
        tvBuyNow.clickDelay(true, 1500) {
            TrackBean("parentGuideVipGet").track()
            // The origin page is set before the store starts, so the store reads it when it opens.
            StoreActivity.setFromPage(4)
            startActivity(Intent(this@WikiGuideActivity, StoreActivity::class.java))
        }
    }

    /**
     * The result comes back through wikiGuideData, which triggers the player setup.
     */
    override fun initRequestData() {
        mViewModel.fetchWikiGuide()
    }

    /**
     * The view model resolves the level at this position and calls back with it. Its id goes out
     * as the "data" extra and its full name as "data_more_1" to StudyPathActivity.
     */
    private fun jumpLevelMap(position: Int){
        mViewModel.fetchLevelListInfo(position) {
            TrackBean("parentGuideLevelSelect_click").putParam("levelName", it.level_name_short).track()
            EventViewModel.globalEventViewModel.openBtnSound()
            startActivity(Intent(this@WikiGuideActivity, StudyPathActivity::class.java)
                .putExtra("data",it.id).putExtra("data_more_1",it.level_name))
        }
    }

    override fun initLiveDataObserve() {
        super.initLiveDataObserve()
        // toggle flips the dialog, so it is called only when the current state differs. Two true
        // emissions in a row therefore show the dialog once, not show and then hide it.
        mViewModel.isLoading.observe(this){
            if (it){
                if (mLoading.isDismiss()){
                    mLoading.toggle()
                }
            }else{
                if (mLoading.isShow()) {
                    mLoading.toggle()
                }
            }
        }
        // Only the first guide_video entry is used, and first() throws NoSuchElementException when
        // the list is empty.
        mViewModel.wikiGuideData.observe(this){
            mBinding.ivCover.load(it.guide_video.first().cover)
            playVideo(it.guide_video.first().score, it.guide_video.first().cover,true)
            // Enables the cover tap now that the player has a URL.
            mBinding.layoutCover.isEnabled = true
            videoUrl = it.guide_video.first().score
            videoName = it.guide_video.first().name
        }

        // 0 shows the gift group and leaves tvBuyNow as it is, 1 shows only the buy button, and 2
        // and 3 hide both. Any other value is stored but changes no view.
        mViewModel.status.observe(this){
            buttonState = it
            when(it){
                0->{
                    mBinding.groupGift.visible()
                }
                1->{
                    mBinding.groupGift.gone()
                    mBinding.tvBuyNow.visible()
                }
                2->{
                    mBinding.groupGift.gone()
                    mBinding.tvBuyNow.gone()
                }
                3->{
                    mBinding.groupGift.gone()
                    mBinding.tvBuyNow.gone()
                }
            }
        }

        // Closes the screen, shows a toast and broadcasts a pay-success event through the global
        // event view model.
        mViewModel.fetchFreeVipSuccess.observe(this){
            onBackPressed()
            TalAccToastUtil.showToast(applicationContext, "7天免费VIP权益领取成功")
            EventViewModel.globalEventViewModel.sendPaySuccess()
        }
    }
    
    override fun onStart() {
        super.onStart()
        // Runs on every start, so the system bars are hidden again after returning from the login
        // or store screens.
        hideSystemUI()
    }

    override fun onResume() {
        super.onResume()
        // A page view is tracked on every resume, including returns from other screens.
        TrackBean("parentGuidePageView").track()
        if (needFreshenCharacter){
            mViewModel.fetchUserCharacter()
            needFreshenCharacter = false
        }
    }

    /**
     * Builds a thumbnail from the cover and applies the options to videoDetail through build.
     * setUp only assigns the URL, so nothing plays until the cover tap calls startPlayLogic.
     */
    private fun playVideo(url: String,cover: String, isFirst: Boolean) {
        lifecycleScope.launch {
            val imageView = ImageView(this@WikiGuideActivity)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.load(cover)
            val gsyVideoOptionBuilder = GSYVideoOptionBuilder()
            gsyVideoOptionBuilder
                .setShowPauseCover(true)
                .setThumbPlay(true)
                .setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setNeedOrientationUtils(false)
                .setStartAfterPrepared(true)
                .setVideoAllCallBack(object : GSYSampleCallBack() {

                    // This override and the other overrides that only call super keep the
                    // behaviour of GSYSampleCallBack.
                    override fun onStartPrepared(url: String?, vararg objects: Any?) {
                        super.onStartPrepared(url, *objects)
                    }

                    override fun onPrepared(url: String?, vararg objects: Any?) {
                        super.onPrepared(url, *objects)
                        // Switch to fullscreen shortly after the video is prepared
                        lifecycleScope.launch {
                            // The coroutine belongs to lifecycleScope, so the switch is dropped if
                            // the activity is destroyed within the 300 ms.
                            delay(300)
                            mBinding.videoDetail.startWindowFullscreen(this@WikiGuideActivity, false, false)
                        }
                    }

                    override fun onClickStartIcon(url: String?, vararg objects: Any?) {
                        super.onClickStartIcon(url, *objects)
                    }

                    override fun onClickStartError(url: String?, vararg objects: Any?) {
                        super.onClickStartError(url, *objects)
                    }

                    override fun onClickStop(url: String?, vararg objects: Any?) {
                        super.onClickStop(url, *objects)
                    }

                    override fun onClickStopFullscreen(url: String?, vararg objects: Any?) {
                        super.onClickStopFullscreen(url, *objects)
                    }

                    override fun onClickResume(url: String?, vararg objects: Any?) {
                        super.onClickResume(url, *objects)
                    }

                    override fun onClickResumeFullscreen(url: String?, vararg objects: Any?) {
                        super.onClickResumeFullscreen(url, *objects)
                    }

                    override fun onClickStartThumb(url: String?, vararg objects: Any?) {
                        super.onClickStartThumb(url, *objects)
                    }

                    override fun onClickBlank(url: String?, vararg objects: Any?) {
                        super.onClickBlank(url, *objects)
                    }

                    override fun onClickBlankFullscreen(url: String?, vararg objects: Any?) {
                        super.onClickBlankFullscreen(url, *objects)
                    }

                    override fun onClickSeekbar(url: String?, vararg objects: Any?) {
                        super.onClickSeekbar(url, *objects)
                    }

                    override fun onClickSeekbarFullscreen(url: String?, vararg objects: Any?) {
                        super.onClickSeekbarFullscreen(url, *objects)
                    }

                    override fun onAutoComplete(url: String?, vararg objects: Any?) {
                        super.onAutoComplete(url, *objects)
                    }

                    override fun onComplete(url: String?, vararg objects: Any?) {
                        super.onComplete(url, *objects)
                    }

                    override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
                        super.onEnterFullscreen(url, *objects)
                    }

                    override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                        super.onQuitFullscreen(url, *objects)
                        // Leaving fullscreen stops the video and hides the inline player
                        mBinding.videoDetail.currentPlayer.onVideoPause()
                        mBinding.videoDetail.currentPlayer.onVideoReset()
                        // invisible keeps the view's layout space. After the reset, the next cover
                        // tap shows the player again and plays from the start.
                        mBinding.videoDetail.invisible()
                    }

                    override fun onPlayError(url: String?, vararg objects: Any?) {
                        super.onPlayError(url, *objects)
                    }

                    override fun onEnterSmallWidget(url: String?, vararg objects: Any?) {
                        super.onEnterSmallWidget(url, *objects)
                    }

                    override fun onTouchScreenSeekVolume(url: String?, vararg objects: Any?) {
                        super.onTouchScreenSeekVolume(url, *objects)
                    }

                    override fun onTouchScreenSeekPosition(url: String?, vararg objects: Any?) {
                        super.onTouchScreenSeekPosition(url, *objects)
                    }

                    override fun onTouchScreenSeekLight(url: String?, vararg objects: Any?) {
                        super.onTouchScreenSeekLight(url, *objects)
                    }

                    override fun onQuitSmallWidget(url: String?, vararg objects: Any?) {
                        super.onQuitSmallWidget(url, *objects)
                    }
                })
                .build(mBinding.videoDetail)

            mBinding.videoDetail.setUp(url, true, "")
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses playback whenever the screen leaves the foreground, for example when opening
        // login, the store or a study path.
        mBinding.videoDetail.currentPlayer.onVideoPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player's resources when the activity is destroyed.
        mBinding.videoDetail.currentPlayer.release()
    }
}
