/*
 * Casts one titled video URL to a DLNA media renderer and then drives playback on it.
 * startSearchDevices starts the shared DLNAManager and registers a registry listener. That
 * listener keeps only "MediaRenderer" devices and feeds them to a popup list. Picking a device
 * pauses the registry, builds a DLNAPlayer and calls connect. After a successful connect, a
 * one-second polling coroutine calls getPositionInfo, which forwards progress and infers play or
 * pause states to the DlnaCallback. The isSearch flag, cancelJob (a 30-second search timeout) and
 * positionJob are shared across these paths. They are torn down by connectFailure, cancelConnect,
 * dlnaStop or release, and release also runs on the activity's ON_STOP.
 */
package com.prisania.lpnativelib.helper

import android.text.TextUtils
import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.prisania.lpnativelib.ui.dialog.DlnaDeviceDialog
import com.prisania.lpnativelib.util.EasyLog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.xdkj.dlna.DLNAManager
import com.xdkj.dlna.DLNAPlayer
import com.xdkj.dlna.bean.DeviceInfo
import com.xdkj.dlna.bean.MediaInfo
import com.xdkj.dlna.listener.DLNAControlCallback
import com.xdkj.dlna.listener.DLNARegistryListener
import com.xdkj.dlna.listener.DLNAStateCallback
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.fourthline.cling.model.action.ActionInvocation
import org.fourthline.cling.model.meta.Service
import org.fourthline.cling.support.model.PositionInfo

/**
 * Holds one cast session for the activity; title and linkUrl can be replaced later through
 * updateVideoInfo, which reconnects to the remembered device.
 */
class DlnaManager(
    internal val activity: AppCompatActivity,
    private var title: String,
    private var linkUrl: String
) : DlnaFunctional {

    /**
     * Every outward event goes through ?., so anything raised before initCallback is silently
     * dropped.
     */
    private var callback: DlnaCallback? = null

    /**
     * Returns this so the call can be chained straight after construction.
     */
    fun initCallback(callback: DlnaCallback) = this.apply {
        this.callback = callback
    }

    /**
     * Device chosen in the popup; dlnaPlay and updateVideoInfo reconnect to it, and release and
     * dlnaStop clear it, after which dlnaPlay returns -1.
     */
    private var deviceInfo: DeviceInfo? = null
    /**
     * Last track duration from polling; a value above zero lets a later zero-duration poll fire
     * dlnaDone exactly once.
     */
    private var totalSeconds = 0L
    /**
     * Starts at -1 so the first poll after a connect always counts as a change and gets reported.
     */
    private var currentSeconds = -1L
    /**
     * Number of consecutive polls whose elapsed time did not change; reset to 0 on any change.
     */
    private var stateOffset = 0
    private var mDlnaPlayer: DLNAPlayer? = null
    private var cancelJob: Job? = null
    private var positionJob: Job? = null
    /**
     * Set only after a successful connect; dlnaPlay toggles play and pause only while it is true.
     */
    private var isPlay = false
    /**
     * Set on ON_STOP so release dismisses dialogs at once instead of after 500 ms.
     */
    private var isStop = false
    /**
     * Position in seconds to seek to after the next successful connect; consumed once and reset to
     * 0.
     */
    private var defaultProgress = 0L
    private var mDlnaDeviceDialog: DlnaDeviceDialog? = null
    private var mLoadingDialog: LoadingPopupView? = null
    /**
     * True while a search is running; startSearchDevices ignores repeat calls while it is set, and
     * showDialog and createDevicesDialog show nothing once it is false.
     */
    internal val isSearch = AtomicBoolean(false)

    /**
     * Tears down dialogs, both jobs, the player and the manager singleton without notifying the
     * callback.
     */
    override fun release() {
        if (mLoadingDialog?.isShow == true) {
            activity.lifecycleScope.launch {
                if (!isStop) {
                    delay(500)
                }
                mLoadingDialog?.dismiss()
                mLoadingDialog = null
            }
        }

        if (mDlnaDeviceDialog?.isShow == true) {
            activity.lifecycleScope.launch {
                if (!isStop) {
                    delay(500)
                }
                mDlnaDeviceDialog?.dismiss()
                mDlnaDeviceDialog = null
            }
        }

        cancelJob?.cancel()
        cancelJob = null

        positionJob?.cancel()
        positionJob = null

        // Errors while destroying the player or the manager are logged rather than thrown.
        try {
            deviceInfo = null
            mDlnaPlayer?.destroy()
            DLNAManager.getInstance().destroy()
        } catch (e: Exception) {
            EasyLog.DEFAULT.e(e)
        }
    }

    /**
     * Sends play to the renderer; on success it starts polling only if no polling job exists, and
     * failures are ignored.
     */
    private fun play() {
        runCatching {
            mDlnaPlayer?.play(object : DLNAControlCallback {
                override fun onSuccess(invocation: ActionInvocation<out Service<*, *>>?) {
                    if (positionJob == null) {
                        startGetPositionTask()
                    }
                }

                override fun onFailure(
                    invocation: ActionInvocation<out Service<*, *>>?,
                    errorCode: Int,
                    errorMsg: String?
                ) {
                }

                override fun onReceived(
                    invocation: ActionInvocation<out Service<*, *>>?,
                    vararg extra: Any
                ) {
                }
            })
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * Sends pause; the result is ignored, because dlnaPlay already reports state 2 itself.
     */
    private fun pause() {
        runCatching {
            mDlnaPlayer?.pause(object : DLNAControlCallback {
                override fun onSuccess(invocation: ActionInvocation<out Service<*, *>>?) {
                }

                override fun onFailure(
                    invocation: ActionInvocation<out Service<*, *>>?,
                    errorCode: Int,
                    errorMsg: String?
                ) {
                }

                override fun onReceived(
                    invocation: ActionInvocation<out Service<*, *>>?,
                    vararg extra: Any
                ) {
                }

            })
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * Shows the loading popup only while searching; back and outside taps cannot dismiss it, so
     * the listener, the timeout, release or dlnaStop must close it.
     */
    private fun showDialog() {
        if (!isSearch.get()) return
        mLoadingDialog = XPopup.Builder(activity).isViewMode(true).hasNavigationBar(false)
            .hasStatusBar(false).dismissOnBackPressed(false).dismissOnTouchOutside(false)
            .asLoading("正在搜索设备......").apply {
                show()
            }
    }

    /**
     * The media id is the Base64 of the URL's bytes with NO_WRAP, so it contains no line breaks;
     * an empty linkUrl leaves both id and uri unset. A failure callback or a thrown exception both
     * end in connectFailure.
     */
    private fun connect(deviceInfo: DeviceInfo) {
        runCatching {
            val info = MediaInfo().apply {
                setMediaName(title)
                if (!TextUtils.isEmpty(linkUrl)) {
                    val video = Base64.encodeToString(linkUrl.toByteArray(), Base64.NO_WRAP)
                    setMediaId(video)
                    uri = linkUrl
                }
                setMediaType(2)
            }
            mDlnaPlayer?.connect(deviceInfo, info, object : DLNAControlCallback {
                override fun onSuccess(invocation: ActionInvocation<out Service<*, *>>?) {
                    isPlay = true
                    // connectSuccess also cancels the 30-second search timeout.
                    connectSuccess()
                    if (defaultProgress != 0L) {
                        // seekTo treats the value as seconds, so a pending 125 becomes "00:02:05".
                        seekTo(defaultProgress)
                        defaultProgress = 0L
                    }
                    // Resets the counters so the first poll against the new media is reported as
                    // progress.
                    totalSeconds = 0L
                    currentSeconds = -1L
                    if (positionJob == null) {
                        startGetPositionTask()
                    }
                }

                override fun onFailure(
                    invocation: ActionInvocation<out Service<*, *>>?,
                    errorCode: Int,
                    errorMsg: String?
                ) {
                    connectFailure()
                }

                override fun onReceived(
                    invocation: ActionInvocation<out Service<*, *>>?,
                    vararg extra: Any
                ) {
                }

            })
        }.onFailure {
            connectFailure()
            it.printStackTrace()
        }
    }

    /**
     * progress is the position in seconds to seek to once a device connects. Any init or
     * registration failure reports connectFailure and clears isSearch so a new search can start.
     */
    override fun startSearchDevices(progress: Long) {
        if (isSearch.get()) return
        isStop = false
        isSearch.set(true)
        defaultProgress = progress
        showDialog()
        runCatching {
            DLNAManager.getInstance().init(activity, object : DLNAStateCallback {
                override fun onConnected() {
                    EasyLog.DEFAULT.e("DLNAManager init onConnected")
                    runCatching {
                        DLNAManager.getInstance().registerListener(mDLNARegistryListener)
                        val registry = DLNAManager.getInstance().getUpnpService()?.getRegistry()
                        // The registry is paused after a device is picked in createDevicesDialog,
                        // so a later search must resume it to receive devices again.
                        if (registry != null && registry.isPaused()) {
                            DLNAManager.getInstance().getUpnpService()?.getRegistry()?.resume()
                        }
                    }.onFailure {
                        it.printStackTrace()
                        connectFailure()
                        isSearch.set(false)
                    }
                }

                override fun onDisconnected() {
                    EasyLog.DEFAULT.e("DLNAManager init onDisconnected")
                    connectFailure()
                    isSearch.set(false)
                }
            })
        }.onFailure {
            EasyLog.DEFAULT.e("DLNAManager init error", it)
            connectFailure()
            isSearch.set(false)
        }

        // Lifecycle observers must be added on the main thread, and the timeout job is created
        // there too.
        activity.runOnUiThread {
            activity.lifecycle.addObserver(lifecycleObserver)

            // Give up the search after 30 seconds if a dialog is still showing
            cancelJob = activity.lifecycleScope.launch(Dispatchers.Default) {
                delay(30000)
                if (mDlnaDeviceDialog?.isShow == true || mLoadingDialog?.isShow == true) {
                    withContext(Dispatchers.Main) {
                        // cancelConnect notifies the callback's cancelConnect, not connectFailure.
                        cancelConnect()
                        mDlnaDeviceDialog?.dismiss()
                        mLoadingDialog?.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Lazy so the same listener instance is both registered and force-unregistered. With a
     * non-empty renderer list it closes the loading popup after 200 ms and, while searching, shows
     * or updates the device list. An empty list during a search changes nothing; any list arriving
     * after the search has ended triggers chooseFailed.
     */
    private val mDLNARegistryListener by lazy {
        object : DLNARegistryListener() {
            override fun onDeviceChanged(deviceInfoList: List<DeviceInfo>?) {
                if (deviceInfoList == null) return
                val list = deviceInfoList.filter { device ->
                    device.device.type.type == "MediaRenderer"
                }
                activity.runOnUiThread {
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        delay(200)
                        if (list.isNotEmpty()) {
                            mLoadingDialog?.dismiss()
                            mLoadingDialog = null
                        }
                    }
                }
                if (isSearch.get()) {
                    if (list.isNotEmpty()) {
                        createDevicesDialog(list.toMutableList())
                        return
                    }
                }
                if (!isSearch.get()) {
                    chooseFailed()
                }
            }
        }
    }

    /**
     * Synchronized because the listener can deliver device lists repeatedly. The first call builds
     * the popup and later calls only refresh its list. Choosing a device stops further updates by
     * unregistering the listener and pausing the registry, then creates the player on the
     * manager's UPnP service and connects. Action 1 cancels the search, and other action codes are
     * ignored.
     */
    @Synchronized
    override fun createDevicesDialog(list: List<DeviceInfo>) {
        if (mDlnaDeviceDialog == null) {
            mDlnaDeviceDialog = XPopup.Builder(activity).isViewMode(true)
                .hasNavigationBar(false)
                .hasStatusBar(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(
                    DlnaDeviceDialog(activity).initParam(
                        list, { device ->
                            runCatching {
                                DLNAManager.getInstance().forceUnregisterListener(
                                    mDLNARegistryListener
                                )
                                DLNAManager.getInstance().getUpnpService()?.registry?.pause()
                                mDlnaPlayer =
                                    DLNAPlayer(activity, DLNAManager.getInstance().upnpService)
                                deviceInfo = device
                                connect(device)
                            }.onFailure { it.printStackTrace() }
                        },
                        { action ->
                            when (action) {
                                1 -> {
                                    cancelConnect()
                                    DLNAManager.getInstance().forceUnregisterListener(
                                        mDLNARegistryListener
                                    )
                                }
                            }
                        })
                ) as? DlnaDeviceDialog
        } else {
            mDlnaDeviceDialog?.apply {
                updateData(list.toMutableList())
            }
        }
        // A list that arrives after the search has ended is stored but not shown.
        if (isSearch.get()) {
            mDlnaDeviceDialog?.apply {
                show()
            }
        }
    }

    /**
     * Same teardown as connectFailure except that it reports cancelConnect; errors from destroying
     * the manager are swallowed.
     */
    override fun cancelConnect() {
        EasyLog.DEFAULT.e("cancelConnect")
        cancelJob?.cancel()
        cancelJob = null
        callback?.cancelConnect()
        positionJob?.cancel()
        positionJob = null
        isPlay = false
        isSearch.set(false)
        runCatching {
            DLNAManager.getInstance().destroy()
        }
    }

    override fun connectSuccess() {
        callback?.connectSuccess()
        cancelJob?.cancel()
        cancelJob = null
    }

    /**
     * Used when devices arrive after the search has ended: stops listening and reports a failed
     * connection.
     */
    internal fun chooseFailed() {
        DLNAManager.getInstance().forceUnregisterListener(mDLNARegistryListener)
        connectFailure()
    }

    /**
     * Cancels both jobs, clears isPlay and isSearch, notifies the callback and destroys the
     * manager; it leaves deviceInfo and mDlnaPlayer in place.
     */
    override fun connectFailure() {
        EasyLog.DEFAULT.e("connectFailure")
        cancelJob?.cancel()
        cancelJob = null
        callback?.connectFailure()
        positionJob?.cancel()
        positionJob = null
        isPlay = false
        isSearch.set(false)
        runCatching {
            DLNAManager.getInstance().destroy()
        }
    }

    /**
     * Returns the state it also sends to the callback. While connected, states 2 and 0 resume play
     * and return 1, state 1 pauses and returns 2, and other accepted states fall through to a
     * reconnect. Example: state 1 calls pause(), sends dlnaState(2) and returns 2. With no
     * remembered device it returns -1.
     */
    override fun dlnaPlay(): Int {
        if (isPlay) {
            val state = mDlnaPlayer?.currentState
            // Passes false so a null state never opens the loading popup here.
            if (checkState(state, false)) {
                when (state) {
                    2, 0 -> {
                        play()
                        callback?.dlnaState(1)
                        return 1
                    }
                    1 -> {
                        pause()
                        callback?.dlnaState(2)
                        return 2
                    }
                }
            }
        }

        // Reconnecting reloads the current title and URL on the same device and reports 1 straight
        // away, before the connect result arrives.
        deviceInfo?.let {
            connect(it)
            callback?.dlnaState(1)
            return 1
        }
        callback?.dlnaState(-1)
        return -1
    }

    /**
     * Called from polling when the duration drops to zero after having been positive.
     */
    override fun dlnaDone() {
        isPlay = false
        callback?.dlnaDone()
    }

    /**
     * Full stop: clears the flags, closes dialogs after short delays, stops polling, removes the
     * lifecycle observer and stops listening. It sends stop to the renderer before destroying the
     * player and manager, and does not notify the callback.
     */
    override fun dlnaStop() {
        EasyLog.DEFAULT.e("dlnaStop")
        isPlay = false
        isSearch.set(false)
        if (mLoadingDialog != null) {
            activity.lifecycleScope.launch {
                delay(200)
                mLoadingDialog?.dismiss()
            }
        }
        if (mDlnaDeviceDialog != null) {
            activity.lifecycleScope.launch {
                delay(500)
                mDlnaDeviceDialog?.dismiss()
            }
        }
        positionJob?.cancel()
        positionJob = null
        runCatching {
            activity.lifecycle.removeObserver(lifecycleObserver)
            DLNAManager.getInstance().forceUnregisterListener(
                mDLNARegistryListener
            )
            mDlnaPlayer?.stop(object : DLNAControlCallback {
                override fun onSuccess(invocation: ActionInvocation<out Service<*, *>>?) {

                }

                override fun onFailure(
                    invocation: ActionInvocation<out Service<*, *>>?,
                    errorCode: Int,
                    errorMsg: String?
                ) {

                }

                override fun onReceived(
                    invocation: ActionInvocation<out Service<*, *>>?,
                    vararg extra: Any
                ) {

                }

            })
            deviceInfo = null
            mDlnaPlayer?.destroy()
            DLNAManager.getInstance().destroy()
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * Polls every second on a background dispatcher until positionJob is cancelled; the job is
     * created on the UI thread.
     */
    private fun startGetPositionTask() {
        activity.runOnUiThread {
            positionJob = activity.lifecycleScope.launch(Dispatchers.Default) {
                while (true) {
                    delay(1000)
                    getPositionInfo()
                }
            }
        }
    }

    /**
     * A failed position request ends polling and tears the session down through connectFailure.
     */
    internal fun getPositionInfo() {
        runCatching {
            mDlnaPlayer?.getPositionInfo(object : DLNAControlCallback {
                override fun onSuccess(invocation: ActionInvocation<out Service<*, *>>?) {

                }

                override fun onFailure(
                    invocation: ActionInvocation<out Service<*, *>>?,
                    errorCode: Int,
                    errorMsg: String?
                ) {
                    positionJob?.cancel()
                    positionJob = null
                    connectFailure()
                }

                override fun onReceived(
                    invocation: ActionInvocation<out Service<*, *>>?,
                    vararg extra: Any
                ) {
                    if (extra.isEmpty()) return
                    runCatching {
                        val positionInfo = extra[0]
                        if (positionInfo is PositionInfo) {
                            // A non-positive duration counts as finished only if a positive one
                            // was seen before. Example: totalSeconds 120, then a poll with
                            // duration 0 calls dlnaDone and sets totalSeconds to 0, so further
                            // zero polls do nothing.
                            if (positionInfo.getTrackDurationSeconds() <= 0) {
                                if (totalSeconds > 0) {
                                    EasyLog.DEFAULT.e("onReceived dlnaDone")
                                    dlnaDone()
                                    totalSeconds = 0
                                }
                                return
                            }
                            // A poll at 100 percent counts as progress even when the elapsed time
                            // is unchanged, so it never adds to the pause count.
                            if (currentSeconds != positionInfo.getTrackElapsedSeconds()
                                || positionInfo.getElapsedPercent() == 100
                            ) {
                                val state = mDlnaPlayer?.currentState
                                stateOffset = 0
                                // Moving position means playback, so the player state is forced to
                                // 1 and reported once if it was anything else.
                                if (state != 1) {
                                    mDlnaPlayer?.setState(1)
                                    callback?.dlnaState(1)
                                }
                                currentSeconds = positionInfo.getTrackElapsedSeconds()
                                totalSeconds = positionInfo.getTrackDurationSeconds()
                                // Progress goes to the callback on the UI thread as percent,
                                // relative time text and duration text.
                                activity.runOnUiThread {
                                    onProgressChange(
                                        positionInfo.getElapsedPercent(),
                                        positionInfo.getRelTime(),
                                        positionInfo.getTrackDuration()
                                    )
                                }
                            } else {
                                // Position unchanged three polls in a row: treat as paused
                                stateOffset++
                                val state = mDlnaPlayer?.currentState
                                // Fires only when the count equals 3. Example: elapsed stays at 42
                                // for three polls, so the count goes 1, 2, 3 and state 2 is set; a
                                // fourth unchanged poll makes it 4 and nothing is reported again.
                                if (state != 2 && stateOffset == 3) {
                                    mDlnaPlayer?.setState(2)
                                    callback?.dlnaState(2)
                                }
                            }
                        }
                    }.onFailure {
                        it.printStackTrace()
                        positionJob?.cancel()
                        positionJob = null
                        connectFailure()
                    }
                }

            })
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * Null, -1, 3 and 5 reject and every other state accepts; a null state can also open the
     * loading popup, but only if showDialog is true and a search is running.
     */
    private fun checkState(state: Int?, showDialog: Boolean = true): Boolean {
        return when (state) {
            null -> {
                if (showDialog) showDialog()
                false
            }
            -1 -> {
                false
            }
            5 -> {
                false
            }
            3 -> {
                false
            }
            else -> {
                true
            }
        }
    }

    override fun onProgressChange(progress: Int, text: String, totalText: String) {
        callback?.onProgressChange(progress, text, totalText)
    }

    /**
     * ON_STOP marks the stop and releases everything; the observer is added by startSearchDevices
     * and removed by dlnaStop.
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                isStop = true
                release()
            }
            else -> Unit
        }
    }

    /**
     * Runs only for an accepted player state; time is in seconds, and a thrown error reports state
     * -1 to the callback.
     */
    override fun seekTo(time: Long) {
        if (checkState(mDlnaPlayer?.currentState, false)) {
            runCatching {
                mDlnaPlayer?.seekTo(toTimeString(time), object : DLNAControlCallback {
                    override fun onSuccess(invocation: ActionInvocation<out Service<*, *>>?) {

                    }

                    override fun onFailure(
                        invocation: ActionInvocation<out Service<*, *>>?,
                        errorCode: Int,
                        errorMsg: String?
                    ) {

                    }

                    override fun onReceived(
                        invocation: ActionInvocation<out Service<*, *>>?,
                        vararg extra: Any
                    ) {

                    }

                })
            }.onFailure {
                it.printStackTrace()
                callback?.dlnaState(-1)
            }
        }
    }

    /**
     * Always stores the new title and URL first. With an accepted state it reconnects to the
     * remembered device, or runs the full connectFailure teardown if there is none; otherwise it
     * only tells the callback that the connection failed.
     */
    override fun updateVideoInfo(title: String, url: String) {
        this.title = title
        this.linkUrl = url
        if (checkState(mDlnaPlayer?.currentState, false)) {
            val info = deviceInfo
            if (info != null) {
                connect(info)
            } else {
                connectFailure()
            }
        } else {
            callback?.connectFailure()
        }
    }

    /**
     * Formats seconds as hours, minutes and seconds without wrapping the hours: 3725 gives
     * "01:02:05" and 90000 gives "25:00:00".
     */
    override fun toTimeString(time: Long): String {
        val hours = time / 3600
        val minutes = time / 60 % 60
        val seconds = time % 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

}
