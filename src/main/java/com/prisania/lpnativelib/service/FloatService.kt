/*
 * Keeps a floating mini-player attached to whichever activity is in the foreground, showing the
 * current song's name and cover and a play/pause control. Start intents carry the song, an audio
 * list and a "data" flag, and a true flag registers the service for activity lifecycle callbacks.
 * onActivityStarted then builds and attaches the view after a 250 ms delay, and onActivityStopped
 * detaches it. StarrySky playback state drives the shared floatAnimationStart flag, which picks
 * the control icon and decides whether the cover keeps rotating. A ListenViewDismiss event, or
 * starting ListenAudioActivity, removes the view and unregisters the lifecycle callbacks and the
 * EventBus subscription.
 */
package com.prisania.lpnativelib.service

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseFrameActivity
import com.prisania.lpnativelib.base.BaseViewModel
import com.prisania.lpnativelib.entity.AudioDataImp
import com.prisania.lpnativelib.entity.event.ListenPlayStart
import com.prisania.lpnativelib.entity.event.ListenViewDismiss
import com.prisania.lpnativelib.helper.ActivityHelper
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ktx.dp2px
import com.prisania.lpnativelib.ktx.load
import com.prisania.lpnativelib.net.EventViewModel
import com.prisania.lpnativelib.ui.store.AddAddressActivity
import com.prisania.lpnativelib.ui.store.MaterialDetailsActivity
import com.prisania.lpnativelib.ui.store.PaymentActivity
import com.prisania.lpnativelib.ui.store.SelectAddressActivity
import com.prisania.lpnativelib.ui.store.StoreActivity
import com.prisania.lpnativelib.ui.video.WatchVideoActivity
import com.prisania.lpnativelib.util.EasyLog
import com.lzx.starrysky.SongInfo
import com.lzx.starrysky.StarrySky
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.zj.easyfloat.floatingview.EnFloatingView
import com.zj.easyfloat.floatingview.FloatingMagnetView
import com.zj.easyfloat.floatingview.FloatingView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("PrivatePropertyName")
class FloatService : Service(), Application.ActivityLifecycleCallbacks {
    override fun onBind(intent: Intent?): IBinder? = null
    /**
     * The single cover-rotation animator: floatAnimation() reuses it and cleanAnimation() clears
     * it.
     */
    internal var floatAnimation: ObjectAnimator? = null
    /**
     * True while the playback stage is PLAYING or BUFFERING, or after the control is tapped to
     * resume; the animator's end listener reads it to decide whether to loop.
     */
    internal var floatAnimationStart = false
    /**
     * Set again on every start command, and a start without the "data" extra turns it back to
     * false.
     */
    private var showFloat = false
    /**
     * Filled from the start intent, by onSwitch, or lazily in mListener; mListener checks
     * isInitialized before reading it.
     */
    internal lateinit var songInfo: SongInfo
    /**
     * Replaced as a whole by each start that carries "data_more_2"; starts without that extra keep
     * the old contents.
     */
    private val mAudioList = mutableListOf<AudioDataImp>()

    // Activities on which the floating player is not shown
    private val blackList: MutableList<Class<out BaseFrameActivity<out ViewBinding, out BaseViewModel>>> by lazy {
        // isActivityInValid compares the exact runtime class, so subclasses of these activities
        // are not matched.
        mutableListOf(
            WatchVideoActivity::class.java,
            StoreActivity::class.java, PaymentActivity::class.java,
            MaterialDetailsActivity::class.java,
            SelectAddressActivity::class.java, AddAddressActivity::class.java
        )
    }

    override fun onCreate() {
        super.onCreate()
        // When ActivityHelper reports closed, nothing is subscribed, so neither events nor
        // playback state reach this service.
        if (ActivityHelper.isClosed()) return
        // EventBus rejects a second register of the same subscriber, so any earlier registration
        // is dropped first.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)
        // Dismiss requests arrive both through this LiveData and through the EventBus subscriber;
        // both paths end in onDismiss.
        EventViewModel.globalEventViewModel.observeFloatViewDismiss().observeForever { onDismiss(it) }
        // For example, BUFFERING sets the flag true, so a running rotation restarts when it ends;
        // IDLE also stops the rotation and shows the pause drawable.
        StarrySky.with().playbackState().observeForever { playbackStage ->
            floatAnimationStart = playbackStage.stage == "PLAYING" || playbackStage.stage == "BUFFERING"
            if (playbackStage.stage == "IDLE") {
                cleanAnimation()
                FloatingView.get().getView()?.let {
                    it.findViewById<ImageView>(R.id.iv_control)?.setImageResource(R.drawable.audio_float_pause)
                }
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId)
        // Each extra is optional: a missing list or song keeps the previous value, but a missing
        // "data" flag reads as false.
        intent?.getParcelableArrayListExtra<AudioDataImp>("data_more_2")?.let {
            mAudioList.clear()
            mAudioList.addAll(it)
        }
        intent?.getParcelableExtra<SongInfo>("data_more_1")?.let { songInfo = it }
        showFloat = intent?.getBooleanExtra("data", false) ?: false
        // Unregistering first keeps a repeated start from adding the callbacks twice.
        if (showFloat) {
            application.unregisterActivityLifecycleCallbacks(this)
            application.registerActivityLifecycleCallbacks(this)
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        application.unregisterActivityLifecycleCallbacks(this)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Listeners are removed before cancel because cancel fires onAnimationEnd, which would
     * otherwise restart the loop or change the icon.
     */
    internal fun cleanAnimation() {
        floatAnimation?.removeAllListeners()
        floatAnimation?.cancel()
        floatAnimation = null
    }

    /**
     * Runs one 15-second linear 0→360° rotation of view. When it ends, the listener calls this
     * method again while floatAnimationStart is true, giving a continuous spin; otherwise icon
     * gets the pause drawable.
     */
    internal fun floatAnimation(view: ImageView, icon: ImageView) {
        // The existing animator is reused: old listeners go first so the cancel does not recurse,
        // then a fresh listener is attached and the rotation restarts from 0°.
        if (floatAnimation != null) {
            floatAnimation?.removeAllListeners()
            floatAnimation?.cancel()
            floatAnimation?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    if (floatAnimationStart) floatAnimation(view, icon)
                    else icon.setImageResource(R.drawable.audio_float_pause)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            floatAnimation?.start()
        } else {
            floatAnimation = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f)
            floatAnimation?.interpolator = LinearInterpolator()
            floatAnimation?.duration = 15000
            floatAnimation?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    if (floatAnimationStart) floatAnimation(view, icon)
                    else icon.setImageResource(R.drawable.audio_float_pause)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            floatAnimation?.start()
        }
    }

    /**
     * Wraps the view in the bottom-end corner, lifted 36 dp above the bottom edge.
     */
    private fun getFloatingLayoutParams(activity: Activity): FrameLayout.LayoutParams {
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.END or Gravity.BOTTOM
        params.bottomMargin = dp2px(activity, 36f)
        return params
    }

    private fun isActivityInValid(activity: Activity): Boolean {
        return blackList.contains(activity::class.java)
    }

    /**
     * The view is removed and detached from this activity at once, and the rest runs 250 ms later
     * through the Handler on the calling thread's looper.
     */
    private fun initShow(activity: Activity) {
        FloatingView.get().remove().detach(activity)
        // Attach the floating view once the new activity is ready
        Handler().postDelayed({
            // A new EnFloatingView is built when none exists or when the current one belongs to
            // another activity's context, so the view always uses this activity as its context.
            if (FloatingView.get().getView() == null) {
                FloatingView.get()
                    .customView(EnFloatingView(activity, mLayout))
            } else {
                if (FloatingView.get().getView()?.context != activity) {
                    FloatingView.get().customView(EnFloatingView(activity, mLayout))
                }
            }
            val view = FloatingView.get()
            // The display comes from the activity on API 30+ and from WindowManager before that;
            // its rotation only feeds the two log lines below.
            val rotation = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.display
            } else {
                ContextCompat.getSystemService(activity, WindowManager::class.java)
                    ?.defaultDisplay
            })?.rotation
            EventViewModel.globalEventViewModel.saveLog("当前横屏正向 ${rotation == 90} $rotation")
            EasyLog.DEFAULT.e("当前横屏正向 ${rotation == 90}")
            view.layoutParams(getFloatingLayoutParams(activity)).attach(activity)
            view.dragEnable(false)
            // The view's content is bound only after it is attached, so mListener finds its child
            // views in the attached layout.
            view.getView()?.apply { mListener.invoke(this) }
        }, 250)
    }

    private val mLayout = R.layout.layout_float

    private val mListener: (View) -> Unit by lazy {
        {
            // The activity may be destroyed during the 250 ms delay; binding is then skipped.
            if (!(it.context as Activity).isDestroyed) {
                val name = it.findViewById<TextView>(R.id.tv_name)
                // Without a song from the intent or from onSwitch, the player's current play-list
                // entry is used.
                if (!this::songInfo.isInitialized) songInfo =
                    StarrySky.with().playList[StarrySky.with().getCurrentIndex()]
                name.text = songInfo.songName
                name.clickDelay {
                    EventViewModel.globalEventViewModel.fetchAudioInfo()
                }
                val coverIcon = it.findViewById<ImageView>(R.id.iv_cover)
                coverIcon.load(songInfo.songCover)
                val controlIcon = it.findViewById<ImageView>(R.id.iv_control)
                // The play drawable shows while floatAnimationStart is true and the pause drawable
                // otherwise, matching the IDLE handling in onCreate.
                controlIcon.setImageResource(
                    if (floatAnimationStart) {
                        R.drawable.audio_float_play
                    } else {
                        R.drawable.audio_float_pause
                    }
                )
                // The flag is set before cancel or start, so the animator's end listener sees the
                // new state: after a pause it keeps the pause icon, and after a resume it loops.
                controlIcon.clickDelay {
                    if (floatAnimationStart) {
                        controlIcon.setImageResource(R.drawable.audio_float_pause)
                        StarrySky.with().pauseMusic()
                        floatAnimationStart = false
                        floatAnimation?.cancel()
                    } else {
                        controlIcon.setImageResource(R.drawable.audio_float_play)
                        StarrySky.with().restoreMusic()
                        floatAnimationStart = true
                        floatAnimation?.start()
                    }
                }
                // Drops any animator tied to a previous activity's cover before rotation starts on
                // this view's cover.
                cleanAnimation()
                if (floatAnimationStart) floatAnimation(
                    coverIcon,
                    controlIcon
                )
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        // Matched by simple class name; entering this screen removes the mini-player entirely
        // rather than hiding it.
        if (activity::class.java.simpleName == "ListenAudioActivity") {
            dismiss(activity)
            return
        }
        // Blacklisted activities get no view while showFloat is true, and WatchVideoActivity also
        // pauses playback. With showFloat false, even blacklisted activities reach initShow.
        if (isActivityInValid(activity) && showFloat) {
            if (activity is WatchVideoActivity) {
                StarrySky.with().pauseMusic()
                floatAnimationStart = false
            }
        } else {
            initShow(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        // Only non-blacklisted activities are detached, matching the activities that
        // onActivityStarted attaches to.
        if (!isActivityInValid(activity)) FloatingView.get().detach(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * On a track change, songInfo is refreshed but only the cover image is reloaded; the name text
     * keeps its old value until the view is bound again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitch(event: ListenPlayStart) {
        StarrySky.with().getNowPlayingSongInfo()?.let {
            songInfo = it
            if (showFloat) {
                FloatingView.get().getView()?.findViewById<ImageView>(R.id.iv_cover)
                    ?.load(songInfo.songCover)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDismiss(event: ListenViewDismiss) {
        // The current activity's view is removed, then StarrySky's current index is reset.
        dismiss(ActivityHelper.getCurrentActivity())
        StarrySky.with().restCurrentIndex()
    }

    /**
     * Detaches the view and unregisters both the callbacks and EventBus, but the service keeps
     * running and showFloat keeps its value.
     */
    private fun dismiss(activity: Activity) {
        FloatingView.get().remove().detach(activity)
        activity.application.unregisterActivityLifecycleCallbacks(this)
        EventBus.getDefault().unregister(this)
    }
}
