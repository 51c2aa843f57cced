/*
 * Runs a full-screen audio player on top of the StarrySky player. The intent's track list goes
 * into ListenAudioViewModel, and that model's LiveData, together with StarrySky's playback state,
 * updates the title, cover, seek bar and play button. The play, previous, next, loop-mode,
 * sleep-timer and playlist controls forward to the view model or open XPopup dialogs, and they
 * record tracking events built from mTrackParam. A cover rotation runs while the player reports
 * PLAYING and stops on pause, idle or error, with a tone-arm rotation whose direction follows
 * isStartAnim. EventBus subscriber methods react to track switches, countdown completion, VIP
 * gating, playlist requests and finished tracks, and leaving during playback hands the song and
 * list to FloatService.
 */
package com.prisania.lpnativelib.ui.audio

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseFrameActivity
import com.prisania.lpnativelib.databinding.ActivityListenAudioBinding
import com.prisania.lpnativelib.entity.AudioDataImp
import com.prisania.lpnativelib.entity.CurrentTimer
import com.prisania.lpnativelib.entity.FSongTimer
import com.prisania.lpnativelib.entity.FifteenthTimer
import com.prisania.lpnativelib.entity.FortyFifthTimer
import com.prisania.lpnativelib.entity.MediaTrackParam
import com.prisania.lpnativelib.entity.NoneTimer
import com.prisania.lpnativelib.entity.OneHourTimer
import com.prisania.lpnativelib.entity.TSongTimer
import com.prisania.lpnativelib.entity.ThirtiethTimer
import com.prisania.lpnativelib.entity.event.ListenCountDownDone
import com.prisania.lpnativelib.entity.event.ListenDoneEvent
import com.prisania.lpnativelib.entity.event.ListenListEvent
import com.prisania.lpnativelib.entity.event.ListenPlayStart
import com.prisania.lpnativelib.entity.event.ListenVipInterceptor
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ktx.gone
import com.prisania.lpnativelib.ktx.load
import com.prisania.lpnativelib.ktx.visible
import com.prisania.lpnativelib.net.EventViewModel
import com.prisania.lpnativelib.sensorsdata.TrackBean
import com.prisania.lpnativelib.service.FloatService
import com.prisania.lpnativelib.ui.dialog.BuyVipDialog
import com.prisania.lpnativelib.ui.dialog.LandNetErrorDialog
import com.prisania.lpnativelib.ui.dialog.ListenCountDownDialog
import com.prisania.lpnativelib.ui.dialog.ListenListDialog
import com.prisania.lpnativelib.ui.function.AudioData
import com.prisania.lpnativelib.ui.store.StoreActivity
import com.prisania.lpnativelib.ui.viewmodel.ListenAudioViewModel
import com.prisania.lpnativelib.util.EasyLog
import com.prisania.lpnativelib.util.EventBusRegister
import com.prisania.lpnativelib.util.NetWorkUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.lzx.starrysky.StarrySky
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 音频播放
 */
@EventBusRegister
class ListenAudioActivity :
    BaseFrameActivity<ActivityListenAudioBinding, ListenAudioViewModel>() {

    companion object {
        /**
         * The extra keys "data", "data_more_1" and "data_more_2" must match the ones parseIntent
         * reads, and the list is copied into an ArrayList so it can be put as a parcelable list
         * extra.
         */
        fun start(context: Context, data: List<AudioDataImp>, param: MediaTrackParam, played:Boolean = false) {
            context.startActivity(
                Intent(
                    context,
                    ListenAudioActivity::class.java
                ).putExtra("data", ArrayList(data))
                    .putExtra("data_more_1", played)
                    .putExtra("data_more_2", param)
            )
            // Stored globally as well, so code that reads globalEventViewModel.mTrackParam sees
            // this session's parameters.
            EventViewModel.globalEventViewModel.mTrackParam = param
        }
    }

    /**
     * Set to null by closeAnimation, so the next startAnimation builds a fresh animator that
     * starts again from 0 degrees.
     */
    private var coverAnimator: ObjectAnimator? = null
    /**
     * Replaced on every startHandleAnimation call; the previous instance is cancelled first.
     */
    private var handleAnimator: RotateAnimation? = null
    /**
     * Holds only the playlist popup opened from layoutMenu, which onSwitch and onListenDoneEvent
     * refresh while it is shown; the popup opened by onListenListEvent is not stored here.
     */
    private var listPopupView: ListenListDialog? = null
    /**
     * While this is true, the cover animator's end listener starts another turn, and
     * startHandleAnimation swings the arm onto the cover rather than away from it.
     */
    private var isStartAnim = false
    private var played = false
    /**
     * Assigned only when the intent carries "data_more_2", and every tracking call reads it, so
     * that extra is required.
     */
    private lateinit var mTrackParam: MediaTrackParam

    override fun parseIntent() {
        super.parseIntent()
        // The parcelable list is copied into a mutable AudioData list; if the extra is absent,
        // initData is not called.
        intent?.getParcelableArrayListExtra<AudioDataImp>("data")?.run {
            val itemList = mutableListOf<AudioData>()
            itemList.addAll(this)
            mViewModel.initData(itemList)
        }
        // Defaults to false, in which case initViews does not start the rotation on entry.
        played = intent.getBooleanExtra("data_more_1", false)
        intent?.getParcelableExtra<MediaTrackParam>("data_more_2")?.run {
            mTrackParam = this
            // Also kept globally for the listen records, as start() does, for callers that start
            // this screen with their own Intent.
            EventViewModel.globalEventViewModel.mTrackParam = this
        }
    }

    override fun ActivityListenAudioBinding.initView() = initViews(this)

    private fun initViews(binding: ActivityListenAudioBinding) {
        hideSystemUI()
        binding.ivBack.clickDelay {
            onBackPressed()
        }

        // All of these views belong to the controls layout, so this apply block wires every
        // playback control in one place.
        binding.layoutControl.apply {
            seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {

                }

                // The player seeks only when the thumb is released, not on every drag step. The
                // progress uses the same units as seekbar.max, which progressValue sets.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    mViewModel.setProgress(seekBar.progress.toLong())
                }
            })
            // A mode of 100 shows the list-sequence icon, and any other mode shows the single-loop
            // icon.
            if (mViewModel.getPlayMode() == 100) {
                ivLoopMode.setImageResource(R.drawable.listen_loop_sequence)
            } else {
                ivLoopMode.setImageResource(R.drawable.listen_loop_single)
            }
            // When the screen is re-entered while audio is already playing or buffering, the
            // rotation starts after 300 ms. The delay runs in lifecycleScope, so it is dropped if
            // the activity is destroyed first.
            if (played){
                if (StarrySky.with().isPlaying || StarrySky.with().isBuffering){
                    lifecycleScope.launch {
                        delay(300)
                        startAnimation(true)
                    }
                }
            }
            ivLoopMode.clickDelay {
                // This toggles the mode: 100 becomes 200 (single) and anything else becomes 100
                // (list). The icon and the tracked cycleMode value follow the new mode.
                if (mViewModel.getPlayMode(false) == 100) {
                    ivLoopMode.setImageResource(R.drawable.listen_loop_single)
                    mViewModel.setPlayMode(200)
                    TrackBean("audioPlayCycle_click")
                        .putParam("audioName", mViewModel.currentSongName)
                        .putParam("levelName", mTrackParam.levelName)
                        .putParam("chapterName", mTrackParam.chapterName)
                        .putParam("chapterCategory", mTrackParam.chapterCategory)
                        .putParam("cycleMode", "single")
                        .track()
                } else {
                    ivLoopMode.setImageResource(R.drawable.listen_loop_sequence)
                    mViewModel.setPlayMode(100)
                    TrackBean("audioPlayCycle_click")
                        .putParam("audioName", mViewModel.currentSongName)
                        .putParam("levelName", mTrackParam.levelName)
                        .putParam("chapterName", mTrackParam.chapterName)
                        .putParam("chapterCategory", mTrackParam.chapterCategory)
                        .putParam("cycleMode", "list")
                        .track()
                }
            }

            ivPrevious.clickDelay {
                mViewModel.playPrevious()
                // audioName is read from the player after playPrevious returns, and it falls back
                // to an empty string when there is no song info.
                TrackBean("audioPlayLast_click")
                    .putParam("audioName", StarrySky.with().nowPlayingSongInfo?.songName ?: "")
                    .putParam("levelName", mTrackParam.levelName)
                    .putParam("chapterName", mTrackParam.chapterName)
                    .putParam("chapterCategory", mTrackParam.chapterCategory)
                    .track()
            }
            ivPlay.clickDelay {
                // A result of 1 opens the VIP purchase popup; for other results the button icon is
                // left to the playback-state observer.
                if (mViewModel.playAudio() == 1) {
                    onVipInterceptor(ListenVipInterceptor())
                }
            }
            ivNext.clickDelay {
                mViewModel.playNext()
                TrackBean("audioPlayNext_click")
                    .putParam("audioName", StarrySky.with().nowPlayingSongInfo?.songName ?: "")
                    .putParam("levelName", mTrackParam.levelName)
                    .putParam("chapterName", mTrackParam.chapterName)
                    .putParam("chapterCategory", mTrackParam.chapterCategory)
                    .track()
            }
            // The timer icon starts from the countdown type already stored globally, so a running
            // timer still shows after the screen reopens.
            loadPlayerTimerType(EventViewModel.globalEventViewModel.playCountDown)
            ivCountdown.clickDelay {
                clickIvCountdown()
            }
            // Only one of the two countdown views is visible at a time, as loadPlayerTimerType
            // decides, so both open the same dialog.
            ivCountdown2.clickDelay {
                clickIvCountdown()
            }
        }
        binding.layoutMenu.clickDelay {
            // The popup is rebuilt on each click from the player's current index and the view
            // model's list.
            val popupView = XPopup.Builder(this)
                .isViewMode(true)
                .hasNavigationBar(false)
                .hasStatusBar(false)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .popupPosition(PopupPosition.Right)
                .asCustom(
                    ListenListDialog(this@ListenAudioActivity)
                        .initParam(
                            StarrySky.with().getCurrentIndex(),
                            mViewModel.audioList
                        )
                )
            // asCustom returns the popup as a general popup type; the safe cast keeps the
            // reference as a ListenListDialog, and the field becomes null if the cast fails.
            listPopupView = popupView as? ListenListDialog
            popupView.show()
        }
        // This runs once the main queue first goes idle after setup, and returning false removes
        // the handler. It shows the VIP popup if the view model's shared flag asks for it.
        Looper.myQueue().addIdleHandler {
            if (ListenAudioViewModel.showInterceptorDialog) {
                onVipInterceptor(ListenVipInterceptor())
            }
            false
        }
    }

    override fun initLiveDataObserve() {
        // audioLength is in seconds and is scaled to milliseconds for date2String, so 125 becomes
        // 125000. The position is reset to zero for the new track.
        mViewModel.currentAudio.observe(this) {
            mBinding.layoutControl.apply {
                tvTitle.text = it.audioName
                tvTotal.text = mViewModel.date2String((it.audioLength * 1000).toLong())
            }
            mBinding.layoutPlayer.apply {
                ivAudioCover.load(it.coverUrl)
            }
            mBinding.layoutControl.apply {
                seekbar.progress = 0
                tvCurrent.text = "00:00:00"
            }
        }

        // Only the stages listed below change the UI; any other stage is ignored.
        StarrySky.with().playbackState().observe(this) {
            //播放状态
            when (it.stage) {
                // 切换
                "SWITCH" -> {
                    EasyLog.DEFAULT.e("SWITCH")
                }
                // 出现error
                "ERROR" -> {
                    // On an error the progress resets, and the network dialog opens only when
                    // there is no connection.
                    EasyLog.DEFAULT.e("ERROR")
                    mBinding.layoutControl.ivPlay.setImageResource(R.drawable.listen_play)
                    mBinding.layoutControl.seekbar.progress = 0
                    mBinding.layoutControl.tvCurrent.text = "00:00"
                    isStartAnim = false
                    closeAnimation()
                    if (!NetWorkUtil.isConnected(this)) {
                        showNetErrorDialog()
                    }
                }
                // 音乐暂停
                "PAUSE", "IDLE" -> {
                    // isStartAnim is cleared before closeAnimation runs, so the animator's cancel
                    // does not restart the rotation and the arm swings away (0 to 30 degrees).
                    EasyLog.DEFAULT.e("PAUSE IDLE")
                    mBinding.layoutControl.ivPlay.setImageResource(R.drawable.listen_play)
                    isStartAnim = false
                    closeAnimation()
                }
                // 音乐播放中
                "PLAYING" -> {
                    mBinding.layoutControl.ivPlay.setImageResource(R.drawable.listen_pause)
                    EasyLog.DEFAULT.e("PLAYING")
                    // startAnimation returns early when the animator is already running, so
                    // repeated PLAYING states do not restart the rotation.
                    startAnimation(true)
                }
            }
        }

        // first is the current position and second is the duration, in the units date2String
        // takes. For example, (30000, 180000) sets max to 180000 and progress to 30000.
        mViewModel.progressValue.observe(this) {
            mBinding.layoutControl.apply {
                tvTotal.text = mViewModel.date2String(it.second)
                seekbar.max = it.second.toInt()
                tvCurrent.text = mViewModel.date2String(it.first)
                seekbar.progress = it.first.toInt()
            }
        }
    }

    override fun initRequestData() {
        // This calls the base class's initLiveDataObserve, not the override above, then loads the
        // audio data and warns when offline.
        super.initLiveDataObserve()
        mViewModel.getAudioData()
        if (!NetWorkUtil.isConnected(this)) {
            showNetErrorDialog()
        }
    }

    private fun showNetErrorDialog() {
        // Back and outside taps cannot dismiss this dialog. The user either opens the wireless
        // settings or leaves the screen through onBackPressed.
        XPopup.Builder(this)
            .isViewMode(true)
            .hasShadowBg(false)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(LandNetErrorDialog(this@ListenAudioActivity) { isNetSetting ->
                if (isNetSetting) {
                    NetWorkUtil.openWirelessSettings(this)
                } else {
                    onBackPressed()
                }
            })
            .show()
    }

    override fun onNewIntent(intent: Intent?) {
        // This only forwards to super, so the extras of a new intent are not parsed again.
        super.onNewIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // The status bar is hidden again each time the screen becomes visible.
        hideStatusBar()
    }

    override fun onResume() {
        super.onResume()
        // The view event fires on every resume, including returns from the store screen.
        TrackBean("audioPlay_view")
            .putParam("audioName", mViewModel.currentSongName)
            .putParam("levelName", mTrackParam.levelName)
            .putParam("chapterName", mTrackParam.chapterName)
            .putParam("chapterCategory", mTrackParam.chapterCategory)
            .track()
    }

    override fun onBackPressed() {
        // When the player is neither idle nor paused, the current song and a copy of the list go
        // to FloatService. Otherwise the player's index is reset through restCurrentIndex. super
        // runs in both cases.
        if (!StarrySky.with().isIdle && !StarrySky.with().isPaused) {
            //播放中或者缓冲中
            startService(Intent(this, FloatService::class.java).apply {
                putExtra("data", true)
                putExtra("data_more_1", StarrySky.with().nowPlayingSongInfo)
                putExtra("data_more_2", ArrayList(mViewModel.audioList))
            })
            TrackBean("audioPlayQuit")
                .putParam("audioName", StarrySky.with().nowPlayingSongInfo?.songName ?: "")
                .putParam("levelName", mTrackParam.levelName)
                .putParam("chapterName", mTrackParam.chapterName)
                .putParam("chapterCategory", mTrackParam.chapterCategory)
                .track()
        } else {
            //恢复第一个
            StarrySky.with().restCurrentIndex()
        }
        super.onBackPressed()
    }

    private fun clickIvCountdown() {
        // The dialog's callback updates the icon and then the global timer. The tracking event
        // fires when the dialog opens, not when a timer is chosen.
        XPopup.Builder(this@ListenAudioActivity)
            .isViewMode(true)
            .hasShadowBg(false)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(
                ListenCountDownDialog(this@ListenAudioActivity)
                    .initParam(EventViewModel.globalEventViewModel.playCountDown) { timerType ->
                        loadPlayerTimerType(timerType)
                        EventViewModel.globalEventViewModel.setPlayTimer(timerType)
                    }
            )
            .show()
        TrackBean("audioPlayTimer_click")
            .putParam("audioName", StarrySky.with().nowPlayingSongInfo?.songName ?: "")
            .putParam("levelName", mTrackParam.levelName)
            .putParam("chapterName", mTrackParam.chapterName)
            .putParam("chapterCategory", mTrackParam.chapterCategory)
            .track()
    }

    private fun loadPlayerTimerType(type: Int) {
        // Each timer object's type maps to its icon, and unknown types fall back to the plain
        // countdown icon.
        val resId = when (type) {
            NoneTimer().type -> R.drawable.listen_countdown
            CurrentTimer().type -> R.drawable.listen_current_after
            TSongTimer().type -> R.drawable.listen_two_after
            FSongTimer().type -> R.drawable.listen_five_after
            FifteenthTimer().type -> R.drawable.listen_15_after
            ThirtiethTimer().type -> R.drawable.listen_30_after
            FortyFifthTimer().type -> R.drawable.listen_45_after
            OneHourTimer().type -> R.drawable.listen_60_after
            else -> R.drawable.listen_countdown
        }
        // Visibility is decided by the literal 0. A type of 0 shows ivCountdown with its own
        // image, and any other type shows ivCountdown2 with resId.
        if (type == 0) {
            mBinding.layoutControl.ivCountdown.visible()
            mBinding.layoutControl.ivCountdown2.gone()
        } else {
            mBinding.layoutControl.ivCountdown2.setImageResource(resId)
            mBinding.layoutControl.ivCountdown2.visible()
            mBinding.layoutControl.ivCountdown.gone()
        }
    }

    private fun startAnimation(handleStart:Boolean = true) {
        // The flag is set before any early return, so a running loop keeps going after its current
        // turn ends.
        isStartAnim = true
        if (coverAnimator?.isRunning == true) {
            return
        }
        // The existing animator gets its listeners replaced, so only one restart listener stays
        // attached.
        if (coverAnimator != null) {
            coverAnimator?.removeAllListeners()
            coverAnimator?.addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {

                }

                // Android's cancel() also calls onAnimationEnd, so a cancel restarts the rotation
                // unless isStartAnim is already false. The restart passes false so the arm is not
                // re-animated on each loop.
                override fun onAnimationEnd(animation: Animator) {
                    if (isStartAnim) {
                        startAnimation(false)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            coverAnimator?.start()
            if (handleStart){
                startHandleAnimation()
            }
            return
        }
        coverAnimator =
            ObjectAnimator.ofFloat(mBinding.layoutPlayer.ivAudioCover, "rotation", 0F, 360F)
        coverAnimator?.interpolator = LinearInterpolator()
        coverAnimator?.duration = 15000
        coverAnimator?.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                if (isStartAnim) {
                    startAnimation(false)
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        coverAnimator?.start()
        if (handleStart){
            startHandleAnimation()
        }
    }

    private fun startHandleAnimation(){
        // The arm rotates from 30 to 0 degrees while the rotation is active, otherwise from 0 to
        // 30. The two-argument RotateAnimation pivots on the view's top-left corner, and fillAfter
        // keeps the final angle.
        handleAnimator?.cancel()
        handleAnimator = if (isStartAnim) {
            RotateAnimation(30f, 0f)
        } else {
            RotateAnimation(0f, 30f)
        }
        handleAnimator?.fillAfter = true
        handleAnimator?.duration = 500
        mBinding.layoutPlayer.ivPlayerHandle.startAnimation(handleAnimator)
    }

    private fun closeAnimation() {
        // After the cancel, the animator is set to null so the next start builds a new one. The
        // arm direction comes from isStartAnim, which the callers shown clear beforehand.
        coverAnimator?.cancel()
        coverAnimator = null
        startHandleAnimation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitch(event: ListenPlayStart) {
        // The view model is told a new track started, and the highlighted row is refreshed only
        // while the stored playlist popup is shown.
        mViewModel.onPlayStart()
        listPopupView?.run {
            if (isShow) {
                updateIndex()
            }
        }
    }

    //倒计时
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showCountdownPage(event: ListenCountDownDone) {
        // A finished countdown returns the icon to the no-timer state.
        loadPlayerTimerType(NoneTimer().type)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipInterceptor(event: ListenVipInterceptor) {
        // This runs on the UI thread both when posted by EventBus and when called directly. The
        // buy callback plays the button sound, sets the store source page to 2 and opens
        // StoreActivity.
        runOnUiThread {
            XPopup.Builder(this)
                .isViewMode(true)
                .hasShadowBg(true)
                .hasNavigationBar(false)
                .hasStatusBar(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(BuyVipDialog(this) {
                    EventViewModel.globalEventViewModel.openBtnSound()
                    StoreActivity.setFromPage(2)
                    startActivity(Intent(this, StoreActivity::class.java))
                })
                .show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onListenListEvent(event: ListenListEvent) {
        // This popup is not stored in listPopupView, so track switches and finished tracks do not
        // refresh it.
        XPopup.Builder(this)
            .isViewMode(true)
            .hasNavigationBar(false)
            .hasStatusBar(false)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .popupPosition(PopupPosition.Right)
            .asCustom(
                ListenListDialog(this)
                    .initParam(
                        StarrySky.with().getCurrentIndex(),
                        mViewModel.audioList
                    )
            )
            .show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onListenDoneEvent(event: ListenDoneEvent) {
        // Only the first item whose id matches the finished song is marked done; if none matches,
        // nothing changes.
        mViewModel.audioList.firstOrNull { it.getId() == event.info.songId }?.updateDone()
        listPopupView?.run {
            if (isShow) {
                updateItemDone()
            }
        }
    }

    override fun onNetErrorBack(): Boolean {
        // This always returns true to the base class's network-error callback.
        return true
    }
}
