/*
 * Enforces a daily screen-time limit, with its counters kept in SpUtils storage. setScreenTime
 * stores the limit and zeroes the counter, and startCounting loads the saved state and asks the
 * global EventViewModel to start. Each incrementAndGet call then advances the stored counter by
 * one. When the counter reaches the limit, incrementAndGet adds the limit to the day's used total
 * and shows a blocking ScreenTimeLimitDialog over the current activity, pausing video and music
 * first. Further calls are ignored until restartCounting clears the lock; cancelCounting removes
 * the stored limit.
 */
package com.prisania.lpnativelib.helper

import android.os.Handler
import android.os.Looper
import com.prisania.lpnativelib.base.BaseFrameActivity
import com.prisania.lpnativelib.net.EventViewModel
import com.prisania.lpnativelib.ui.SplashActivity
import com.prisania.lpnativelib.ui.dialog.ScreenTimeLimitDialog
import com.prisania.lpnativelib.ui.video.WatchVideoActivity
import com.prisania.lpnativelib.util.EasyLog
import com.prisania.lpnativelib.util.SpUtils
import com.prisania.lpnativelib.util.XPopupCallbackImpl
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lzx.starrysky.StarrySky
import com.shuyu.gsyvideoplayer.GSYVideoManager
import java.util.Calendar

object ScreenTimeManager {
    private const val KeyEnable = "ScreenTimeManager-available"
    private const val KEY_S = "ScreenTimeManager—seconds"
    private const val Key_D_used = "ScreenTimeManagerTodayUsed"
    private const val KEY_D = "ScreenTimeManager-day"
    /**
     * Limit compared against foregroundTime; -1 means no limit is loaded, and startCounting
     * reloads it from KeyEnable only while it is -1.
     */
    private var screenTime = -1L
    private var foregroundTime = 0L
    /**
     * Set when the dialog is shown; while it is true, incrementAndGet does nothing until
     * restartCounting clears it.
     */
    private var showScreenLock = false
    /**
     * Records whether video was playing when the dialog opened, so the dismiss callback knows
     * whether to resume it.
     */
    private var videoIsPlay = false
    private var todayUserTime = 0L

    val usedForegroundTime: Long
        get() = foregroundTime

    val currentScreenTime: Long
        get() = screenTime

    /**
     * The local date as year * 1000 + day of year.
     */
    private fun today(): Int = Calendar.getInstance().run { get(Calendar.YEAR) * 1000 + get(Calendar.DAY_OF_YEAR) }

    fun incrementAndGet() {
        if (showScreenLock) return
        EasyLog.DEFAULT.e("incrementAndGet 开始计时 $foregroundTime $screenTime")
        // The incremented value is written first and read back below, so storage holds the count.
        // On a day change the old value plus one stays stored while the in-memory count becomes 0,
        // and the next call writes 1.
        SpUtils.put(KEY_S, foregroundTime + 1)
        // A day change is detected by comparing the stored day. The -1 default forces a reset on
        // first run.
        if (SpUtils.getInt(KEY_D, -1) != today()) {
            foregroundTime = 0
            SpUtils.put(Key_D_used, 0L)
            SpUtils.put(KEY_D, today())
        } else
            foregroundTime = SpUtils.getLong(KEY_S)

        // Example: a limit of 1800 with 1800 already used today gives todayUserTime 3600, and the
        // dialog receives 3600 / 60 = 60.
        if (foregroundTime >= screenTime) {
            showScreenLock = true
            todayUserTime = screenTime + SpUtils.getLong(Key_D_used)
            SpUtils.put(Key_D_used, todayUserTime)
            showScreenLockDialog()
        }
    }

    private fun showScreenLockDialog() {
        // With no open activity the dialog is skipped and not retried.
        if (ActivityHelper.isClosed()) {
            EasyLog.DEFAULT.e("ActivityHelper isEmpty")
            return
        }
        // While the splash screen is in front, the check repeats every 1000 ms until another
        // activity is current.
        if (ActivityHelper.getCurrentActivity() is SplashActivity) {
            EasyLog.DEFAULT.e("SplashActivity pause")
            Handler(Looper.getMainLooper()).postDelayed({
                showScreenLockDialog()
            }, 1000)
        } else {
            ActivityHelper.getCurrentActivity().runOnUiThread {
                // Video is paused only on WatchVideoActivity, but music is paused wherever it is
                // playing.
                if (ActivityHelper.getCurrentActivity() is WatchVideoActivity && GSYVideoManager.instance().isPlaying) {
                    GSYVideoManager.onPause()
                    videoIsPlay = true
                } else
                    videoIsPlay = false

                if (StarrySky.with().isPlaying)
                    StarrySky.with().pauseMusic()
            }

            ActivityHelper.getCurrentActivity().runOnUiThread {
                // The popup cannot be closed by back press or outside touch, so only the dialog's
                // own action dismisses it.
                XPopup.Builder(ActivityHelper.getCurrentActivity())
                    .isViewMode(false)
                    .hasShadowBg(true)
                    .hasStatusBar(false)
                    .hasNavigationBar(false)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .setPopupCallback(object : XPopupCallbackImpl() {
                        override fun onDismiss(popupView: BasePopupView?) {
                            super.onDismiss(popupView)
                            // After dismissal, a current BaseFrameActivity hides the system UI
                            // again, and video resumes only if it was paused above.
                            if (!ActivityHelper.isClosed()) {
                                (ActivityHelper.getCurrentActivity() as? BaseFrameActivity<*, *>)?.hideSystemUI()
                            }
                            if (videoIsPlay)
                                GSYVideoManager.onResume()
                        }
                    })
                    .asCustom(
                        ScreenTimeLimitDialog(
                            ActivityHelper.getCurrentActivity(),
                            (todayUserTime / 60).toInt()
                        )
                    ).show()

            }
            EasyLog.DEFAULT.e("ScreenTimeLimitDialog show")
        }
    }

    fun setScreenTime(time: Long) {
        // The limit is stored under KeyEnable, and startCounting treats the presence of that key
        // as enabled. The counter is zeroed so the new limit starts fresh.
        SpUtils.put(KeyEnable, time)
        screenTime = time
        SpUtils.put(KEY_S, 0L)
        startCounting()
    }

    fun startCounting() {
        // The -1 default marks that no limit is stored, and in that case nothing starts.
        if (SpUtils.getLong(KeyEnable, -1L) != -1L) {
            if (screenTime == -1L)
                screenTime = SpUtils.getLong(KeyEnable)
            foregroundTime = SpUtils.getLong(KEY_S)
            // Same day-change reset as in incrementAndGet, so a limit set on an earlier day starts
            // again from 0.
            if (SpUtils.getInt(KEY_D, -1) != today()) {
                foregroundTime = 0
                SpUtils.put(Key_D_used, 0L)
                SpUtils.put(KEY_D, today())
            }
            EventViewModel.globalEventViewModel.screenTime()
            EasyLog.DEFAULT.e("启动成功")
        }
    }

    fun restartCounting() {
        // Clearing the lock lets incrementAndGet count again, and the counter restarts at 0, while
        // the day's used total is kept.
        showScreenLock = false
        SpUtils.put(KEY_S, 0L)
        startCounting()
    }

    fun cancelCounting() {
        // Resetting to -1 lets a later startCounting reload the limit from storage.
        screenTime = -1L
        SpUtils.removeKey(KeyEnable)
        EventViewModel.globalEventViewModel.cancelScreenTime()
    }

}
