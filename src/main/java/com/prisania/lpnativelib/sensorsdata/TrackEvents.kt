/*
 * Keeps the super properties registered with the Sensors Analytics SDK in step with the app's
 * channel, VIP type and login state. It also groups event-name strings by screen. Each of the
 * three methods rebuilds the whole JSON object from scratch, so whichever runs last decides every
 * field. vipType is the shared state: updateVipType stores it and the other two methods read it.
 */
package com.prisania.lpnativelib.sensorsdata

import com.prisania.lpnativelib.appContext
import com.prisania.lpnativelib.helper.UserInfoManager
import com.prisania.lpnativelib.ktx.getChannel
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

object TrackEvents {
    /**
     * Starts as "free" until updateVipType or a direct write changes it. A direct write registers
     * nothing by itself; it only shows up in the next setPublicProperties or updateLogin payload.
     */
    var vipType: String = "free"

    fun setPublicProperties() {
        val json = JSONObject()
        json.put("channelId", appContext.getChannel())
        json.put("vipType", vipType)
        // Read once into a local, so the isLogin flag and the uid check always agree within one
        // payload.
        val checkLogin = UserInfoManager.checkLogin()
        json.put("isLogin", checkLogin)
        if (checkLogin) {
            // When logged out, the key is left out entirely instead of being sent with an empty
            // value.
            json.put("account_userId", UserInfoManager.uid)
        }
        json.put("isTestMode", false)
        // runCatching throws away both the result and any exception, so a failed registration is
        // silent to the caller and is not logged.
        runCatching {
            SensorsDataAPI.sharedInstance().registerSuperProperties(json)
        }
    }

    /**
     * Stores the new label before building the payload, so the field and the registered value
     * match. For example, updateVipType("vip") sends vipType "vip", and later updateLogin calls
     * keep sending it.
     */
    fun updateVipType(vipType: String) {
        this.vipType = vipType
        val json = JSONObject()
        json.put("channelId", appContext.getChannel())
        json.put("vipType", vipType)
        val checkLogin = UserInfoManager.checkLogin()
        json.put("isLogin", checkLogin)
        if (checkLogin) {
            json.put("account_userId", UserInfoManager.uid)
        }
        json.put("isTestMode", false)
        runCatching {
            SensorsDataAPI.sharedInstance().registerSuperProperties(json)
        }
    }

    /**
     * Login state comes from the argument instead of UserInfoManager.checkLogin, so the registered
     * isLogin follows the caller. When login is true, the uid is still read from UserInfoManager
     * at this moment.
     */
    fun updateLogin(login: Boolean) {
        val json = JSONObject()
        json.put("channelId", appContext.getChannel())
        json.put("vipType", vipType)
        json.put("isLogin", login)
        if (login) {
            json.put("account_userId", UserInfoManager.uid)
        }
        json.put("isTestMode", false)
        runCatching {
            SensorsDataAPI.sharedInstance().registerSuperProperties(json)
        }
    }

    /**
     * Constants sit in companion objects, so they are read as TrackEvents.HomePage.homepage_view.
     * The holder class itself carries no state.
     */
    class HomePage {
        companion object {
            const val homepage_view = "homepage_view"
            const val homepagePediaLevel = "homepagePediaLevel"
            const val homepagePediaLevelSwitch = "homepagePediaLevelSwitch"
            const val homepagePediaVideo = "homepagePediaVideo"
            const val homepagePediaStory = "homepagePediaStory"
            const val homepageSystemIntro = "homepageSystemIntro"
            const val homepageShop = "homepageShop"
            const val homepageParentGuide = "homepageParentGuide"
            const val homepageBanner = "homepageBanner"
        }
    }

    /**
     * Encyclopedia video list events: page view, card click and sizer click.
     */
    class WikiAnimationPage {
        companion object {
            const val pediaVideoView = "pediaVideo_view"
            const val pediaVideoCardClick = "pediaVideoCard_click"
            const val pediaVideoSizerClick = "pediaVideoSizer_click"
        }
    }

    class WikiStoryPage {
        companion object {
            const val pediaAudioView = "pediaAudio_view"
            const val pediaAudioCard_click = "pediaAudioCard_click"
            const val pediaAudioSizerClick = "pediaAudioSizer_click"
        }
    }

    /**
     * The string values are what gets sent. Renaming a constant leaves the data unchanged, but
     * changing its string sends a different event name.
     */
    class StudyPathPage {
        companion object {
            const val pediaLevelMapCilck = "pediaLevelMap_cilck"
            const val chapterClick = "chapter_click"
            const val chapterComplete = "chapterComplete"
            const val LevelMapShopClick = "LevelMapShop_click"
        }
    }

    class WatchVideoPage {
        companion object {
            const val videoPlayView = "videoPlay_view"
            const val videoPlayStart = "videoPlayStart"  // 视频开始播放
            const val videoPlayQuit = "videoPlayQuit" // 退出播放视频页
            const val videoPlayComplete = "videoPlayComplete" // 完成播放视频
        }
    }

    /**
     * Besides the view and playback start, quit and complete events, there is one name for each
     * player control tap.
     */
    class ListenAudioPage {
        companion object {
            const val audioPlayView = "audioPlay_view"
            const val audioPlayStart = "audioPlayStart" // 播放音频
            const val audioPlayQuit = "audioPlayQuit"
            const val audioPlayComplete = "audioPlayComplete" // 完成播放音频
            const val audioPlayLastClick = "audioPlayLast_click" // 上一首
            const val audioPlayNextClick = "audioPlayNext_click" // 下一首
            const val audioPlayCycleClick = "audioPlayCycle_click" // 循环
            const val audioPlayChildLock_click = "audioPlayChildLock_click" //  音频页家长锁
            const val audioPlayTimerClick = "audioPlayTimer_click" // 音频页倒计时
            const val audioPlayTimerSet = "audioPlayTimerSet" // 音频页完成倒计时
        }
    }

    /**
     * Two kinds of strings. Per their comments, the vipShopView_From_ values are source labels for
     * where the VIP shop was opened, not event names. The rest are VIP shop and toy shop events.
     */
    class StorePage {
        companion object {


            const val vipShopView_From_Main = "homepage" // 拉起VIP商店的：首页来源
            const val vipShopView_From_StudyPath = "LevelMap" // 拉起VIP商店的：学习路径页来源
            const val vipShopView_From_WatchVideo = "VideoPlayer" // 拉起VIP商店的：视频播放页来源
            const val vipShopView_From_ListenAudio = "AudioPlayer" // 拉起VIP商店的：音频播放页来源
            const val vipShopView_From_parentGuide = "parentGuide" // 拉起VIP商店的：引导页来源
            const val vipShopView_From_system = "system" // 拉起VIP商店的：系统课页来源


            /**
             * VIP shop events: page view, SKU and buy taps, the parent-lock prompt and its pass,
             * payment results and the result pop-ups.
             */
            const val vipShopView = "vipShop_view"
            const val vipShopBuyNowClick = "vipShopBuyNow_click"
            const val vipShopSkuClick = "vipShopSku_click"
            const val vipShopToyShopClick = "vipShopToyShop_click"
            const val vipShopParentLock = "vipShopParentLock" //（家长密钥输入弹窗）
            const val vipShopParentLockPass = "vipShopParentLockPass" //（密钥输入通过）
            const val vipShopSuccessPopUpShow = "vipShopSuccessPopUpShow"
            const val vipShopFailedPopUpShow = "vipShopFailedPopUpShow"
            /**
             * The values carry a vip prefix, so PaySuccess sends "vipPaySuccess" and PayFailed
             * sends "vipPayFailed".
             */
            const val PaySuccess = "vipPaySuccess"
            const val PayFailed = "vipPayFailed"

            //== toy页面 ==
            const val toyShopView = "toyShop_view"
            /**
             * The toy shop set mirrors the VIP one and adds a payment detail view, with
             * toyShop-prefixed values throughout.
             */
            const val toyShopToyClick = "toyShopToy_click"
            const val toyShopBuyNow_click = "toyShopBuyNow_click"
            const val toyShopParentLock = "toyShopParentLock" //弹窗家长锁
            const val toyShopParentLockPass = "toyShopParentLockPass"
            const val toyShopDetailPayView = "toyShopDetailPay_view"
            const val toyShopPaySuccess = "toyShopPaySuccess"
            const val toyShopPayFailed = "toyShopPayFailed"
            const val toyShopSuccessPopUpShow = "toyShopSuccessPopUpShow"
            const val toyShopFailedPopUpShow = "toyShopFailedPopUpShow"
        }

    }

    class KnowSystemPage {
        companion object {
            const val systemPageView = "systemPageView" // 进入系统课页
            const val systemVipGet = "systemVipGet" // 系统课页领会员
            const val systemLessonClick = "systemLesson_click" //系统课程选择页课程点击
            const val systemLevelSelectClick = "systemLevelSelect_click" // 系统课程点击列表（上中下）
            const val systemBuyNow = "systemBuyNow" // 系统课页状态升级buy now
        }
    }


    /**
     * Only parentGuideLevelSelect adds a _click suffix in its value, so that string differs from
     * its constant name.
     */
    class ParentGuidePage {
        companion object {
            const val parentGuidePageView = "parentGuidePageView" // 进入引导页
            const val parentGuideVipGet = "parentGuideVipGet" // 引导页领会员
            const val parentGuideVideoPlay = "parentGuideVideoPlay" // 播放视频
            const val parentGuideLevelSelect = "parentGuideLevelSelect_click" // 课程点击列表
            const val parentGuideBuyNow = "parentGuideBuyNow" // 引导页状态升级buy now
        }
    }
}
