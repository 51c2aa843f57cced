/*
 * A FrameLayout that runs a DLNA cast session and shows its title, play state and progress.
 * showDlnaWidget reads the local GSY player's position, pauses it and creates a DlnaManager that
 * searches for devices from that second. The widget is that manager's DlnaCallback, so connection,
 * state and progress events come back here, and most of them are posted to the view's thread. The
 * play button, seek bar and close button call back into the same DlnaFunctional. The timestamps
 * searchTime and closeTime block quick re-opens and early closes, and uiListener hears when the
 * session ends or finishes.
 */
package com.prisania.lpnativelib.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.helper.DlnaCallback
import com.prisania.lpnativelib.helper.DlnaFunctional
import com.prisania.lpnativelib.helper.DlnaManager
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ktx.scanForActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.shuyu.gsyvideoplayer.GSYVideoManager

import java.util.Objects

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DlnaWidget : FrameLayout, DlnaCallback {
    private var uiListener: DlnaWidgetCallback? = null

    private var mDlnaFunctional: DlnaFunctional? = null

    private lateinit var tvTitle: TextView

    private lateinit var btnClose: RelativeLayout

    private lateinit var ivPlay: ImageView

    private lateinit var seekBar: SeekBar

    private lateinit var tvCurrent: TextView

    private lateinit var tvTotal: TextView

    /**
     * Set true only by connectSuccess and reset by each showDlnaWidget; checkSuccess returns it.
     */
    var isSuccess = false

    /**
     * 拖动 seekbar 的时候不更新进度
     * */
    @Volatile
    private var isTouchSeekbar = false

    //总秒数
    private var totalSeconds: Long = 0

    /**
     * Stamped by showDlnaWidget; close clicks within 800 ms of it are ignored.
     */
    private var searchTime = 0L
    /**
     * Stamped by close, cancelConnect and connectFailure; showDlnaWidget returns early for 1000 ms
     * afterwards.
     */
    private var closeTime = 0L

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    private fun init() {
        addView(
            LayoutInflater.from(context)
                .inflate(R.layout.layout_dlna_details, null, false)
        )
        tvTitle = findViewById(R.id.tv_title)
        btnClose = findViewById(R.id.btn_close)
        ivPlay = findViewById(R.id.start)
        seekBar = findViewById(R.id.progress)
        tvCurrent = findViewById(R.id.current)
        tvTotal = findViewById(R.id.total)
        // Close stays disabled until connectSuccess enables it.
        btnClose.isEnabled = false
        btnClose.clickDelay(true) {
            if (System.currentTimeMillis() - searchTime < 800) return@clickDelay
            close()
        }
        ivPlay.clickDelay {
            mDlnaFunctional?.dlnaPlay()
        }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    if (totalSeconds <= 0) return
                    // Progress is treated as a percentage, e.g. 40 with totalSeconds 300 gives 40
                    // * 300 / 100 = 120, shown as 02:00.
                    val absoluteSeconds = progress * totalSeconds / 100/*计算绝对的秒数*/
                    tvCurrent.text = toTimeString(absoluteSeconds)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // While this is true, onProgressChange leaves the bar and current time alone, so
                // device updates don't fight the drag.
                isTouchSeekbar = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isTouchSeekbar = false
                // A seek is sent only once a total length is known.
                if (seekBar != null && this@DlnaWidget.totalSeconds > 0) {
                    val absoluteSeconds =
                        seekBar.progress * totalSeconds / 100/*计算绝对的秒数*/
                    mDlnaFunctional?.seekTo(absoluteSeconds)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
            }
        })
    }

    fun showDlnaWidget(
        title: String,
        url: String,
        listener: DlnaWidgetCallback,
        activity: AppCompatActivity
    ) {
        // Calls within a second of a close are dropped.
        if (System.currentTimeMillis() - closeTime < 1000) return
        searchTime = System.currentTimeMillis()
        isSuccess = false
        uiListener = listener
        tvTitle.text = title
        // Cleared so that play and seek do nothing until the coroutine creates the new manager.
        mDlnaFunctional = null
        // The cast starts where local playback is now, read before the caller releases the player.
        val progress = GSYVideoManager.instance().currentPosition / 1000
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val immersedActivity = context.scanForActivity()
            // If the activity found from the context is in full-screen state, the launch returns
            // before pausing, and mDlnaFunctional stays null.
            if (immersedActivity != null && GSYVideoManager.isFullState(
                    immersedActivity
                )
            ) return@launch
            GSYVideoManager.onPause()
            mDlnaFunctional = DlnaManager(activity, title, url).initCallback(this@DlnaWidget)
            mDlnaFunctional?.startSearchDevices(progress)
        }
    }

    fun close() {
        closeTime = System.currentTimeMillis()
        mDlnaFunctional?.dlnaStop()
        uiListener?.dlnaEnd()
    }

    fun updateVideoInfo(videoName: String, videoUrl: String) {
        // requireNonNull throws a NullPointerException while no manager exists, e.g. before the
        // coroutine has run or after the full-screen return.
        Objects.requireNonNull(mDlnaFunctional, "DlnaFunctional can't empty!")
            ?.updateVideoInfo(videoName, videoUrl)
        tvTitle.text = videoName
    }

    /**
     * Unlike connectFailure, this calls dlnaEnd directly on the caller's thread, not through post.
     */
    override fun cancelConnect() {
        closeTime = System.currentTimeMillis()
        uiListener?.dlnaEnd()
    }

    override fun connectSuccess() {
        isSuccess = true
        post {
            ivPlay.setImageResource(R.drawable.listen_pause)
            btnClose.isEnabled = true
        }
    }

    override fun connectFailure() {
        closeTime = System.currentTimeMillis()
        post {
            uiListener?.dlnaEnd()
        }
    }

    override fun dlnaDone() {
        post {
            uiListener?.dlnaDone()
            ivPlay.setImageResource(R.drawable.listen_play)
            // On finish the bar is forced to its end and the current time to the total.
            seekBar.progress = 100
            tvCurrent.text = tvTotal.text
        }
    }

    override fun dlnaState(state: Int) {
        post {
            // State 1 shows the pause icon and 2 the play icon; any other value leaves the icon as
            // it is.
            when (state) {
                1 -> ivPlay.setImageResource(R.drawable.listen_pause)
                2 -> ivPlay.setImageResource(R.drawable.listen_play)
            }
        }
    }

    override fun onProgressChange(progress: Int, currentText: String, totalText: String) {
        post {
            // Parsed on every update, e.g. "01:02:03" gives 3723 seconds, shown as "02:03" because
            // toTimeString drops hours.
            totalSeconds = stringToTime(totalText)
            tvTotal.text = toTimeString(totalSeconds)
            if (!isTouchSeekbar) {
                // Expects three colon-separated parts and shows only the minute and second.
                val list = currentText.split(":")
                tvCurrent.text = list[1] + ":" + list[2]
                seekBar.progress = progress
            }
        }
    }

    /**
     * 时分秒转换为秒
     * */
    private fun stringToTime(time: String): Long {
        try {
            // Empty text, or text whose fields are missing or not numeric, lands in the catch and
            // yields 0.
            if (time.isEmpty()) return 0
            val list = time.split(":")
            return list[0].toInt() * 3600L + list[1].toInt() * 60L + list[2].toInt()
        } catch (ignored: Exception) {
        }
        return 0
    }

    /**
     * 秒转换为分秒
     */
    private fun toTimeString(time: Long): String {
        // Hours are discarded: 3723 gives minute 2 and second 3, so "02:03".
        val second = time % 60
        val minute = time / 60 % 60
        return String.format("%02d:%02d", minute, second)
    }

    fun checkSuccess(): Boolean {
        return isSuccess
    }

    /**
     * dlnaDone is posted when playback finishes; dlnaEnd comes from close, cancelConnect and
     * connectFailure.
     */
    interface DlnaWidgetCallback {
        fun dlnaDone()
        fun dlnaEnd()
    }

}
