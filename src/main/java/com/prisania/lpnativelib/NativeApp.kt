/*
 * Application subclass that sets up storage, activity lifecycle tracking, video player parameters,
 * screen-size adaptation and screen-time counting when the process starts. It is also its own
 * ViewModelStoreOwner, so one app-wide EventViewModel is shared by the lifecycle callbacks and the
 * audio player hooks. The StarrySky audio player is set up on the first resumed activity: its
 * interceptor lets a track play only if it is free or the user is VIP, fetches the track URL and
 * uploads the listening time of the previous track. Analytics, user center and crash reporting
 * start only through delayInit, once the privacy flag is stored.
 */
package com.prisania.lpnativelib

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.prisania.lpnativelib.entity.AudioRecordParams
import com.prisania.lpnativelib.entity.event.ListenDoneEvent
import com.prisania.lpnativelib.entity.event.ListenPlayStart
import com.prisania.lpnativelib.helper.ActivityHelper
import com.prisania.lpnativelib.helper.GsyVideoPlayerHelper
import com.prisania.lpnativelib.helper.ScreenTimeManager
import com.prisania.lpnativelib.helper.UserInfoManager
import com.prisania.lpnativelib.ktx.getChannel
import com.prisania.lpnativelib.net.EventViewModel
import com.prisania.lpnativelib.net.NetUrl
import com.prisania.lpnativelib.sensorsdata.DPAnalyticsSensorsData
import com.prisania.lpnativelib.sensorsdata.TrackBean
import com.prisania.lpnativelib.sensorsdata.TrackEvents
import com.prisania.lpnativelib.talusercenter.TalUCApi
import com.prisania.lpnativelib.talusercenter.impl.LogoutBroadcastReceiver
import com.prisania.lpnativelib.util.EasyLog
import com.prisania.lpnativelib.util.EventBusUtils
import com.prisania.lpnativelib.util.SpUtils
import com.lxj.xpopup.util.XPopupUtils
import com.lzx.starrysky.SongInfo
import com.lzx.starrysky.StarrySky
import com.lzx.starrysky.control.OnPlayCompleteCallback
import com.lzx.starrysky.intercept.InterceptCallback
import com.lzx.starrysky.intercept.StarrySkyInterceptor
import com.lzx.starrysky.notification.NotificationConfig
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import me.jessyan.autosize.AutoSizeConfig
import org.greenrobot.eventbus.EventBus

/**
 * Global handle to the application, set at the start of onCreate; reading it before that throws
 * UninitializedPropertyAccessException.
 */
lateinit var appContext: NativeApp

/**
 * JvmName gives Java callers the name appContextOf, so the getter does not clash with the
 * property's own generated accessor.
 */
@JvmName("appContextOf")
fun getAppContext(): NativeApp = appContext

class NativeApp : Application(), ViewModelStoreOwner {

    /**
     * Lives as long as the process; because viewModelStore returns it, ViewModels obtained with
     * this owner are app-scoped and are not cleared by anything shown here.
     */
    private val mAppViewModelStore: ViewModelStore by lazy {
        ViewModelStore()
    }

    override fun onCreate() {
        super.onCreate()

        // Assigned before the other init steps so any helper that reads appContext during them
        // finds it set.
        appContext = this
        // MMKV must be initialized before any MMKV instance is used.
        MMKV.initialize(this)

        // Registered in onCreate so the callbacks see every activity, including the first one
        // launched.
        registerActivityCallbacks()

        GsyVideoPlayerHelper.initParam()


        initAutoSize()

        ScreenTimeManager.startCounting()
    }

    private fun initAutoSize() {
        // Adapts layouts to a landscape design of 812 x 375 dp, scaled by width, ignoring the
        // system font scale and using the screen size read once at startup.
        AutoSizeConfig.getInstance().also {
            it.isBaseOnWidth = true
            it.screenWidth = XPopupUtils.getScreenWidth(this)
            it.screenHeight = XPopupUtils.getScreenHeight(this)
            it.setCustomFragment(true)
            it.isExcludeFontScale = true
            it.isUseDeviceSize = true

            it.setDesignWidthInDp(812)
            it.setDesignHeightInDp(375)
        }
    }

    override val viewModelStore: ViewModelStore
        get() = mAppViewModelStore

    /**
     * Guards initStarrySky so it runs once; only the lifecycle callbacks touch it, on the main
     * thread.
     */
    private var lazyInit = false

    private fun registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                mViewModel.saveLog("${activity.javaClass.simpleName} onActivityCreated")
                EasyLog.DEFAULT.e("${activity.javaClass.simpleName} onActivityCreated")
                ActivityHelper.addActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                mViewModel.saveLog("${activity.javaClass.simpleName} onActivityStarted")
                EasyLog.DEFAULT.e("${activity.javaClass.simpleName} onActivityStarted")

            }

            override fun onActivityResumed(activity: Activity) {
                // The foreground flag is 1 after any resume and 0 after any pause; the player
                // interceptor reads it to choose between showing the VIP popup now and deferring
                // it.
                ActivityHelper.setForeground(1)
                mViewModel.saveLog("${activity.javaClass.simpleName} onActivityResumed")
                EasyLog.DEFAULT.e("${activity.javaClass.simpleName} onActivityResumed")

                // StarrySky is set up lazily on the first resumed activity
                if (!lazyInit) {
                    initStarrySky()
                    lazyInit = true
                }

                // Shows a popup deferred while the app was in the background: 1 means the
                // countdown finished, 2 means the VIP gate was hit (set in the interceptor).
                if (mViewModel.showBackgroundPopView == 1) {
                    mViewModel.showCountDownDone()
                } else if (mViewModel.showBackgroundPopView == 2) {
                    mViewModel.showVipInterceptor()
                }


            }

            override fun onActivityPaused(activity: Activity) {
                ActivityHelper.setForeground(0)

                mViewModel.saveLog("${activity.javaClass.simpleName} onActivityPaused")
                EasyLog.DEFAULT.e("${activity.javaClass.simpleName} onActivityPaused")


            }

            override fun onActivityStopped(activity: Activity) {
                mViewModel.saveLog("${activity.javaClass.simpleName} onActivityStopped")
                EasyLog.DEFAULT.e("${activity.javaClass.simpleName} onActivityStopped")


            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                mViewModel.saveLog("${activity.javaClass.simpleName} onActivitySaveInstanceState")
                EasyLog.DEFAULT.e("${activity.javaClass.simpleName} onActivitySaveInstanceState")

            }

            override fun onActivityDestroyed(activity: Activity) {
                mViewModel.saveLog("${activity.javaClass.simpleName} onActivityDestroyed")
                EasyLog.DEFAULT.e("${activity.javaClass.simpleName} onActivityDestroyed")

                // Pairs with addActivity in onActivityCreated so the helper's activity list drops
                // destroyed activities.
                ActivityHelper.removeActivity(activity)
            }

        })
    }

    private fun initStarrySky() {
        val config = NotificationConfig.create {
            targetClass { "com.prisania.lpnativelib.ui.audio.PlaceHolderActivity" }
            targetClassBundle {
                val bundle = Bundle()
                bundle.putInt("data", 999)
                bundle
            }
            pendingIntentMode { 0 }
            smallIconRes { R.drawable.ic_launcher }
        }
        // Shared by the interceptor and the completion callback: the track currently being timed
        // and the time its playback was allowed, in milliseconds.
        var lastSongInfo: SongInfo? = null
        var startTime = 0L

        StarrySky.init(this).isStartService(true) // 是否使用前台服务
            .onlyStartService(false)
            .addInterceptor(object : StarrySkyInterceptor() {
                // Runs before each track plays; the player gets the track through callback.onNext
                // only on the allowed path, so nothing is passed on when songInfo is null or the
                // VIP gate blocks it.
                override fun process(songInfo: SongInfo?, callback: InterceptCallback) {
                    songInfo?.let {
                        EventBus.getDefault().post(ListenPlayStart())

                        // A still-timed previous track is uploaded with whole elapsed seconds,
                        // e.g. 90,500 ms gives 90; a cardId of -1 in the track params falls back
                        // to the stored "cardId".
                        if (lastSongInfo != null) {
                            val duration = ((System.currentTimeMillis() - startTime) / 1000).toInt()
                            mViewModel.uploadAudioRecord(AudioRecordParams(lastSongInfo!!, duration,
                                if(mViewModel.mTrackParam.cardId == -1) SpUtils.getInt("cardId",-1) else mViewModel.mTrackParam.cardId))
                            lastSongInfo = null
                        } else {
                            // With no previous track timed, the listener is requested from the
                            // ViewModel instead.
                            mViewModel.getPlayProgressListener()
                        }

                        // An artist value of the exact string "true", or an active VIP, lets the
                        // track through.
                        if (songInfo.artist == "true" || UserInfoManager.isVipAvailable()) {
                            // songId must be numeric, since toInt throws NumberFormatException
                            // otherwise; the URL arrives asynchronously in the lambda.
                            mViewModel.getAudioUrl(songInfo.songId.toInt()) { audioUrl ->
                                //更改媒体
                                songInfo.songUrl = audioUrl
                                // Timing starts only after the resolved track is handed to the
                                // player, so the URL fetch time is not counted.
                                callback.onNext(songInfo) //回调
                                lastSongInfo = songInfo
                                startTime = System.currentTimeMillis()
                                TrackBean("audioPlayStart")
                                    .putParam("audioName", songInfo.songName)
                                    .putParam(
                                        "levelName",
                                        mViewModel.mTrackParam.levelName
                                    )
                                    .putParam(
                                        "chapterName",
                                        mViewModel.mTrackParam.chapterName
                                    )
                                    .putParam(
                                        "chapterCategory",
                                        mViewModel.mTrackParam.chapterCategory
                                    )
                                    .track()

                            }
                        } else {
                            // Blocked track: show the VIP popup now if an activity is resumed,
                            // else store 2 so onActivityResumed shows it later.
                            if (ActivityHelper.isForeground() == 1) {
                                mViewModel.showVipInterceptor()
                            } else {
                                mViewModel.showBackgroundPopView = 2
                            }

                        }
                    }
                }

                override fun getTag(): String {
                    return "updateSongInfo"
                }
            })
            .setCompleteCallback(object : OnPlayCompleteCallback {
                override fun onPlaybackCompletion(): Boolean {
                    // Only a timed track triggers the done event and an upload with the extra
                    // value 100; clearing it afterwards stops the interceptor from uploading the
                    // same track again.
                    lastSongInfo?.let {
                        EventBusUtils.postEvent(ListenDoneEvent(it))
                        mViewModel.saveLog("当前播放完成 ${lastSongInfo?.songName}")

                        mViewModel.updateStudyRefreshData()
                        val duration = ((System.currentTimeMillis() - startTime) / 1000).toInt()
                        mViewModel.uploadAudioRecord(AudioRecordParams(lastSongInfo!!, duration,
                            if(mViewModel.mTrackParam.cardId == -1) SpUtils.getInt("cardId",-1) else mViewModel.mTrackParam.cardId),100)
                        lastSongInfo = null

                    }

                    // The Boolean from checkCountdownBySong is returned to StarrySky, whether or
                    // not a track was timed.
                    return mViewModel.checkCountdownBySong()
                }
            })
            .setNotificationSwitch(true)
            .setAutoManagerFocus(true)
            .setNotificationType(2)
            .setNotificationConfig(config) // 设置常驻通知栏 bean 配置
            .apply()
    }

    /**
     * Must be called by other code after privacy consent; it does nothing while the stored flag is
     * false.
     */
    fun delayInit() {
        val isAgreePrivacy = SpUtils.getBoolean("SplashActivity-privacyTag", false)
        if (isAgreePrivacy) {
            initializeSensorsData()
            initTalUc()
            initBugly()
        }
    }

    /**
     * 初始化bugly
     */
    private fun initBugly() {
        val strategy = CrashReport.UserStrategy(this)
        strategy.appChannel = getChannel()
        // Gives a model string such as manufacturer, board and model joined by single spaces.
        strategy.deviceModel = Build.MANUFACTURER + " " + Build.BOARD + " " + Build.MODEL

        // The third argument false turns off Bugly debug mode.
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy)
    }

    private fun initializeSensorsData() {
        // getChannel() is passed in two places, next to the package name and the analytics URL.
        DPAnalyticsSensorsData.Initialize(
            packageName, getChannel(),
            NetUrl.ANALYTICS_URL, getChannel(), false
        )
        TrackEvents.setPublicProperties()
    }

    private fun initTalUc() {
        TalUCApi.getTalSdk().init(this, NetUrl.currentDebug)
        // Registers the user-center logout receiver right after the SDK is set up with the debug
        // setting.
        TalUCApi.getTalSdk().registerLogoutReceiver(LogoutBroadcastReceiver())
    }

    private fun getApplicationEventViewModel(): EventViewModel {
        val factory: ViewModelProvider.Factory =
            ViewModelProvider.AndroidViewModelFactory.getInstance(this)

        // Uses the application itself as owner, so every call returns the same EventViewModel held
        // in mAppViewModelStore.
        return ViewModelProvider(this, factory).get(EventViewModel::class.java)
    }

    /**
     * Created on first use by a callback or the player, which is after onCreate has set
     * appContext.
     */
    internal val mViewModel: EventViewModel by lazy {
        getApplicationEventViewModel()
    }

}
