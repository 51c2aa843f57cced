/*
 * Shows a splash screen that, on first run, walks the user through privacy and child-protection
 * consent dialogs, then plays a bundled launch video before opening MainActivity. Consent is
 * stored under privacyTag, so later launches go straight to delayInit and the video. Alongside
 * this, initRequestData fetches the base config into NetUrl. finish is overridden so that a close
 * requested while the config request is pending is held back, and the config observer carries it
 * out once the response arrives.
 */
package com.prisania.lpnativelib.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri

import androidx.lifecycle.ViewModelProvider

import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.appContext
import com.prisania.lpnativelib.base.BaseFrameActivity
import com.prisania.lpnativelib.base.BaseViewModel
import com.prisania.lpnativelib.databinding.ActivitySplashBinding
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ktx.dp2px
import com.prisania.lpnativelib.ktx.expand
import com.prisania.lpnativelib.ktx.gone
import com.prisania.lpnativelib.ktx.visible
import com.prisania.lpnativelib.net.NetUrl
import com.prisania.lpnativelib.ui.dialog.ChildProtectionDeclinePopupView
import com.prisania.lpnativelib.ui.dialog.ChildProtectionPopupView
import com.prisania.lpnativelib.ui.dialog.PrivacyDeclinePopupView
import com.prisania.lpnativelib.ui.dialog.PrivacyPopupView
import com.prisania.lpnativelib.ui.viewmodel.SplashViewModel
import com.prisania.lpnativelib.util.SpUtils
import com.lxj.xpopup.XPopup

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseFrameActivity<ActivitySplashBinding, BaseViewModel>() {

    /**
     * Shared by all four consent dialogs; back presses and outside touches cannot dismiss them, so
     * the user must answer.
     */
    private val xBuilder by lazy {
        XPopup.Builder(this).isViewMode(true).hasShadowBg(true)
            .hasStatusBar(false).hasNavigationBar(false).dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
    }

    override fun ActivitySplashBinding.initView() {

        // A splash that is not the task root closes right away, though the overridden finish may
        // delay this while the config request is pending.
        if (!isTaskRoot) {
            finish()
            return
        }

        hideSystemUI()

        // Posted so the dialog or video starts only after the view hierarchy is attached.
        mBinding.root.post {
            if (!SpUtils.getBoolean(privacyTag, false)) {
                showPrivacyDialog()
            } else {
                appContext.delayInit()
                tvSkip.isEnabled = true
                showVideo()
            }
        }
        tvSkip.expand(dp2px(this@SplashActivity, 12f), dp2px(this@SplashActivity, 12f))
        tvSkip.clickDelay {
            // Disabled on tap so a repeated tap cannot call start twice.
            tvSkip.isEnabled = false
            videoPlayer.stopPlayback()
            start()
        }
    }

    /**
     * Set by every finish call, even when the real finish is held back.
     */
    private var isInvokedFinished = false

    /**
     * False only while fetchBaseConfig is outstanding; it starts true so that an early finish is
     * not blocked.
     */
    private var isGetBaseConfig = true

    override fun initRequestData() {
        getBaseConfig()
    }

    override fun initLiveDataObserve() {
    }

    /**
     * Once hidden, the splash never resumes: the video stops and the activity closes.
     */
    override fun onStop() {
        super.onStop()
        mBinding.videoPlayer.stopPlayback()
        finish()
    }

    /**
     * Declining at either step shows a decline popup; declining there too finishes, and confirming
     * moves on.
     */
    private fun showPrivacyDialog() {
        xBuilder.asCustom(PrivacyPopupView(this) { isAgreed ->
            if (isAgreed) {
                showChildProtectionPopupView()
            } else {
                showPrivacyDeclinePopupView()
            }
        }).show()
    }

    private fun showPrivacyDeclinePopupView() {
        xBuilder.asCustom(PrivacyDeclinePopupView(this) { isAgainConfirm ->
            if (isAgainConfirm) {
                showChildProtectionPopupView()
            } else {
                finish()
            }
        }).show()
    }

    private fun showChildProtectionPopupView() {
        xBuilder.asCustom(ChildProtectionPopupView(this) { isAgreed ->
            if (isAgreed) {
                // Consent is saved only after the child-protection step, so quitting earlier shows
                // the dialogs again on the next launch.
                SpUtils.put(privacyTag, true)
                appContext.delayInit()
                mBinding.tvSkip.isEnabled = true
                showVideo()
            } else {
                showChildProtectionDeclinePopupView()
            }
        }).show()
    }

    private fun showChildProtectionDeclinePopupView() {
        xBuilder.asCustom(ChildProtectionDeclinePopupView(this) { isAgainConfirm ->
            if (isAgainConfirm) {
                SpUtils.put(privacyTag, true)
                appContext.delayInit()
                mBinding.tvSkip.isEnabled = true
                showVideo()
            } else {
                finish()
            }
        }).show()
    }

    @SuppressLint("CheckResult")
    internal fun start() {
        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        finish()
    }

    private fun showVideo() {
        mBinding.videoPlayer.visible()
        mBinding.videoPlayer.setVideoURI(
            Uri.parse("android.resource://$packageName/${R.raw.launch_video}")
        )
        mBinding.videoPlayer.setOnCompletionListener { start() }
        mBinding.videoPlayer.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(mp: MediaPlayer?) {
                // Keeps the bgTag placeholder until the first video frame renders; returning true
                // marks the info as handled.
                mp?.setOnInfoListener { mp, what, extra ->
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        mBinding.bgTag.gone()
                    }
                    true
                }
            }

        })
        mBinding.videoPlayer.start()
    }

    /**
     *
     * 获取基本配置信息
     */
    private fun getBaseConfig() {
        // Holds back any finish until the observer below runs.
        isGetBaseConfig = false
        ViewModelProvider(this)[SplashViewModel::class.java].fetchBaseConfig().observe(this) {
            isGetBaseConfig = true
            // A null config leaves NetUrl unchanged.
            it?.let { baseConfig ->
                NetUrl.APP_HOST_FROM_SERVER = baseConfig.api_url
                NetUrl.CUSTOMER_SERVICE_URL = baseConfig.customer_service_url

            }
            mLoading.dismiss()
            // Completes a finish requested while waiting; the second call passes because
            // isGetBaseConfig is now true.
            if (isInvokedFinished) {
                finish()
            }
        }
    }


    /**
     * Example: the user taps skip before the config arrives, so start only sets the flag, and the
     * observer later calls finish and closes the activity.
     */
    override fun finish() {
        isInvokedFinished = true
        if (isGetBaseConfig) {
            super.finish()
        }
    }

}
