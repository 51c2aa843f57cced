/*
 * Acts as an app-wide hub, shared through one lazily created instance, for playback state, payment
 * results, timers and tracking. StarrySky progress callbacks feed progressValue and the song-count
 * countdown. setPlayTimer, checkCountdownBySong and countDownDone share countdownSong,
 * countdownTimer and showBackgroundPopView to decide when and where the countdown-done dialog
 * appears. Payment and refresh signals are posted into LiveData holders that screens observe
 * through the matching accessors. mTrackParam must be set before tracking or uploads run, because
 * every analytics event and uploaded record reads its fields.
 */
package com.prisania.lpnativelib.net

import android.content.Intent
import android.media.SoundPool
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.appContext
import com.prisania.lpnativelib.base.BaseViewModel
import com.prisania.lpnativelib.entity.AudioDataImp
import com.prisania.lpnativelib.entity.AudioRecordParams
import com.prisania.lpnativelib.entity.CurrentTimer
import com.prisania.lpnativelib.entity.FSongTimer
import com.prisania.lpnativelib.entity.FifteenthTimer
import com.prisania.lpnativelib.entity.FortyFifthTimer
import com.prisania.lpnativelib.entity.LogoutEventData
import com.prisania.lpnativelib.entity.MediaTrackParam
import com.prisania.lpnativelib.entity.NoneTimer
import com.prisania.lpnativelib.entity.OneHourTimer
import com.prisania.lpnativelib.entity.TSongTimer
import com.prisania.lpnativelib.entity.ThirtiethTimer
import com.prisania.lpnativelib.entity.event.ListenCountDownDone
import com.prisania.lpnativelib.entity.event.ListenViewDismiss
import com.prisania.lpnativelib.entity.event.WechatMaterialPayAfter
import com.prisania.lpnativelib.entity.event.WechatVirtualPayAfter
import com.prisania.lpnativelib.helper.ActivityHelper
import com.prisania.lpnativelib.helper.OnceLiveData
import com.prisania.lpnativelib.helper.SpHelper
import com.prisania.lpnativelib.helper.UserInfoManager
import com.prisania.lpnativelib.sensorsdata.TrackBean
import com.prisania.lpnativelib.ui.audio.ListenAudioActivity
import com.prisania.lpnativelib.ui.dialog.BuyVipDialog
import com.prisania.lpnativelib.ui.dialog.ListenTipDialog
import com.prisania.lpnativelib.ui.store.StoreActivity
import com.prisania.lpnativelib.ui.video.WatchVideoActivity
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lzx.starrysky.OnPlayProgressListener
import com.lzx.starrysky.StarrySky
import com.lzx.starrysky.service.OnStopByTimedOffCallback
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tal.user.fusion.util.TalAccToastUtil
import com.prisania.lpnativelib.helper.ScreenTimeManager
import com.prisania.lpnativelib.util.SpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.io.File
import java.io.FileWriter
import java.util.ArrayList

class EventViewModel : BaseViewModel() {
    companion object {
        /**
         * Created on first access from a ViewModelProvider keyed on appContext, so the application
         * object must implement ViewModelStoreOwner or the cast throws. Every later call returns
         * the same instance.
         */
        private val mViewModel: EventViewModel
                by lazy { ViewModelProvider(appContext as ViewModelStoreOwner)[EventViewModel::class.java] }

        fun getGlobalEventViewModel(): EventViewModel {
            return mViewModel
        }

        /**
         * Returns the same instance as getGlobalEventViewModel; the JvmName gives Java callers a
         * getter named globalEventViewModel.
         */
        @get:JvmName("globalEventViewModel")
        val globalEventViewModel: EventViewModel
            get() = mViewModel
    }

    private var screenTimeJob: Job? = null
    fun cancelScreenTime() {
        screenTimeJob?.cancel()
    }

    /**
     * Cancelling the previous job first keeps at most one counting loop alive. After an initial
     * one-second wait, each one-second tick increments ScreenTimeManager only while
     * ActivityHelper.isForeground() returns 1. The loop ends only through cancelScreenTime or when
     * viewModelScope is cleared.
     */
    fun screenTime() {
        screenTimeJob?.cancel()
        screenTimeJob = viewModelScope.launch(Dispatchers.Default) {
            delay(1000)
            while (true) {
                if (ActivityHelper.isForeground() == 1) {
                    ScreenTimeManager.incrementAndGet()
                }
                delay(1000)
            }
        }
    }

    /**
     * Hands the callback the play_url of the first entry in play_urls. A failed request, or a
     * response whose successData is null, shows a toast with the message instead, and the callback
     * is not invoked.
     */
    fun getAudioUrl(id: Int, callback: (String) -> Unit) {
        viewModelScope.launch {
            flowRequest {
                emit(service.fetchAudioUrl(hashMapOf("audio_id" to id)))
            }.catch {
                TalAccToastUtil.showToast(appContext, it.message)
            }.collect {
                it.successData?.let { data ->
                    callback.invoke(data.play_urls.first().play_url)
                } ?: TalAccToastUtil.showToast(appContext, it.message)
            }
        }
    }

    /**
     * Latest (position, duration) pair from the progress listener; uploadAudioRecord reads its
     * first value as the play position.
     */
    private var progressValue = Pair(0L, 0L)
    fun getPlayProgressListener() {
        StarrySky.with()
            .setOnPlayProgressListener(object : OnPlayProgressListener {
                // These fields live in the listener object, so each call to
                // getPlayProgressListener starts with fresh state.
                var trackEnable = false
                var lastDuration = -1L
                var intervalSpace = 1L..10L
                override fun onPlayProgress(currPos: Long, duration: Long) {
                    progressValue = Pair(currPos, duration)
                    // A change in duration counts as a new track: the window is recomputed and
                    // tracking is armed again. For example, a duration of 200000 gives a window of
                    // 180000..190000.
                    if (lastDuration != duration) {
                        lastDuration = duration
                        intervalSpace = (duration * 0.90f).toLong()..(duration * 0.95f).toLong()
                        trackEnable = true
                    }
                    if (currPos in intervalSpace) {
                        if (trackEnable) {
                            TrackBean("audioPlayComplete").putParam(
                                "audioName",
                                StarrySky.with().getNowPlayingSongInfo()?.songName ?: ""
                            )
                                .putParam("levelName", mTrackParam.levelName)
                                .putParam("chapterName", mTrackParam.chapterName)
                                .putParam("chapterCategory", mTrackParam.chapterCategory)
                                .track()
                        }
                        // Takes one song off the song countdown while the position is inside the
                        // window. The enable flag stops repeated callbacks in the same window from
                        // counting again, until checkCountdownBySong or setPlayTimer re-arms it.
                        if (currentSongCountdownEnable && countdownSong != -1) {
                            currentSongCountdownEnable = false
                            countdownSong--
                        }
                    }
                }
            })
    }

    /**
     * Shared context for analytics events and uploaded records; it defaults to empty strings until
     * a caller assigns it.
     */
    var mTrackParam: MediaTrackParam = MediaTrackParam("", "", "")

    /**
     * 上传音频记录
     */
    fun uploadAudioRecord(params: AudioRecordParams, progress: Int = 1) {
        // Record fields are sent as one map. content holds a JSON string built from the song, the
        // card and mTrackParam.
        val map = HashMap<String, Any>()
        map["content_id"] = params.data.songId.toInt()
        map["content"] = Gson().toJson(
            hashMapOf(
                "title" to params.data.songName,
                "id" to params.data.songId.toInt(),
                "cardId" to params.cardId,
                "levelName" to mTrackParam.levelName,
                "chapterCategory" to mTrackParam.chapterCategory,
                "chapterName" to mTrackParam.chapterName
            )
        )
        map["category_id"] = 2
        map["app_id"] = 1005166
        map["proportion"] = progress
        // Integer division by 1000, so a stored position of 12345 is sent as 12.
        map["play_place"] = (progressValue.first / 1000)
        map["extra"] = params.cardId.toString()
        map["uid"] = UserInfoManager.getUid()
        map["score"] = 1
        map["is_init"] = 1
        map["event_id"] = 2
        map["cost_time"] = params.costTime
        // The request runs on Dispatchers.Default. Its result and any error are ignored, so a
        // failed upload leaves no trace.
        viewModelScope.launch(Dispatchers.Default) {
            flowRequest {
                emit(service.uploadMediaRecord(map))
            }.catch {

            }.collect {

            }
        }
    }

    /**
     * Lets countdownSong be decremented only once per completion window; it is reset to true when
     * a new song countdown starts or a song is checked.
     */
    private var currentSongCountdownEnable = true
    var playCountDown = NoneTimer().type//当前播放倒计时
        private set
    /**
     * -1 means no time-based countdown is active. Otherwise the field holds the selected timer's
     * type value.
     */
    private var countdownTimer = -1
    /**
     * -1 means no song-based countdown is active. Otherwise it starts at the selected type value
     * and drops by one per completion window; checkCountdownBySong treats 0 as done.
     */
    private var countdownSong = -1
    fun setPlayTimer(value: Int) {
        // The selection is tracked before the equality check, so picking the current timer again
        // is still reported.
        trackPlayTimer(value)
        if (playCountDown == value) {
            //相同类型，不再重置定时器
            return
        }
        // Both counters are cleared so only the mode chosen below stays active.
        countdownSong = -1
        countdownTimer = -1
        playCountDown = value
        if (value == CurrentTimer().type || value == TSongTimer().type
            || value == FSongTimer().type
        ) {
            countdownSong = value
        } else if (value == FifteenthTimer().type || value == ThirtiethTimer().type
            || value == FortyFifthTimer().type || value == OneHourTimer().type
        ) {
            countdownTimer = value
        }
        // A zero-delay timed stop is issued on every change, before any new time-based stop is
        // armed.
        StarrySky.with().stopByTimedOff(0, true, false)
        if (countdownSong != -1) {
            currentSongCountdownEnable = true
        } else if (countdownTimer != -1) {
            // The type value is treated as minutes: a value v becomes v*60*1000 ms, so 30 gives
            // 1800000.
            StarrySky.with().stopByTimedOff(
                countdownTimer.times(60).times(1000).toLong(),
                true,
                false,
                object : OnStopByTimedOffCallback {
                    // Does nothing when ActivityHelper reports the activities closed. Otherwise it
                    // goes through countDownDone, which picks between showing the dialog and
                    // deferring it.
                    override fun onTimeIsUp() {
                        if (!ActivityHelper.isClosed()) {
                            countDownDone()
                        }
                    }
                })
        }
    }

    /**
     * Returns true once the song countdown has reached 0, raising the done notice if the
     * activities are still open. Any other value re-arms per-song counting and returns false, so
     * the caller keeps playing.
     */
    fun checkCountdownBySong(): Boolean {
        if (countdownSong == 0) {
            if (!ActivityHelper.isClosed()) {
                countDownDone()
            }
            return true
        }
        currentSongCountdownEnable = true
        return false
    }

    /**
     * In the foreground the dialog is shown now. Otherwise showBackgroundPopView is set to 1 to
     * mark it pending, and showCountDownDone clears the mark when it runs.
     */
    private fun countDownDone() {
        if (ActivityHelper.isForeground() == 1) {
            showCountDownDone()
        } else {
            showBackgroundPopView = 1
        }
    }

    fun showCountDownDone() {
        showBackgroundPopView = -1
        // The listen screen gets an EventBus notice before the dialog is built.
        if (ActivityHelper.getCurrentActivity() is ListenAudioActivity) {
            EventBus.getDefault().post(ListenCountDownDone())
        }
        // A destroyed current activity cannot host the popup, so the attempt is retried after 500
        // ms through countDownDone, which checks the foreground state again.
        if (ActivityHelper.getCurrentActivity().isDestroyed) {
            viewModelScope.launch {
                delay(500)
                countDownDone()
            }
            return
        }
        // The blocking dialog cannot be dismissed by back press or outside touch. Its callback
        // resets the timer to NoneTimer, so a new countdown needs a fresh selection.
        XPopup.Builder(ActivityHelper.getCurrentActivity())
            .isViewMode(true)
            .hasShadowBg(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .asCustom(
                ListenTipDialog(ActivityHelper.getCurrentActivity())
                    .initParam(false, getCountdownInfo(),
                        { setPlayTimer(NoneTimer().type) })
            ).show()
    }

    /**
     * Read elsewhere to learn whether a countdown dialog is waiting; both dialog methods reset it
     * to -1 when they run.
     */
    var showBackgroundPopView = -1 // -1:默认 1:显示
    fun showVipInterceptor() {
        showBackgroundPopView = -1
        // Shows a non-dismissable purchase dialog. Its action plays the click sound, marks the
        // store's source page as 2 and opens StoreActivity from the current activity.
        XPopup.Builder(ActivityHelper.getCurrentActivity())
            .isViewMode(true)
            .hasShadowBg(true)
            .hasNavigationBar(false)
            .hasStatusBar(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(
                BuyVipDialog(ActivityHelper.getCurrentActivity(), {
                    openBtnSound()
                    StoreActivity.setFromPage(2)
                    ActivityHelper.getCurrentActivity().startActivity(
                        Intent(
                            ActivityHelper.getCurrentActivity(),
                            StoreActivity::class.java
                        )
                    )
                })
            ).show()
    }

    /**
     * Maps the active timer type to its display label; an unknown type gives an empty string.
     */
    private fun getCountdownInfo(): String {
        return when (playCountDown) {
            CurrentTimer().type -> "1首"
            TSongTimer().type -> "2首"
            FSongTimer().type -> "5首"
            FifteenthTimer().type -> "15分钟"
            ThirtiethTimer().type -> "30分钟"
            FortyFifthTimer().type -> "45分钟"
            OneHourTimer().type -> "60分钟"
            else -> ""
        }
    }

    /**
     * Sends one audioPlayTimerSet event per call. Type 0 sends both choice fields empty.
     * Song-count types fill quitSelections and all other types fill quitTime, each using the label
     * for that type.
     */
    private fun trackPlayTimer(type: Int) {
        if (type == 0) {
            TrackBean("audioPlayTimerSet")
                .putParam(
                    "audioName", StarrySky.with().getNowPlayingSongInfo()?.songName ?: ""
                )
                .putParam("levelName", mTrackParam.levelName)
                .putParam(
                    "chapterName",
                    mTrackParam.chapterName
                )
                .putParam(
                    "chapterCategory",
                    mTrackParam.chapterCategory
                )
                .putParam("quitTime", "")
                .putParam(
                    "quitSelections",
                    ""
                ).track()
        } else {
            if (type in arrayOf(
                    CurrentTimer().type,
                    TSongTimer().type,
                    FSongTimer().type
                )
            ) {
                TrackBean("audioPlayTimerSet")
                    .putParam(
                        "audioName", StarrySky.with().getNowPlayingSongInfo()?.songName ?: ""
                    )
                    .putParam("levelName", mTrackParam.levelName)
                    .putParam(
                        "chapterName",
                        mTrackParam.chapterName
                    )
                    .putParam(
                        "chapterCategory",
                        mTrackParam.chapterCategory
                    )
                    .putParam("quitTime", "")
                    .putParam(
                        "quitSelections",
                        getCountdownInfo(type)
                    ).track()
            } else {
                TrackBean("audioPlayTimerSet")
                    .putParam(
                        "audioName", StarrySky.with().getNowPlayingSongInfo()?.songName ?: ""
                    )
                    .putParam("levelName", mTrackParam.levelName)
                    .putParam(
                        "chapterName",
                        mTrackParam.chapterName
                    )
                    .putParam(
                        "chapterCategory",
                        mTrackParam.chapterCategory
                    )
                    .putParam("quitTime", getCountdownInfo(type))
                    .putParam(
                        "quitSelections",
                        ""
                    ).track()
            }
        }
    }

    /**
     * Same mapping as the no-argument overload, but for a given type instead of playCountDown, so
     * the label can be built before the new value is stored.
     */
    private fun getCountdownInfo(currentTimer: Int): String {
        return when (currentTimer) {
            CurrentTimer().type -> "1首"
            TSongTimer().type -> "2首"
            FSongTimer().type -> "5首"
            FifteenthTimer().type -> "15分钟"
            ThirtiethTimer().type -> "30分钟"
            FortyFifthTimer().type -> "45分钟"
            OneHourTimer().type -> "60分钟"
            else -> ""
        }
    }

    /**
     * Finishes the top activity only when it is the video screen; any other screen is left alone.
     */
    fun closeVideoPage() {
        if (ActivityHelper.getCurrentActivity() is WatchVideoActivity) {
            ActivityHelper.getCurrentActivity().finish()
        }
    }

    /**
     * Signal holder for dismissing the floating view; updateFloatViewDismiss posts to it, and
     * observers get it through observeFloatViewDismiss.
     */
    private val mListenViewDismiss = OnceLiveData<ListenViewDismiss>()
    fun updateFloatViewDismiss() {
        mListenViewDismiss.postValue(ListenViewDismiss())
    }

    fun observeFloatViewDismiss(): OnceLiveData<ListenViewDismiss> {
        return mListenViewDismiss
    }

    /**
     * A plain MutableLiveData keeps its last value, so an observer added after a success still
     * receives true.
     */
    private val paymentState = MutableLiveData<Boolean>()
    fun sendPaySuccess() {
        paymentState.postValue(true)
    }

    /**
     * -1 means no result, 1 means success and 0 means failure. A success also posts to
     * paymentState.
     */
    private var toyPayState = -1
    fun sendToyShopPayState(success: Boolean) {
        if (success) {
            sendPaySuccess()
            toyPayState = 1
        } else {
            toyPayState = 0
        }
    }

    fun getPayState() = paymentState

    /**
     * Reads the result once: the callback gets the current value, and the state resets to -1, so a
     * second call reports -1.
     */
    fun getToyShopPayState(callback: (payState: Int) -> Unit) {
        callback.invoke(toyPayState)
        toyPayState = -1
    }

    private val virtualWechatPayState by lazy { OnceLiveData<WechatVirtualPayAfter>() }
    private val materialWechatPayState by lazy { OnceLiveData<WechatMaterialPayAfter>() }
    /**
     * Routes the WeChat payment response to the virtual or the material holder, so each flow
     * observes only its own result.
     */
    fun sendWechatPayState(isVirtual: Boolean, event: BaseResp) {
        if (isVirtual) {
            virtualWechatPayState.postValue(WechatVirtualPayAfter(event))
        } else {
            materialWechatPayState.postValue(WechatMaterialPayAfter(event))
        }
    }

    fun fetchWechatVirtualPayAfter() = virtualWechatPayState
    fun fetchWechatMaterialPayAfter() = materialWechatPayState
    fun fetchAudioInfo() {
        // lastIndex is written while the outer flow runs and read by the collector to know when
        // the final item has arrived.
        var lastIndex = 0
        val dataList = ArrayList<AudioDataImp>()
        viewModelScope.launch {
            loading(flowRequest {
                emit(
                    service.fetchAudioData(
                        hashMapOf(
                            "card_id" to SpUtils.getInt("cardId", -1),
                            "uid" to UserInfoManager.getUid()
                        )
                    )
                )
            }.flatMapConcat {
                // A null list throws here. An empty list gives -1, which no index matches, so the
                // screen is not opened.
                lastIndex = it.list!!.size - 1
                it.list!!.asFlow().flatMapConcat { item ->
                    val obj = JSONObject(Gson().toJson(item))
                    flowRequest {
                        emit(
                            AudioDataImp(
                                obj.getInt("id"),
                                obj.getString("name"),
                                obj.getDouble("duration"),
                                "item.data!!.play_urls.first().play_url",
                                obj.getString("pic"),
                                obj.getInt("charge"),
                                if (obj.has("is_finished")) obj.getInt("is_finished") else 0,
                                "item.data!!.play_urls.first().expire_time"
                            )
                        )
                    }
                }
            }).collectIndexed { index, value ->
                dataList.add(value)
                // flatMapConcat keeps items in order, so the item at lastIndex arrives last and
                // the full list is handed to ListenAudioActivity together with the current playing
                // state.
                if (index == lastIndex) {
                    ListenAudioActivity.start(
                        ActivityHelper.getCurrentActivity(),
                        dataList,
                        mTrackParam,
                        StarrySky.with().isPlaying()
                    )
                }
            }
        }
    }

    /**
     * The pool and the click sound are created on first use, so the first openBtnSound also loads
     * the sound.
     */
    private val soundPool by lazy { SoundPool.Builder().build() }
    private val clickSoundId by lazy { soundPool.load(appContext, R.raw.button_click, 1) }
    fun openBtnSound() {
        if (!SpHelper.isSilence()) {
            // Plays at full left and right volume with priority 1, no loop and normal rate;
            // nothing plays while SpHelper reports silence.
            soundPool.play(clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f)
        }
    }

    fun saveLog(log: String) {
        // Each call appends one line to a file under the current activity's obbDir. runCatching
        // swallows any failure, so logging never interrupts the caller.
        viewModelScope.launch(Dispatchers.Default) {
            runCatching {
                val file =
                    File(ActivityHelper.getCurrentActivity().obbDir, "分级百科日志.txt")
                val fw = FileWriter(file, true)
                fw.write(log)
                fw.append('\n')
                fw.close()
            }
        }
    }

    /**
     * 发送退出登录消息
     */
    fun postLogoutEvent(event: LogoutEventData) {
        // The stored token and user info are cleared before the event is posted, so subscribers
        // already see the logged-out state.
        SpHelper.saveMiddleToken("")
        UserInfoManager.postUserInfo(null, 0, true)
        EventBus.getDefault().post(event)
    }

    private val mStudyRefreshData = OnceLiveData<ListenViewDismiss>()
    /**
     * The refresh is posted only when ListenAudioActivity is in the stack or isWatch is true;
     * either way, the decision is written to the log.
     */
    fun updateStudyRefreshData(isWatch: Boolean = false) {
        var needRefresh = false
        if (ActivityHelper.containActivity(ListenAudioActivity::class.java.simpleName) || isWatch) {
            needRefresh = true
            mStudyRefreshData.postValue(ListenViewDismiss())
        }
        saveLog("当前播放是否刷新  $needRefresh")
    }

    fun observeStudyRefreshData(): OnceLiveData<ListenViewDismiss> {
        return mStudyRefreshData
    }
}
