/*
 * Runs the one-tap phone login screen, showing a phone number and protocol details that start()
 * puts into the intent and parseIntent reads back. The login button calls quickLogin only once the
 * protocol checkbox is ticked. Back falls through to a guest login when no user id is set, and the
 * other-way link hands over to LoginActivity. Observers close the screen when login succeeds,
 * toast when it fails, and show or hide the loading dialog.
 */
package com.prisania.lpnativelib.ui.usercenter.login

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.method.LinkMovementMethod
import androidx.core.text.buildSpannedString
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.appContext
import com.prisania.lpnativelib.base.BaseFrameActivity
import com.prisania.lpnativelib.databinding.ActivityOnekeyLoginBinding
import com.prisania.lpnativelib.helper.SpHelper
import com.prisania.lpnativelib.helper.UserInfoManager
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ktx.startBrowser
import com.prisania.lpnativelib.net.EventViewModel
import com.prisania.lpnativelib.ui.viewmodel.LoginViewModel
import com.prisania.lpnativelib.util.appendClickable
import com.tal.user.fusion.entity.TalAccResp
import com.tal.user.fusion.util.TalAccToastUtil

class QuickLoginActivity : BaseFrameActivity<ActivityOnekeyLoginBinding, LoginViewModel>() {

    /**
     * getStringExtra may return null, so phone number and protocol name stay nullable, while
     * protocolUrl falls back to an empty string.
     */
    var phoneNumber: String? = ""
    var protocolName: String? = ""
    var protocolUrl = ""

    override fun parseIntent() {
        super.parseIntent()
        // These keys must match the ones written in start().
        phoneNumber = intent.getStringExtra("data")
        protocolName = intent.getStringExtra("data_more_1")
        protocolUrl = intent.getStringExtra("data_more_2") ?: ""
    }

    override fun ActivityOnekeyLoginBinding.initView() {
        tvPhoneNumber.text = phoneNumber
        btnLogin.clickDelay {
            // With the box unchecked only a toast appears and no login request is made.
            if (!cbProtocol.isChecked) {
                TalAccToastUtil.showToast(appContext, "请认真阅读相关协议，并勾选已同意")
            } else {
                mViewModel.quickLogin(this@QuickLoginActivity)
            }
        }
        ivBack.clickDelay {
            // A uid of 0 means no signed-in user, so back starts a guest login with the stored
            // guest id instead of leaving the screen.
            if (UserInfoManager.getUid() == 0L) {
                mViewModel.guestLogin(SpHelper.getGuestId().toString())
            } else {
                onBackPressed()
            }
        }
        tvOtherWay.clickDelay {
            EventViewModel.globalEventViewModel.openBtnSound()
            startActivity(Intent(this@QuickLoginActivity, LoginActivity::class.java))
            // Finishing removes this screen, so backing out of LoginActivity does not return here.
            finish()
        }
        // Without LinkMovementMethod the clickable spans below would not receive taps.
        tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        tvProtocol.text = buildSpannedString {
            val colorHighLight = Color.parseColor("#26B8FF")
            // The first link is labelled with the protocol name from the intent and opens its URL,
            // while the other three open fixed pages.
            appendClickable("《$protocolName》", colorHighLight, false) {
                this@QuickLoginActivity.startBrowser(protocolUrl)
            }
            append("和")
            appendClickable("《服务条款》", colorHighLight, false) {
                this@QuickLoginActivity.startBrowser("https://www.company.example/terms/index.html")
            }
            appendClickable("《隐私政策》", colorHighLight, false) {
                this@QuickLoginActivity.startBrowser("https://business.company.example/privacy/app/android/index.html")
            }
            appendClickable("《儿童隐私》", colorHighLight, false) {
                this@QuickLoginActivity.startBrowser("https://business.company.example/privacy/child-protection?bundle-identifier=com.example.app&platform=b2bwebsite&language=chinesesimplified&api-version=1")
            }
        }
    }

    override fun initLiveDataObserve() {
        super.initLiveDataObserve()
        // A successful login leaves the screen through onBackPressed, and a failure only shows a
        // toast so the user can retry.
        mViewModel.isLoginSuccess.observe(this) {
            if (it) {
                onBackPressed()
            } else {
                TalAccToastUtil.showToast(this, getString(R.string.lpnative_login_failed_failed))
            }
        }
        // The dialog is toggled only when its state differs from the flag, and system UI is hidden
        // again after the dialog closes.
        mViewModel.isLoading().observe(this) {
            if (it) {
                if (mLoading.isDismiss()) {
                    mLoading.toggle()
                }
            } else {
                if (mLoading.isShow()) {
                    mLoading.toggle()
                    hideSystemUI()
                }
            }
        }
    }

    /**
     * No request is made on open, because logins start only from the back and login buttons.
     */
    override fun initRequestData() {
    }

    companion object {
        /**
         * The caller passes the phone-check result, whose phone number and protocol name and URL
         * travel as the three extras.
         */
        fun start(activity: Activity, data: TalAccResp.CheckPhoneNumberLogin) {
            val intent = Intent(activity, QuickLoginActivity::class.java)
            intent.putExtra("data", data.phoneNumber)
            intent.putExtra("data_more_1", data.protocolName)
            intent.putExtra("data_more_2", data.protocolUrl)
            activity.startActivity(intent)
        }
    }

}
