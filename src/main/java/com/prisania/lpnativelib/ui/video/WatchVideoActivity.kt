/*
 * Shows a full-screen player for a card's list of videos, with a scrolling episode list beside it.
 * Intent extras go into the view model. The view model fetches the list, and the pageData observer
 * then builds the player, picks the item to play and fills the adapter. pageState holds one of
 * four modes: playback, VIP guide, screen projection or the audio-only mask. Each click handler
 * and callback checks or switches that mode before it touches the player or the overlays. A
 * playback record is uploaded by a 10-second timer, on completion, on back and on destroy.
 * Returning from login or the store sets needRefresh, which onResume handles.
 */
package com.prisania.lpnativelib.ui.video

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseFrameActivity
import com.prisania.lpnativelib.databinding.ActivityWatchVideoBinding
import com.prisania.lpnativelib.entity.GSYVideoModelImp
import com.prisania.lpnativelib.entity.MediaTrackParam
import com.prisania.lpnativelib.entity.VideoDataImpl
import com.prisania.lpnativelib.entity.event.VideoRefreshTask
import com.prisania.lpnativelib.helper.GSYHelperCallback
import com.prisania.lpnativelib.helper.GsyVideoPlayerHelper
import com.prisania.lpnativelib.helper.UserInfoManager
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ktx.dp2px
import com.prisania.lpnativelib.ktx.gone
import com.prisania.lpnativelib.ktx.invisible
import com.prisania.lpnativelib.ktx.isVisible
import com.prisania.lpnativelib.ktx.visible
import com.prisania.lpnativelib.net.EventViewModel
import com.prisania.lpnativelib.sensorsdata.TrackBean
import com.prisania.lpnativelib.ui.dialog.BuyVipDialog
import com.prisania.lpnativelib.ui.dialog.LandNetErrorDialog
import com.prisania.lpnativelib.ui.dialog.ParentLock2Dialog
import com.prisania.lpnativelib.ui.function.OnVideoPlayCompleteListener
import com.prisania.lpnativelib.ui.store.StoreActivity
import com.prisania.lpnativelib.ui.usercenter.login.LoginActivity
import com.prisania.lpnativelib.ui.viewmodel.WatchVideoViewModel
import com.prisania.lpnativelib.ui.widget.DlnaWidget
import com.prisania.lpnativelib.util.EventBusRegister
import com.prisania.lpnativelib.util.MarginDecoration
import com.prisania.lpnativelib.util.NetWorkUtil
import com.lxj.xpopup.XPopup
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.tal.user.fusion.util.TalAccToastUtil
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Values held by pageState: normal playback, the VIP guide shown when an item's resource check
 * fails, projection through the DLNA widget, and the audio-only mask.
 */
private const val PAGE_PLAY = 1
private const val PAGE_VIP = 2
private const val PAGE_DLNA = 3
private const val PAGE_AUDIO = 4

/**
 * Also acts as the player helper's callback and the projection widget's callback, so fullscreen,
 * projection done and projection end events come back into this activity.
 */
@EventBusRegister
class WatchVideoActivity :
    BaseFrameActivity<ActivityWatchVideoBinding, WatchVideoViewModel>(),
    GSYHelperCallback,
    DlnaWidget.DlnaWidgetCallback {
    companion object{

        /**
         * 启动类
         *
         * @param context 上下文
         */
        fun start(context: Context, cardId: Int, index: Int = 0, param: MediaTrackParam? = null, videoId: String? = null) {
            // The extra keys must match those read in parseIntent. The index defaults to 0 and the
            // video id may be null, in which case parseIntent leaves currentVideoId empty.
            val intent = Intent(context, WatchVideoActivity::class.java)
                .putExtra("data", cardId)
                .putExtra("data_more_2", index)
                .putExtra("data_more_3", videoId)
            // The tracking param is added only when given, so parseIntent keeps the default empty
            // MediaTrackParam otherwise.
            if (param != null){
                intent.putExtra("data_more_1", param)
            }
            context.startActivity(intent)
        }
    }



    /*** 埋点相关参数*/

    internal var mMediaTrackParam = MediaTrackParam("", "", "")

    override fun parseIntent() {
        super.parseIntent()
        intent.takeIf { it.hasExtra("data") }?.let {
            // cardId is set only when the key exists. A missing int value reads as -1, and
            // initRequestData then skips the fetch.
            mViewModel.cardId = it.getIntExtra("data", -1)
        }
        intent.getParcelableExtra<MediaTrackParam>("data_more_1")?.let {
            mMediaTrackParam = it
        }
        intent.getStringExtra("data_more_3")?.let {
            currentVideoId = it
        }
        // The start index from the intent. mViewModel.lastIndex may replace it before pageData
        // arrives.
        playIndex = intent.getIntExtra("data_more_2", 0)
    }

    /*** 是否来自登录或者购买页面的面返回，会自动刷新视频。*/
    private var needRefresh = false

    /**
     * Index into the fetched list that the pageData observer plays and marks selected, so it must
     * be within that list's bounds.
     */
    private var playIndex = 0

    /*** 当前播放视频信息*/
    internal lateinit var currentData: VideoDataImpl

    /**
     * gsyVideo帮助类，封装了GSYVideoPlayer以及全屏
     */
    private val gsyHelper: GsyVideoPlayerHelper by lazy { GsyVideoPlayerHelper().setCallback(this) }

    /*** 视频详情适配器*/
    private val mAdapter: VideoAdapter by lazy {
        VideoAdapter(this, R.layout.item_video_layout)
    }

    /**
     * Atomic because the timer coroutine in timing() reads it on Dispatchers.Default while the UI
     * thread changes it.
     */
    internal val pageState = AtomicInteger(PAGE_PLAY)

    /**
     * Sent to fetchVideoData. It is replaced by the id reported in onPlayVideo each time a video
     * starts.
     */
    private var currentVideoId: String = ""

    override fun ActivityWatchVideoBinding.initView() {
        val binding = this
        // FLAG_KEEP_SCREEN_ON stops the screen from dimming while this window is visible.
        hideSystemUI()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.ivBack.clickDelay {
            onBackPressed()
        }
        // Stays disabled until pageData brings a non-empty list, because the handler reads
        // currentData, which is lateinit and unset before then.
        binding.layoutScreenProjection.isEnabled = false
        //投屏
        binding.layoutScreenProjection.clickDelay(true, 1000) {
            // The playback timer is stopped whatever branch follows. Projection never restarts it,
            // because timing() returns early in PAGE_DLNA.
            isTiming = false
            if (currentData.checkResource()){
                // Repeated taps while projecting, or taps while the player is fullscreen, are
                // ignored.
                if (pageState.get() == PAGE_DLNA){
                    return@clickDelay
                }
                if (GSYVideoManager.isFullState(this@WatchVideoActivity)){
                    return@clickDelay
                }
                binding.detailPlayer.currentPlayer.onVideoPause()
                pageState.set(PAGE_DLNA)
                binding.layoutControl.visible()
                binding.layoutRoundLayout.gone()
                binding.dlnaLayout.visible()
                binding.layoutScreenProjection.gone()
                // The player is paused and then released, so local playback stops while the widget
                // casts the same name and URL. dlnaEnd brings playback back later with
                // playSpecialPosition.
                binding.dlnaLayout.showDlnaWidget(currentData.name,currentData.url, this@WatchVideoActivity, this@WatchVideoActivity)
                binding.detailPlayer.currentPlayer.onVideoPause()
                binding.detailPlayer.release()
                isTiming = false
            }else{//请升级会员 安卓投屏
                (binding.rvVideo.layoutManager as? LinearLayoutManager)?.
                findViewByPosition(binding.detailPlayer.playPosition)?.findViewById<ImageView>(R.id.iv_vip)?.startAnimation(createAnimation())
            }
        }

        // Disabled for the same reason as the projection button, until currentData is set.
        binding.layoutOnlyAudio.isEnabled = false
        //仅播放语音
        binding.layoutOnlyAudio.clickDelay(true) {
            isTiming = false
            if (currentData.checkResource()){
                if (GSYVideoManager.isFullState(this@WatchVideoActivity)){
                    return@clickDelay
                }
                // Audio-only mode is refused while projecting and a toast is shown instead.
                // Otherwise playback is kept going under the mask.
                if (pageState.get() != PAGE_DLNA){
                    pageState.set(PAGE_AUDIO)
                    binding.audioMask.visible()
                    binding.audioLockScreen.visible()
                    if (!binding.detailPlayer.currentPlayer.isInPlayingState()){
                        binding.detailPlayer.currentPlayer.onVideoResume()
                    }
                    unlockJob = lifecycleScope.launch {
                        binding.apply {
                            // 100 ticks of 250 ms make 25 seconds. The check on pageState runs
                            // after each decrement. If the mode leaves PAGE_AUDIO first, the
                            // coroutine returns without touching the views.
                            var countDown = 100
                            while (true){
                                delay(250L)
                                countDown--
                                if (countDown == 0){
                                    break
                                }
                                if (pageState.get() != PAGE_AUDIO){
                                    return@launch
                                }
                            }
                            // Once the 25 s pass, the screen leaves audio mode, pauses any playing
                            // video and restarts the record timer.
                            pageState.set(PAGE_PLAY)
                            audioMask.gone()
                            audioLockScreen.gone()
                            audioLockScreen.isSelected = false
                            with(detailPlayer.currentPlayer){
                                if (currentPlayer.isInPlayingState){
                                    currentPlayer.onVideoPause()
                                }
                            }
                            timing()
                        }
                    }
                }else{
                    TalAccToastUtil.showToast(this@WatchVideoActivity, "请先结束投屏")
                }
            }
        }

        binding.audioMask.clickDelay(true) {
            binding.apply {
                // A tap on the mask first pauses playback in audio mode. The screen returns to
                // PAGE_PLAY, resumes and restarts timing(), either straight away or only after the
                // parent lock callback reports true.
                pageState.set(PAGE_AUDIO)
                with(detailPlayer.currentPlayer){
                    if (currentPlayer.isInPlayingState){
                        currentPlayer.onVideoPause()
                    }
                }

                // lock starts true, so the first tap always goes through the parent lock.
                // showParentLock sets it true again each time it opens, and the dialog's confirm
                // lambda sets it false.
                if (lock){
                    showParentLock {
                        if (!it) return@showParentLock
                        pageState.set(PAGE_PLAY)
                        audioMask.gone()
                        audioLockScreen.gone()
                        audioLockScreen.isSelected = false
                        with(detailPlayer.currentPlayer){
                            if (!currentPlayer.isInPlayingState){
                                currentPlayer.onVideoResume()
                            }
                            timing()
                        }
                    }
                }else{
                    pageState.set(PAGE_PLAY)
                    audioMask.gone()
                    audioLockScreen.gone()
                    audioLockScreen.isSelected = false
                    with(detailPlayer.currentPlayer){
                        if (!currentPlayer.isInPlayingState){
                            currentPlayer.onVideoResume()
                        }
                        timing()
                    }
                }
            }
        }
        // Same unlock rule as the mask. When lock is false this branch keeps or returns the screen
        // to audio mode instead of leaving it.
        binding.audioLockScreen.clickDelay(true, 1000) {
            binding.apply {
                pageState.set(PAGE_AUDIO)
                with(detailPlayer.currentPlayer){
                    if (currentPlayer.isInPlayingState){
                        currentPlayer.onVideoPause()
                    }
                }
                if (lock){
                    showParentLock {
                        if (!it) return@showParentLock
                        pageState.set(PAGE_PLAY)
                        audioMask.gone()
                        audioLockScreen.gone()
                        audioLockScreen.isSelected = false
                        with(detailPlayer){
                            if (!currentPlayer.isInPlayingState){
                                currentPlayer.onVideoResume()
                            }
                            timing()
                        }
                    }
                }else{
                    pageState.set(PAGE_AUDIO)
                    audioMask.visible()
                    audioLockScreen.visible()
                    // Polls every 250 ms and ends once pageState is no longer PAGE_AUDIO. It
                    // changes no views itself.
                    lockJob = lifecycleScope.launch {
                        while (true){
                            delay(250L)
                            if (pageState.get() != PAGE_AUDIO){
                                return@launch
                            }
                        }
                    }
                }
            }
        }
        //立即购买
        binding.tvBuy.clickDelay(true, 1500) {
            gotoStore()
        }
        //立即登陆
        binding.tvLogin.clickDelay(true, 1500) {
            EventViewModel.globalEventViewModel.openBtnSound()
            startActivity(Intent(this@WatchVideoActivity,LoginActivity::class.java))
            // Set after starting login so that onResume refreshes the list and the player on
            // return.
            needRefresh = true
        }
        //视频列表
        val recyclerview = binding.rvVideo
        recyclerview.adapter = mAdapter.apply {
            // Uses the diff callback so that setDiffNewData in onResume updates rows in place.
            setDiffCallback(mDiffCallback)
        }
        val margin = dp2px(16f)
        // Adds a 16 dp gap under every item.
        recyclerview.addItemDecoration(MarginDecoration { outRect, _ ->
            outRect.bottom = margin
        })

        binding.detailPlayer.setListener(object : OnVideoPlayCompleteListener{
            override fun onComplete() {
                //上传播放记录
                mViewModel.uploadVideoRecord(mViewModel.getVideoDataImplByIndex(binding.detailPlayer.playPosition),
                    mBinding.detailPlayer.progressValue, mMediaTrackParam)
                isTiming = false
                mAdapter.getItem(binding.detailPlayer.playPosition).is_finished = 1
                EventViewModel.globalEventViewModel.updateStudyRefreshData(true)
                lifecycleScope.launch(Dispatchers.Main){
                    autoPlay()
                }
            }

            override fun onPlayVideo(id: String) {
                //埋点视频开始播放
                TrackBean("videoPlayStart")
                    .putParam("videoName", currentData.name)
                    .putParam("levelName", mMediaTrackParam.levelName)
                    .putParam("chapterName", mMediaTrackParam.chapterName)
                    .putParam("chapterCategory", mMediaTrackParam.chapterCategory)
                    .track()
                // Remembered so a later refetch asks for the video that is playing now.
                currentVideoId = id
                mViewModel.startTime()
            }

            override fun onCustomComplete() {
                TrackBean("videoPlayComplete")
                    .putParam("videoName", currentData.name)
                    .putParam("levelName", mMediaTrackParam.levelName)
                    .putParam("chapterName", mMediaTrackParam.chapterName)
                    .putParam("chapterCategory", mMediaTrackParam.chapterCategory)
                    .track()
            }

            override fun onClickDefinition() {
                // Changing the definition stops the record timer. The countDown observer and later
                // timing() calls decide when it restarts.
                isTiming = false
            }
        })
    }

    /**
     * Sets needRefresh like the login button, so onResume re-checks access after the store closes.
     */
    private fun gotoStore(){
        EventViewModel.globalEventViewModel.openBtnSound()
        StoreActivity.setFromPage(3)
        startActivity(Intent(this,StoreActivity::class.java))
        needRefresh = true
    }

    override fun initLiveDataObserve() {
        super.initLiveDataObserve()
        //加载状态
        mViewModel.isLoading().observe(this) {
            // The loading popup is toggled only when its current state differs, so a repeated true
            // or false never closes an open popup or reopens a closed one.
            if (it) {
                if (mLoading.isDismiss) {
                    mLoading.toggle()
                }
            } else if (mLoading.isShow) {
                mLoading.toggle()
            }
        }

        gsyHelper.countDown.observe(this) {
            // A false countDown value clears isTiming, which ends the timer loop at its next tick.
            // This is skipped during projection, where the timer does not run.
            if (pageState.get() == PAGE_DLNA){
                return@observe
            }
            if (!it){
                isTiming = false
            }
        }
        mViewModel.lastIndex.observe(this){
            playIndex = it
        }
        //切换视频，数据发生变化
        mViewModel.pageData.observe(this) {
            // An empty list changes nothing but the needRefresh flag. The controls stay disabled
            // and currentData stays unset.
            if (it.isNotEmpty()) {
                mBinding.layoutScreenProjection.isEnabled = true
                mBinding.layoutOnlyAudio.isEnabled = true
                val list = it
                // The option builder gets the start item's URL. The player is then given every
                // item, with the start index and the cache directory and a Referer header for its
                // requests.
                gsyHelper.initGSYVideoOptionBuilder(this, list[playIndex].url).build(mBinding.detailPlayer)
                mBinding.detailPlayer.setUp(list.map { m->
                    GSYVideoModelImp(
                        m.videoUrl,
                        m.videoName,
                        m.videoId,
                        m.checkResource(),
                        m.definitionList
                    ) }, false, playIndex, cacheDir, hashMapOf("Referer" to "https://video-cdn.example"))
                // currentData must be assigned before the branch below, because the tracking call
                // and later handlers read it.
                currentData = list[playIndex]

                // The resource check of the item to play decides between the VIP guide and starting
                // playback here.
                if (!list[playIndex].checkResource()){
                    mBinding.layoutVip.visible()
                    showTvLogin()
                    mBinding.detailPlayer.invisible()
                    mBinding.layoutControl.invalidate()
                    showBuyVipDialog()
                }else{
                    mBinding.detailPlayer.startPlayLogic()
                    // Playback, the view model's start time, the start event and the 10-second
                    // record timer all begin together for an item the user may play.
                    mViewModel.startTime()
                    //埋点视频开始播放
                    TrackBean("videoPlayStart")
                        .putParam("videoName", currentData.name)
                        .putParam("levelName", mMediaTrackParam.levelName)
                        .putParam("chapterName", mMediaTrackParam.chapterName)
                        .putParam("chapterCategory", mMediaTrackParam.chapterCategory)
                        .track()
                    timing()
                }
                // The item is marked selected before it goes into the adapter, so the list shows
                // the playing row from its first bind.
                list[playIndex].setSelect(true)
                mAdapter.setNewInstance(list.toMutableList())
            }
            if (needRefresh){
                needRefresh = false

            }
        }
    }

    override fun initRequestData() {
        // With no network, a non-dismissable dialog offers either the wireless settings through
        // confirmDialog or leaving the screen.
        if (NetWorkUtil.isConnected(this)){
            if (mViewModel.cardId != -1){
                mViewModel.fetchVideoData(currentVideoId)
            }
        }else{
            XPopup.Builder(this)
                .isViewMode(true)
                .hasShadowBg(false)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(LandNetErrorDialog(this){ needConfirm ->
                    if (needConfirm){
                        confirmDialog()
                    }else{
                        onBackPressed()
                    }
                }).show()
        }
    }

    override fun confirmDialog() {
        NetWorkUtil.openWirelessSettings(this)
    }

    override fun startWindowFullscreen() {
        // Fullscreen is refused while projecting. The adapter's clickTime is stamped so
        // ItemClickAction ignores list taps for the next 1.6 s.
        if (pageState.get() != PAGE_DLNA){
            mBinding.detailPlayer.startWindowFullscreen(this, false, false)
            mAdapter.clickTime = System.currentTimeMillis()
        }
    }

    override fun checkInPlayingState(): Boolean {
        // Lets the player helper ask whether the current player is playing.
        return mBinding.detailPlayer.currentPlayer.isInPlayingState()
    }

    override fun onEnterFullscreen() {
        //进入全屏后隐藏状态栏
        lifecycleScope.launch {
            // The 250 ms wait lets the fullscreen window appear first, so hiding the status bar
            // applies to it.
            delay(250L)
            hideStatusBar()
        }
    }

    override fun onStart() {
        super.onStart()
        //隐藏状态栏
        hideStatusBar()
    }

    override fun onPause() {
        // Playback is paused only in PAGE_PLAY, so audio-only mode keeps sound going while the
        // screen is in the background.
        if (pageState.get() == PAGE_PLAY){
            mBinding.detailPlayer.currentPlayer.onVideoPause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        //埋点视频播放页面onResume
        TrackBean("videoPlay_view")
            .putParam("videoName", "")
            .putParam("levelName", mMediaTrackParam.levelName)
            .putParam("chapterName", mMediaTrackParam.chapterName)
            .putParam("chapterCategory", mMediaTrackParam.chapterCategory)
            .track()
        //解锁 状态刷新
        if (needRefresh && UserInfoManager.checkLogin()){
            // The same list is passed back through the diff callback so rows redraw with the new
            // login or VIP state. The guide is hidden and the player is shown again.
            mAdapter.setDiffNewData(mAdapter.data)
            needRefresh = false
            mBinding.layoutVip.gone()
            mBinding.tvLogin.gone()
            mBinding.layoutControl.visible()
            mBinding.layoutRoundLayout.visible()
            mBinding.detailPlayer.visible()
            // Playback resumes at currentData's position only if the item can now be played.
            // Otherwise the player stays visible but does not start.
            if (currentData.checkResource()){
                mBinding.detailPlayer.playSpecialPosition(mAdapter.data.indexOf(currentData))
                pageState.set(PAGE_PLAY)
                timing()
            }
        }

        // The login button shows only for a logged-out user while the VIP guide is visible.
        if (UserInfoManager.checkLogin()){
            mBinding.tvLogin.gone()
        }else{
            if (mBinding.layoutVip.isVisible()){
                mBinding.tvLogin.visible()
            }else{
                mBinding.tvLogin.gone()
            }
        }
    }

    override fun onDestroy() {
        // The record is uploaded before the player is released, while playPosition and
        // progressValue can still be read.
        mViewModel.uploadVideoRecord(mViewModel.getVideoDataImplByIndex(mBinding.detailPlayer.playPosition),
            mBinding.detailPlayer.progressValue,
            mMediaTrackParam
        )
        mBinding.detailPlayer.currentPlayer.release()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back first leaves fullscreen. In audio-only mode it is ignored, so the mask can only be
        // left through its own controls.
        if (GSYVideoManager.backFromWindowFull(this)) return
        if (pageState.get() == PAGE_AUDIO){
            return
        }
        val inPlayingState = mBinding.detailPlayer.currentPlayer.isInPlayingState()
        // The quit event is sent only while a video is playing. The record upload below happens in
        // either case.
        if (inPlayingState){
            TrackBean("videoPlayQuit")
                .putParam("videoName", currentData.name)
                .putParam("levelName", mMediaTrackParam.levelName)
                .putParam("chapterName", mMediaTrackParam.chapterName)
                .putParam("chapterCategory", mMediaTrackParam.chapterCategory)
                .putParam("quitPercent", createQuitPercent())
                .track()
        }
        //上传播放记录
        mViewModel.uploadVideoRecord(mViewModel.getVideoDataImplByIndex(mBinding.detailPlayer.playPosition),
            mBinding.detailPlayer.progressValue, mMediaTrackParam)
        super.onBackPressed()
    }

    private fun createQuitPercent(): String {
        // Buckets the second value of progressValue. For example, 35 gives "30_50" and 90 gives
        // "70_90". Anything above 90 or outside 0..90 gives ">90".
        return when(mBinding.detailPlayer.progressValue.second){
            in 0..9 -> "<10"
            in 10..29 -> "10_30"
            in 30..49 -> "30_50"
            in 50..69 -> "50_70"
            in 70..90 -> "70_90"
            else -> ">90"
        }
    }

    /** 定时器开关*/
    @Volatile
    internal var isTiming = false

    /** 解锁异步计时操作*/
    private var unlockJob: Job? = null

    /** 播放时间计算*/
    @Volatile
    private var playedMillis = 0

    /**
     * Handle to the current timer, cancelled when timing() starts a new one.
     */
    private var timingJob: Job? = null

    /**
     * Coroutine for the lock icon in audio mode. It is replaced on each lock tap and cancelled
     * when a non-playable item shows the VIP guide.
     */
    private var lockJob: Job? = null

    /**
     * Starts at most one 10-second record timer. It runs on Dispatchers.Default and switches to
     * the main thread for the upload, because that reads player views.
     */
    private fun timing() {
        if (pageState.get() == PAGE_DLNA){
            return
        }
        // isTiming stops a second timer coroutine from starting. Setting it false anywhere else
        // ends the running timer at its next 250 ms tick, without cancelling a Job.
        if (isTiming){
            return
        }
        isTiming = true
        // Any old job is cancelled and the counter reset, so each call counts a fresh 10 s.
        timingJob?.cancel()
        playedMillis = 0
        timingJob = lifecycleScope.launch(Dispatchers.Default) {
            if (!isTiming){
                return@launch
            }
            if (pageState.get() == PAGE_DLNA){
                isTiming = false
                return@launch
            }
            while (true) {
                delay(250L)
                playedMillis+=250
                // The counter grows by 250 per tick and is compared for equality, so the record
                // uploads once, after 40 ticks (10 000 ms). Clearing isTiming makes the check
                // below end the loop. Another upload needs a new timing() call.
                if (playedMillis == 10 * 1000){
                    isTiming = false
                    withContext(Dispatchers.Main){
                        //上传播放记录
                        mViewModel.uploadVideoRecord(mViewModel.getVideoDataImplByIndex(mBinding.detailPlayer.playPosition),
                            mBinding.detailPlayer.progressValue, mMediaTrackParam)
                    }
                }
                if (!isTiming){
                    return@launch
                }
                if (pageState.get() == PAGE_DLNA){
                    isTiming = false
                    return@launch
                }
            }
        }
    }

    private fun autoPlay(isDlna: Boolean = false) {
        // Moves to the next item and wraps at the end. With 5 items and the current one at 4,
        // position 5 equals itemCount, so index becomes 0.
        val lastIndex = mAdapter.data.indexOf(currentData)
        val position = lastIndex + 1
        val index = if (position == mAdapter.itemCount) 0 else position
        // In projection the selection moves and the widget is handed the next video's name and
        // URL. A non-playable item only pulses its VIP icon, and the widget keeps what it had.
        if (isDlna){
            mAdapter.getItem(mAdapter.data.indexOf(currentData)).setSelect(false)
            mAdapter.notifyItemChanged(mAdapter.data.indexOf(currentData))

            mAdapter.getItem(index).setSelect(true)
            mAdapter.notifyItemChanged(index)
            mBinding.rvVideo.scrollToPosition(index)
            currentData  = mAdapter.getItem(index)

            if (currentData.checkResource()){
                mBinding.dlnaLayout.updateVideoInfo(currentData.name, currentData.url)
            }else{
                (mBinding.rvVideo.layoutManager as? LinearLayoutManager)?.findViewByPosition(index)?.findViewById<ImageView>(R.id.iv_vip)?.startAnimation(createAnimation())
            }
        }else{
            // For local playback, only the selection and currentData change here. Starting the
            // next video is left to the player's own list. A non-playable item leaves fullscreen,
            // drops audio mode and its timers, and switches to the VIP guide.
            mAdapter.getItem(mAdapter.data.indexOf(currentData)).setSelect(false)
            mAdapter.notifyItemChanged(mAdapter.data.indexOf(currentData))
            mAdapter.getItem(index).setSelect(true)
            mAdapter.notifyItemChanged(index)
            mBinding.rvVideo.scrollToPosition(index)
            currentData  = mAdapter.getItem(index)
            if (!currentData.checkResource()){
                if (GSYVideoManager.isFullState(this)){
                    GSYVideoManager.backFromWindowFull(this)
                }
                //关闭自动播放，显示引导
                mBinding.layoutVip.visible()
                showTvLogin()
                mBinding.layoutControl.invisible()
                mBinding.detailPlayer.invisible()
                //仅播放语音
                mBinding.audioMask.gone()
                mBinding.audioLockScreen.gone()
                lockJob?.cancel()
                unlockJob?.cancel()
                pageState.set(PAGE_VIP)
                showBuyVipDialog()
            }
        }

    }

    internal fun showTvLogin(){
        // Shown only to a logged-out user. Nothing here hides it, so callers handle the logged-in
        // case.
        if (!UserInfoManager.checkLogin()){
            mBinding.tvLogin.visible()
        }
    }

    internal fun createAnimation(): ScaleAnimation {
        // Pivot type 1 is RELATIVE_TO_SELF, so the view scales from its centre between 80% and
        // 100%. Repeat mode 2 is REVERSE and 4 repeats give 5 runs of 750 ms, 3.75 s in all.
        return ScaleAnimation(0.8f, 1f, 0.8f, 1f, 1, 0.5f, 1, 0.5f).apply {
            duration = 750
            interpolator = LinearInterpolator()
            repeatMode = 2
            repeatCount = 4
        }
    }

    override fun dlnaDone() {
        // When a projected video ends, the next item is sent to the widget.
        autoPlay(true)
    }

    override fun dlnaEnd() {
        // Posted to the main thread before views are touched. A playable item resumes locally in
        // PAGE_PLAY, and any other item lands in the VIP guide.
        lifecycleScope.launch(Dispatchers.Main){
            mBinding.layoutScreenProjection.visible()
            mBinding.dlnaLayout.gone()
            if (currentData.checkResource()){
                mBinding.detailPlayer.playSpecialPosition(mAdapter.data.indexOf(currentData))
                pageState.set(PAGE_PLAY)
                mBinding.layoutControl.visible()
                mBinding.detailPlayer.visible()
                mBinding.layoutRoundLayout.visible()
            }else{
                pageState.set(PAGE_VIP)
                mBinding.layoutVip.visible()
                showTvLogin()
            }
        }
    }

    /**
     * Runs on a background thread. It asks the view model to refresh resources for every loaded
     * id, read as Int. Nothing happens offline or before any list has arrived.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onVideoRefreshTask(event: VideoRefreshTask) {
        if (NetWorkUtil.isConnected(this)){
            mViewModel.pageData.value?.let {
                mViewModel.refreshMediaResource(
                    it.map { data-> data.id.toInt() }
                )
            }
        }
    }

    private val mDiffCallback by lazy { VideoDiffCallback() }
    /**
     * The dialog's buy action goes through gotoStore, so needRefresh is set.
     */
    internal fun showBuyVipDialog() {
        XPopup.Builder(this@WatchVideoActivity)
            .isViewMode(true)
            .hasShadowBg(true)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .hasNavigationBar(false)
            .hasStatusBar(false)
            .asCustom(BuyVipDialog(this){
                //立即购买
                gotoStore()
            })
            .show()
    }

    internal var lock = true

    /**
     * lock is set true before showing, so it ends false only if the dialog's confirm lambda runs.
     * ParentLockCallback gets the caller's callback.
     */
    private fun showParentLock(callback: (Boolean) -> Unit) {
        lock = true
        XPopup.Builder(this@WatchVideoActivity)
            .isViewMode(true)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .hasNavigationBar(false)
            .hasStatusBar(false)
            .setPopupCallback(ParentLockCallback(callback,this))
            .asCustom(ParentLock2Dialog(this) {
                lock = false
            }).show()
    }

    override fun onNetErrorBack(): Boolean {
        return true
    }

    private suspend fun hideAudioLockAfter10s(binding: ActivityWatchVideoBinding) {
        delay(10000)
        binding.audioLockScreen.gone()
    }

    private suspend fun autoPlayOnComplete() {
        autoPlay()
    }

    /**
     * A tap on the mask while the lock icon is tagged as locked only shows that icon for 5 s. When
     * unlocked, the tap leaves audio mode and cancels both audio jobs.
     */
    inner class AudioMaskTap(private val binding: ActivityWatchVideoBinding) : () -> Unit {
        override fun invoke() {
            if (binding.audioLockScreen.tag == true) {
                binding.audioLockScreen.visible()
                lockJob?.cancel()
                lockJob = lifecycleScope.launch {
                    delay(5000)
                    binding.audioLockScreen.gone()
                }
            } else {
                pageState.set(PAGE_PLAY)
                binding.audioMask.gone()
                binding.audioLockScreen.gone()
                unlockJob?.cancel()
                lockJob?.cancel()
            }
        }
    }

    inner class AudioLockTap(private val binding: ActivityWatchVideoBinding) : () -> Unit {
        override fun invoke() {
            // When locked, the parent lock decides whether to unlock. The icon is hidden 5 s later
            // either way.
            if (binding.audioLockScreen.tag == true) {
                showParentLock {
                    if (it) {
                        binding.audioLockScreen.tag = null
                        binding.audioLockScreen.setImageResource(R.drawable.video_unlock)
                    }
                    lockJob = lifecycleScope.launch {
                        delay(5000)
                        binding.audioLockScreen.gone()
                    }
                }
            } else {
                // Locking tags the view, swaps its icon and restarts the 5 s hide.
                binding.audioLockScreen.tag = true
                binding.audioLockScreen.setImageResource(R.drawable.video_lock)
                lockJob?.cancel()
                lockJob = lifecycleScope.launch {
                    delay(5000)
                    binding.audioLockScreen.gone()
                }
            }
        }
    }

    class TopMarginOffsets(private val topMargin: Int) : (Rect, Int) -> Unit {
        override fun invoke(outRect: Rect, index: Int) {
            // The first row gets no offset and every later row gets topMargin above it.
            if (index == 0) {
                outRect.set(0, 0, 0, 0)
            } else {
                outRect.set(0, topMargin, 0, 0)
            }
        }
    }

    class ItemClickAction(
        private val item: VideoDataImpl,
        private val adapter: VideoAdapter,
        private val holder: BaseViewHolder
    ) : () -> Unit {
        override fun invoke() {
            // Taps on the selected row are ignored, and so are taps within 1.6 s of the last
            // stamped clickTime, which startWindowFullscreen also sets.
            if (item.selected) return
            // Ignore clicks that come within 1.6 s of the previous one
            if (System.currentTimeMillis() - adapter.clickTime > 1600) {
                adapter.clickTime = System.currentTimeMillis()
                adapter.itemClick(holder, item)
            }
        }
    }
}
