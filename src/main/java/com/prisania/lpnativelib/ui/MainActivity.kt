/*
 * Runs the home screen: an endless carousel of level pages laid around a ball view, shortcut
 * buttons into the other sections, a banner, and the user or login entry. A ViewPager2 holds eight
 * pages, with a copy of the last level at the front and a copy of the first level at the end. When
 * scrolling stops on a copy, it jumps silently to the real page, and a page transformer rotates
 * neighbouring pages along the ball's arc. Login state comes from the auto-login started in
 * parseIntent and from UserInfoManager's LiveData, which refreshes the level list and the baby
 * name. Two registrations outlive the lifecycle and are undone in onDestroy: the notification
 * broadcast receiver registered in parseIntent and the global pay-state observer added in
 * initLiveDataObserve.
 */
package com.prisania.lpnativelib.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BackgroundMusicActivity
import com.prisania.lpnativelib.databinding.ActivityMainBinding
import com.prisania.lpnativelib.entity.LogoutEventData
import com.prisania.lpnativelib.entity.LogoutType
import com.prisania.lpnativelib.entity.StoreBanner
import com.prisania.lpnativelib.entity.UpdateInfo
import com.prisania.lpnativelib.helper.ActivityHelper
import com.prisania.lpnativelib.helper.AppUpdateManager
import com.prisania.lpnativelib.helper.UserInfoManager
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ktx.load
import com.prisania.lpnativelib.ktx.startBrowser
import com.prisania.lpnativelib.net.EventViewModel
import com.prisania.lpnativelib.sensorsdata.TrackBean
import com.prisania.lpnativelib.talusercenter.TalUCApi
import com.prisania.lpnativelib.ui.audio.AudioListActivity
import com.prisania.lpnativelib.ui.dialog.LandNetErrorDialog
import com.prisania.lpnativelib.ui.dialog.UpdateRemindDialog
import com.prisania.lpnativelib.ui.fragment.HomeLeveFragment
import com.prisania.lpnativelib.ui.store.StoreActivity
import com.prisania.lpnativelib.ui.usercenter.UserCenterActivity
import com.prisania.lpnativelib.ui.usercenter.login.LoginActivity
import com.prisania.lpnativelib.ui.usercenter.login.QuickLoginActivity
import com.prisania.lpnativelib.ui.video.VideoListActivity
import com.prisania.lpnativelib.ui.viewmodel.LoginViewModel
import com.prisania.lpnativelib.ui.viewmodel.MainViewModel
import com.prisania.lpnativelib.ui.widget.BannerLayout
import com.prisania.lpnativelib.ui.wiki.LevelWikiActivity
import com.prisania.lpnativelib.ui.wiki.WikiGuideActivity
import com.prisania.lpnativelib.util.EasyLog
import com.prisania.lpnativelib.util.EventBusRegister
import com.prisania.lpnativelib.util.NetWorkUtil
import com.prisania.lpnativelib.util.QMUIDisplayHelper
import com.prisania.pandaknowall.dpwechat.DPWeChatSDKConfig
import com.lxj.xpopup.XPopup
import com.lzx.starrysky.StarrySky
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.tal.user.fusion.entity.TalAccErrorMsg
import com.tal.user.fusion.entity.TalAccResp
import com.tal.user.fusion.http.TalAccApiCallBack
import com.tal.user.fusion.util.TalAccToastUtil
import com.tencent.mm.opensdk.modelbase.BaseResp
import kotlinx.coroutines.launch
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.asin
import kotlin.math.max

@EventBusRegister
class MainActivity : BackgroundMusicActivity<ActivityMainBinding, MainViewModel>(), CustomAdapt {

    override fun onNetErrorBack() = false

    private val loginViewModel: LoginViewModel by viewModels()

    /**
     * With isBaseOnWidth returning true, AutoSize scales the layout so that the screen width
     * counts as 812 dp.
     */
    override fun getSizeInDp(): Float {
        return 812f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    /**
     * Auto-login starts here, before any view observer is attached. The receiver registered here
     * matches only the "NotificationAction" action from filter and must be unregistered in
     * onDestroy.
     */
    override fun parseIntent() {
        super.parseIntent()
        loginViewModel.doAutoLogin()
        // 监听通知栏的播放控制，关闭视频页
        registerReceiver(notificationActionReceiver, filter)
    }

    override fun getMusicPath(): String = "sounds/background_music.wav"

    /**
     * Each shortcut records a tracking event, plays the button sound and opens its section; the
     * parent guide button plays no sound.
     */
    override fun ActivityMainBinding.initView() {
        hideSystemUI()
        ivLevelSystem.clickDelay(true) {
            TrackBean("homepageSystemIntro").track()
            EventViewModel.getGlobalEventViewModel().openBtnSound()
            startActivity(Intent(this@MainActivity, LevelWikiActivity::class.java))
        }
        ivWikiAnimation.clickDelay(true) {
            TrackBean("homepagePediaVideo").track()
            EventViewModel.getGlobalEventViewModel().openBtnSound()
            startActivity(Intent(this@MainActivity, VideoListActivity::class.java))
        }
        ivWikiStory.clickDelay(true) {
            TrackBean("homepagePediaStory").track()
            // 正在播放时带上当前的音频列表
            if (StarrySky.with().isPlaying()) {
                // While audio is playing, the audio page receives the fetched list as an ArrayList
                // under "data" with "data_more_1" set to true, and it opens on each value the
                // LiveData emits; otherwise it opens with no extras.
                mViewModel.fetchAudioInfo().observe(this@MainActivity) { list ->
                    EventViewModel.getGlobalEventViewModel().openBtnSound()
                    startActivity(
                        Intent(this@MainActivity, AudioListActivity::class.java).putExtra(
                            "data", ArrayList(list)
                        ).putExtra("data_more_1", true)
                    )
                }
            } else {
                EventViewModel.getGlobalEventViewModel().openBtnSound()
                startActivity(Intent(this@MainActivity, AudioListActivity::class.java))
            }
        }
        ivStore.clickDelay(true) {
            TrackBean("homepageShop").track()
            EventViewModel.getGlobalEventViewModel().openBtnSound()
            // The origin value is set before startActivity, so it is in place when the store
            // screen starts.
            StoreActivity.setFromPage(0)
            startActivity(Intent(this@MainActivity, StoreActivity::class.java))
        }
        ivGuide.clickDelay(true) {
            TrackBean("homepageParentGuide").track()
            startActivity(Intent(this@MainActivity, WikiGuideActivity::class.java))
        }
        bannerLayout.setOnBannerViewClickListener(object : BannerLayout.OnBannerViewClickListener {
            override fun onBannerClick(activeBean: StoreBanner?) {
                TrackBean("homepageBanner").track()
                // Banners with a null bean or no jump_target are tracked but open nothing.
                activeBean?.jump_target?.let {
                    startBrowser(this@MainActivity, it)
                }
            }
        })
        clUserInfo.clickDelay(true) {
            onUserInfoClick()
        }
        initViewPager()
    }

    private fun initViewPager() {
        with(mBinding.viewPager) {
            // With eight items, a limit of 7 keeps every page attached, so neighbouring pages stay
            // built while they are rotated into view.
            offscreenPageLimit = 7
            adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
                // Index 0 repeats level 6 and index 7 repeats level 1, which makes indices 1 to 6
                // the real levels and the two ends wrap-around copies.
                val levelIdList = listOf(6, 1, 2, 3, 4, 5, 6, 1)
                override fun getItemCount(): Int = levelIdList.size
                override fun createFragment(position: Int): Fragment {
                    return HomeLeveFragment().apply {
                        arguments = Bundle().apply {
                            putInt("data", levelIdList[position])
                            // The ball's height is read when each fragment is created and passed
                            // to it under "data_more_1".
                            putInt("data_more_1", this@MainActivity.mBinding.ratioBall.getHeight())
                        }
                    }
                }
            }
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    TrackBean("homepagePediaLevelSwitch").track()
                    // Arrow clicks are allowed only if the pager is already idle when a page is
                    // selected.
                    switchEnable = (mBinding.viewPager.scrollState == ViewPager2.SCROLL_STATE_IDLE)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    EasyLog.DEFAULT.e("onPageScrollStateChanged $state")
                    // The arrows are blocked during any drag or settle. Once idle, landing on a
                    // copy jumps without animation: with 8 items, index 0 goes to max(0, 8 - 2) =
                    // 6 (level 6) and index 7 goes to 1 (level 1), so the carousel seems endless.
                    switchEnable = (state == ViewPager2.SCROLL_STATE_IDLE)
                    if (switchEnable) {
                        // itemCount is named lastIndex but holds the count, so lastIndex - 1 is
                        // the last index; the max and the "> 1" check keep the jump targets inside
                        // the list.
                        lifecycleScope.launch {
                            val currentItem = mBinding.viewPager.currentItem
                            val lastIndex = mBinding.viewPager.adapter?.itemCount ?: -1
                            if (currentItem == 0) {
                                mBinding.viewPager.setCurrentItem(
                                    max(0, lastIndex - 2), false
                                )
                            } else if (lastIndex > 1 && currentItem == lastIndex - 1) {
                                mBinding.viewPager.setCurrentItem(1, false)
                            }
                        }
                    }
                }
            })
            // itemWidth is half of 580 dp in pixels. The step angle adds the arc angles, in
            // radians, of half a page and of itemWidth on a circle of the ball's radius, and 57.3
            // turns radians into degrees. For example, with radius 1000, page width 600 and
            // itemWidth 300: asin(0.3) + asin(0.3) ≈ 0.609 rad ≈ 34.9°, so a page at position 0.5
            // turns about 17.5°.
            setPageTransformer PageTransformer@{ page, position ->
                val itemWidth = QMUIDisplayHelper.dp2px(
                    this@MainActivity, 580
                ) / 2
                val degree = 57.3 * (
                        asin(page.width.toDouble() / 2 / mBinding.ratioBall.radius) + asin(
                            itemWidth.toDouble() / mBinding.ratioBall.radius
                        )
                        )
                // Pages one full step or more away are reset, so stale rotation or offset never
                // stays on a recycled page.
                if (position <= -1f || position >= 1F) {
                    page.rotation = 0F
                    page.translationX = 0f
                    return@PageTransformer
                }
                // Page 本身的偏移
                page.translationX = -page.width * position
                page.pivotX = page.width / 2f
                // The pivot is placed below the page's bottom edge by the ball's radius minus its
                // height, so pages swing around that lower point instead of their own centre.
                page.pivotY =
                    page.height + (mBinding.ratioBall.radius - mBinding.ratioBall.getHeight())
                page.rotation = degree.toFloat() * position
            }
            // Arrow steps are ignored while switchEnable is false. Stepping onto a copy page is
            // fixed up by the idle callback above.
            mBinding.ivNext.clickDelay {
                if (switchEnable) {
                    setCurrentItem(currentItem + 1, true)
                }
            }
            mBinding.ivPrevious.clickDelay {
                if (switchEnable) {
                    setCurrentItem(currentItem - 1, true)
                }
            }
            // Starts on index 1, the first real level, without animation.
            setCurrentItem(1, false)
        }
    }

    /**
     * Shared by the page callbacks, which set it, and the arrow buttons, which read it.
     */
    private var switchEnable: Boolean = true

    /**
     * A signed-in user goes straight to the user center. Otherwise the account SDK checks for
     * phone-number quick login: success with a value opens quick login, success with null does
     * nothing, and an error falls back to the normal login screen.
     */
    private fun onUserInfoClick() {
        if (UserInfoManager.userInfoLiveData.value != null) {
            EventViewModel.getGlobalEventViewModel().openBtnSound()
            startActivity(Intent(this, UserCenterActivity::class.java))
            return
        }
        TalUCApi.getTalSdk().originalApi.checkPhoneNumberLoginAvailable(
            this, object : TalAccApiCallBack<TalAccResp.CheckPhoneNumberLogin?>() {
                override fun onSuccess(phoneNumberLogin: TalAccResp.CheckPhoneNumberLogin?) {
                    phoneNumberLogin?.let {
                        EventViewModel.getGlobalEventViewModel().openBtnSound()
                        QuickLoginActivity.start(this@MainActivity, it)
                    }
                }

                override fun onError(errorMsg: TalAccErrorMsg?) {
                    EventViewModel.getGlobalEventViewModel().openBtnSound()
                    EasyLog.DEFAULT.e("onUserInfoClick startActivity LoginActivity")
                    startActivity(Intent(this@MainActivity, LoginActivity::class.java))
                }
            })
    }

    override fun onStart() {
        super.onStart()
        hideStatusBar()
    }

    override fun initLiveDataObserve() {
        super.initLiveDataObserve()
        // The avatar is always set to the default drawable, whatever data arrives.
        mViewModel.homeMainData.observe(this) { data ->
            mBinding.bannerLayout.notifyDataChange(data.bananer)
            mBinding.photoImageView.load(R.drawable.lpnative_default_photo, isCircle = true)
        }
        // 用户信息变化时刷新关卡并显示宝宝名字
        UserInfoManager.userInfoLiveData.observe(this) { userBean ->
            mViewModel.fetchLevelListInfo()
            if (userBean != null) {
                mBinding.tvBabyName.text = userBean.kidProfileDatas[0].name
            } else {
                mBinding.tvBabyName.text = getString(R.string.lpnative_default_baby_name)
            }
        }
        // Loading is shown only when the network is connected, but hiding always goes through, so
        // the spinner cannot stay up after a request ends. The observer below applies the same
        // rule to the login view model, and both share mLoading.
        mViewModel.isLoading().observe(this) { isLoading ->
            if (isLoading) {
                if (NetWorkUtil.isConnected(this)) showLoading(isLoading)
            } else {
                showLoading(isLoading)
            }
        }
        loginViewModel.isLoading().observe(this) { isLoading ->
            if (isLoading) {
                if (NetWorkUtil.isConnected(this)) showLoading(isLoading)
            } else {
                showLoading(isLoading)
            }
        }
        // observeForever is not bound to this lifecycle, so the same lazy observer instance must
        // be removed in onDestroy.
        EventViewModel.getGlobalEventViewModel().getPayState().observeForever(payStateObserver)
    }

    /**
     * Offline start shows only the network dialog. Online, the home data is fetched, and the
     * update dialog appears only when the version is not the latest and a package URL is present.
     */
    override fun initRequestData() {
        // 网络是否可以允许连接
        if (NetWorkUtil.isConnected(this)) {
            // 请求轮播图信息
            mViewModel.fetchHomeMainData()
            AppUpdateManager.checkUpdate {
                if (!it.isLatest() && !it.pkg_url.isNullOrEmpty()) {
                    showUpdateDialog(it)
                }
            }
        } else {
            showNetErrorDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs the register in parseIntent and the observeForever in initLiveDataObserve.
        unregisterReceiver(notificationActionReceiver)
        EventViewModel.getGlobalEventViewModel().getPayState().removeObserver(payStateObserver)
    }

    /**
     * Back and outside touches cannot close this dialog. A true result opens the wireless
     * settings, and false leaves through onBackPressed.
     */
    private fun showNetErrorDialog() {
        XPopup.Builder(this).isViewMode(true).hasShadowBg(false)
            .hasStatusBar(false).hasNavigationBar(false)
            .dismissOnBackPressed(false).dismissOnTouchOutside(false)
            .asCustom(LandNetErrorDialog(this) {
                if (it) {
                    NetWorkUtil.openWirelessSettings(this)
                } else {
                    onBackPressed()
                }
            }).show()
    }

    /**
     * Cannot be dismissed by back or outside touch; the update button hands the UpdateInfo to
     * AppUpdateManager.doUpdate together with this activity.
     */
    private fun showUpdateDialog(item: UpdateInfo) {
        val updateDialog = UpdateRemindDialog(this).apply {
            onUpdateClick {
                // 开始下载新版本
                AppUpdateManager.doUpdate(item, this@MainActivity)
            }
            content = item.info
        }
        XPopup.Builder(this).isViewMode(true)
            .dismissOnBackPressed(false).dismissOnTouchOutside(false)
            .hasStatusBar(false).hasNavigationBar(false)
            .asCustom(updateDialog).show()
    }

    /**
     * Made lazy so that observeForever and removeObserver get the same instance. Any pay-state
     * value, true or false, refreshes the user data with false.
     */
    private val payStateObserver: Observer<Boolean> by lazy {
        Observer<Boolean> {
            loginViewModel.refreshUserData(false)
        }
    }

    private var isFirstResume = true

    /**
     * The first resume is skipped because startup fetches already run. Every later resume, such as
     * coming back from another screen, refetches the level list.
     */
    override fun onResume() {
        super.onResume()
        TrackBean("homepage_view").track()
        if (!isFirstResume) {
            mViewModel.fetchLevelListInfo()
        } else {
            isFirstResume = false
        }
    }

    /**
     * The receiver reads the "action" string extra. Each of the four StarrySky play,
     * play_or_pause, next and prev actions closes the video page, and any other value or a missing
     * extra is ignored.
     */
    private val notificationActionReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // This hands the broadcast to the Sensors Data auto-track helper before it is
                // handled.
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
                intent?.getStringExtra("action")?.let { mAction ->
                    when (mAction) {
                        "com.lzx.starrysky.play" -> {
                            EventViewModel.getGlobalEventViewModel().closeVideoPage()
                        }
                        "com.lzx.starrysky.play_or_pause" -> {
                            EventViewModel.getGlobalEventViewModel().closeVideoPage()
                        }
                        "com.lzx.starrysky.next" -> {
                            EventViewModel.getGlobalEventViewModel().closeVideoPage()
                        }
                        "com.lzx.starrysky.prev" -> {
                            EventViewModel.getGlobalEventViewModel().closeVideoPage()
                        }
                        else -> {
                        }
                    }
                }
            }

        }
    }
    private val filter: IntentFilter by lazy {
        IntentFilter().apply {
            addAction("NotificationAction")
        }
    }

    private fun showLoading(show: Boolean) {
        if (show) {
            mLoading.show()
        } else {
            mLoading.dismiss()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(eventData: LogoutEventData) {
        // Only being logged in on another device or an expired token forces re-login; any other
        // logout type is ignored here.
        if (eventData.type == LogoutType.LOGIN_ON_OTHER_DEVICE
            || eventData.type == LogoutType.TOKEN_EXPIRED
        ) {
            onLoginExpired(eventData)
        }
    }

    /**
     * Delivered on an EventBus background thread. CurrentRequestType "VirtualFragment" sends the
     * pay state with true, "PaymentActivity" sends it with false, and any other value drops the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onPayAfter(event: BaseResp) {
        when {
            DPWeChatSDKConfig.CurrentRequestType == "VirtualFragment" -> {
                EventViewModel.getGlobalEventViewModel().sendWechatPayState(true, event)
            }
            DPWeChatSDKConfig.CurrentRequestType == "PaymentActivity" -> {
                EventViewModel.getGlobalEventViewModel().sendWechatPayState(false, event)
            }
        }
    }

    /**
     * Synchronized on this activity. Nothing happens when ActivityHelper reports closed or
     * LoginActivity is already on top. Otherwise it shows a toast, starts login from the current
     * activity and finishes that activity unless it is MainActivity, so the home screen stays
     * underneath.
     */
    @Synchronized
    private fun onLoginExpired(eventData: LogoutEventData) {
        if (!ActivityHelper.isClosed() && ActivityHelper.getCurrentActivity() !is LoginActivity) {
            TalAccToastUtil.showToast(this, eventData.msg)
            startActivity(Intent(ActivityHelper.getCurrentActivity(), LoginActivity::class.java))
            if (ActivityHelper.getCurrentActivity() !is MainActivity) ActivityHelper.getCurrentActivity().finish()
        }
    }
}
