/*
 * Builds GSYVideoPlayer settings for one Activity and turns player events into calls on the host's
 * GSYHelperCallback and Boolean values on the countDown LiveData. initParam changes process-wide
 * player settings. An instance is configured with setCallback and then initGSYVideoOptionBuilder,
 * whose anonymous callback keeps the Activity and this helper's state. Taps on the picture enter
 * or leave full screen and are throttled through the shared clickTime. When playback completes or
 * fails with no network, a dialog the user cannot dismiss either asks the host to continue or
 * finishes the Activity.
 */
package com.prisania.lpnativelib.helper

import android.app.Activity
import android.os.Handler
import android.widget.ImageView
import androidx.lifecycle.LiveData
import com.prisania.lpnativelib.ktx.load
import com.prisania.lpnativelib.ui.dialog.LandNetErrorDialog
import com.prisania.lpnativelib.util.EasyLog
import com.lxj.xpopup.XPopup
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.tal.user.fusion.util.TalAccToastUtil
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

class GsyVideoPlayerHelper {

    companion object {
        private const val TAG = "GsyVideoPlayerHelper"

        fun initParam() {
            // PlayerFactory is static, so the ExoPlayer engine and default show type apply to
            // every player the process creates after this call, not only to this helper's players.
            PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        }

    }


    /**
     * Stays null until setCallback runs. Every use goes through ?., so without a callback the
     * events are only logged and posted to countDown.
     */
    private var helperCallback: GSYHelperCallback? = null

    /**
     * Written with postValue, so any thread may write it. False is posted on a stop click, a
     * seekbar click, an error, entering full screen and gesture or tap exits from full screen.
     * True is posted only on leaving full screen while the host reports playing.
     */
    private val _countDown = OnceLiveData<Boolean>()

    val countDown: LiveData<Boolean> = _countDown

    /**
     * Time in ms of the last accepted tap. Starting at -1 lets the first tap pass, because
     * currentTimeMillis() + 1 exceeds either threshold.
     */
    private var clickTime: Long = -1

    /**
     * Replaces any earlier callback and returns this for chaining. Events read the field when they
     * fire, so a callback set after the builder is made still takes effect.
     */
    fun setCallback(callback: GSYHelperCallback): GsyVideoPlayerHelper {
        this.helperCallback = callback
        return this
    }

    /**
     * Makes a new builder on each call. The url goes only to the cover image, and the builder is
     * not given a playback source here.
     */
    fun initGSYVideoOptionBuilder(context: Activity, url: String): GSYVideoOptionBuilder {

        val optionBuilder = GSYVideoOptionBuilder()


        val coverImage = ImageView(context)
        coverImage.scaleType = ImageView.ScaleType.CENTER_CROP
        coverImage.load(url)

        // Rotation and orientation handling are turned off, so the tap and gesture handlers below
        // and the host's startWindowFullscreen drive the full-screen changes.
        optionBuilder.setShowPauseCover(true)
            .setThumbPlay(true)
            .setThumbImageView(coverImage)
            .setIsTouchWiget(true)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(false)
            .setNeedOrientationUtils(false)//屏幕旋转控制
            .setStartAfterPrepared(true)
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
                    super.onEnterFullscreen(url, *objects)
                    EasyLog.DEFAULT.e(TAG,"onEnterFullscreen")
                    _countDown.postValue(false)
                    helperCallback?.onEnterFullscreen()
                }

                override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                    super.onQuitFullscreen(url, *objects)
                    EasyLog.DEFAULT.e(TAG,"onQuitFullscreen")
                    // Comparing with == true treats a missing callback as not playing, so no true
                    // is posted in that case.
                    if (helperCallback?.checkInPlayingState() == true) {
                        _countDown.postValue(true)
                    }
                }

                override fun onEnterSmallWidget(url: String?, vararg objects: Any?) {
                    super.onEnterSmallWidget(url, *objects)
                    EasyLog.DEFAULT.e(TAG,"onEnterSmallWidget")
                }

                override fun onQuitSmallWidget(url: String?, vararg objects: Any?) {
                    super.onQuitSmallWidget(url, *objects)
                    EasyLog.DEFAULT.e(TAG,"onQuitSmallWidget")
                }

                override fun onClickStartThumb(url: String?, vararg objects: Any?) {
                    super.onClickStartThumb(url, *objects)
                    EasyLog.DEFAULT.e(TAG,"onClickStartThumb")
                }

                override fun onClickStop(url: String?, vararg objects: Any?) {
                    super.onClickStop(url, *objects)
                    EasyLog.DEFAULT.e(TAG,"onClickStop")
                    // The stop click and the seekbar click stop the countdown. Their full-screen
                    // variants only log.
                    _countDown.postValue(false)
                }

                override fun onClickStopFullscreen(url: String?, vararg objects: Any?) {
                    super.onClickStopFullscreen(url, *objects)
                    EasyLog.DEFAULT.e(TAG,"onClickStopFullscreen")
                }

                override fun onClickResume(url: String?, vararg objects: Any?) {
                    super.onClickResume(url, *objects)
                    EasyLog.DEFAULT.e(TAG,"onClickResume")
                }

                override fun onClickResumeFullscreen(url: String?, vararg objects: Any?) {
                    super.onClickResumeFullscreen(url, *objects)
                    EasyLog.DEFAULT.e(TAG,"onClickResumeFullscreen")
                }

                override fun onClickSeekbar(url: String?, vararg objects: Any?) {
                    super.onClickSeekbar(url, *objects)
                    EasyLog.DEFAULT.e(TAG,"onClickSeekbar")
                    _countDown.postValue(false)
                }

                override fun onClickSeekbarFullscreen(url: String?, vararg objects: Any?) {
                    super.onClickSeekbarFullscreen(url, *objects)
                    EasyLog.DEFAULT.e(TAG,"onClickSeekbarFullscreen")
                }

                override fun onClickBlank(url: String?, vararg objects: Any?) {
                    super.onClickBlank(url, *objects)
                    EasyLog.DEFAULT.e(TAG,"onClickBlank")
                    //点击画面全屏，点击全屏按钮就不走这里
                    checkTimeAction(1800, context) {
                        // Runs only when no tap was accepted in the last 1800 ms. The 200 ms delay
                        // is posted on a Handler tied to the calling thread's Looper, and false
                        // follows the host's startWindowFullscreen. For example, with taps 1000 ms
                        // apart the second one gets a toast.
                        Handler().postDelayed({
                            helperCallback?.startWindowFullscreen()
                            _countDown.postValue(false)
                        }, 200)
                    }
                }

                override fun onClickBlankFullscreen(url: String?, vararg objects: Any?) {
                    super.onClickBlankFullscreen(url, *objects)
                    EasyLog.DEFAULT.e(TAG,"onClickBlankFullscreen")
                    //横屏点击画面退出
                    checkTimeAction(1800, context) {
                        // Shares clickTime with onClickBlank, so leaving full screen within 1800
                        // ms of the tap that entered it is refused.
                        GSYVideoManager.backFromWindowFull(context)
                        _countDown.postValue(false)
                    }


                }

                override fun onClickStartIcon(url: String?, vararg objects: Any?) {
                    super.onClickStartIcon(url, *objects)
                    EasyLog.DEFAULT.e(TAG,"onClickStartIcon")
                }

                override fun onStartPrepared(url: String?, vararg objects: Any?) {
                    super.onStartPrepared(url, *objects)
                    EasyLog.DEFAULT.e(TAG,"onStartPrepared")
                }

                override fun onPrepared(url: String?, vararg objects: Any?) {
                    super.onPrepared(url, *objects)
                    EasyLog.DEFAULT.e(TAG,"onPrepared")
                }

                override fun onTouchScreenSeekVolume(url: String?, vararg objects: Any?) {
                    super.onTouchScreenSeekVolume(url, *objects)
                    EasyLog.DEFAULT.e(TAG,"onTouchScreenSeekVolume")
                    // A volume, position or brightness swipe in full screen returns to the normal
                    // window and stops the countdown. Outside full screen these gestures only log.
                    if (GSYVideoManager.isFullState(context)) {
                        GSYVideoManager.backFromWindowFull(context)
                        _countDown.postValue(false)
                    }
                }

                override fun onTouchScreenSeekPosition(url: String?, vararg objects: Any?) {
                    super.onTouchScreenSeekPosition(url, *objects)
                    EasyLog.DEFAULT.e(TAG,"onTouchScreenSeekPosition")
                    if (GSYVideoManager.isFullState(context)) {
                        GSYVideoManager.backFromWindowFull(context)
                        _countDown.postValue(false)
                    }
                }

                override fun onTouchScreenSeekLight(url: String?, vararg objects: Any?) {
                    super.onTouchScreenSeekLight(url, *objects)
                    EasyLog.DEFAULT.e(TAG,"onTouchScreenSeekLight")
                    if (GSYVideoManager.isFullState(context)) {
                        GSYVideoManager.backFromWindowFull(context)
                        _countDown.postValue(false)
                    }
                }

                override fun onAutoComplete(url: String?, vararg objects: Any?) {
                    super.onAutoComplete(url, *objects)
                    EasyLog.DEFAULT.e(TAG,"onAutoComplete")
                    // Acts only when offline. The lambda's true asks the host to continue through
                    // confirmDialog, and false finishes the Activity. Tapping outside the dialog
                    // or pressing Back does not close it.
                    if (!NetworkUtils.isAvailable(context)) {
                        XPopup.Builder(context)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .asCustom(
                                LandNetErrorDialog(
                                    context
                                ) {
                                    if (it) {
                                        helperCallback?.confirmDialog()
                                    } else {
                                        context.finish()
                                    }
                                }
                            ).show()
                    }
                }

                override fun onComplete(url: String?, vararg objects: Any?) {
                    super.onComplete(url, *objects)
                    EasyLog.DEFAULT.e(TAG,"onComplete")
                    // Each call builds a new dialog, the same as in onAutoComplete.
                    if (!NetworkUtils.isAvailable(context)) {
                        XPopup.Builder(context)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .asCustom(
                                LandNetErrorDialog(
                                    context
                                ) {
                                    if (it) {
                                        helperCallback?.confirmDialog()
                                    } else {
                                        context.finish()
                                    }
                                }
                            ).show()
                    }
                }

                override fun onClickStartError(url: String?, vararg objects: Any?) {
                    super.onClickStartError(url, *objects)
                    EasyLog.DEFAULT.e(TAG,"onClickStartError")
                }

                override fun onPlayError(url: String?, vararg objects: Any?) {
                    super.onPlayError(url, *objects)
                    EasyLog.DEFAULT.e(TAG,"onAutoComplete")
                    // Posted before the network check, so every play error stops the countdown
                    // whether or not a dialog appears.
                    _countDown.postValue(false)
                    if (!NetworkUtils.isAvailable(context)) {
                        XPopup.Builder(context)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .asCustom(
                                LandNetErrorDialog(
                                    context
                                ) {
                                    if (it) {
                                        helperCallback?.confirmDialog()
                                    } else {
                                        context.finish()
                                    }
                                }
                            ).show()
                    } else {
                        //横屏并且报错的时候界面返回
                        if (GSYVideoManager.isFullState(context)) {
                            // With a network there is no dialog. The error only returns from full
                            // screen when isFullState is true.
                            GSYVideoManager.backFromWindowFull(context)
                        }
                    }
                }
            })
        // The callbacks above fire only after the caller applies this builder to a player.
        return optionBuilder

    }

    /**
     * Runs action only when more than time ms have passed since the last accepted call. clickTime
     * is updated only on success, so refused taps do not extend the wait. For example, after an
     * accepted tap at 10000, a tap at 11800 gives 1800, which is not greater than 1800, so it is
     * refused, while a tap at 11801 passes. Both callers pass 1800, so the 1500 default is unused
     * here.
     */
    private fun checkTimeAction(
        time: Long = 1500,
        context: Activity,
        action: () -> Unit
    ) {
        if (System.currentTimeMillis() - clickTime > time) {
            clickTime = System.currentTimeMillis()
            action()
        } else {
            TalAccToastUtil.showToast(context, "请勿频繁操作")
        }
    }


}
