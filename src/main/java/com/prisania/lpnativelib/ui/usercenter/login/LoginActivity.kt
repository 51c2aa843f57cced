/*
 * Runs the SMS-code phone login screen. initView wires the back, send-code, login and environment
 * buttons to LoginViewModel calls. initRequestData asks for phone-number login info, and the
 * LiveData observers react to each result: they build the agreement text, offer one-tap login,
 * start the resend countdown, close on login success and show or hide the loading dialog.
 * tvGetValidationCode's clickability is shared state: it is disabled when a code is requested and
 * re-enabled when sending fails or the countdown ends.
 */
package com.prisania.lpnativelib.ui.usercenter.login

import android.graphics.Color
import android.os.Process
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.text.buildSpannedString
import androidx.lifecycle.lifecycleScope
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.appContext
import com.prisania.lpnativelib.base.BaseFrameActivity
import com.prisania.lpnativelib.databinding.ActivityLoginBinding
import com.prisania.lpnativelib.helper.ActivityHelper
import com.prisania.lpnativelib.helper.SpHelper
import com.prisania.lpnativelib.helper.UserInfoManager
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ktx.gone
import com.prisania.lpnativelib.ktx.startBrowser
import com.prisania.lpnativelib.net.EventViewModel
import com.prisania.lpnativelib.net.NetUrl
import com.prisania.lpnativelib.ui.viewmodel.LoginViewModel
import com.prisania.lpnativelib.util.appendClickable
import com.lxj.xpopup.XPopup
import com.tal.user.fusion.util.TalAccToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.regex.Pattern

/**
 * 手机号短信登录
 */
class LoginActivity : BaseFrameActivity<ActivityLoginBinding, LoginViewModel>() {


    override fun ActivityLoginBinding.initView() {
        //关闭当前页面
        ivBack.clickDelay {
            // When uid is 0L, back requests a guest login with the stored guest id instead of
            // finishing this activity by its simple class name.
            if (UserInfoManager.uid == 0L) {
                mViewModel.guestLogin(SpHelper.getGuestId().toString())
            } else {
                ActivityHelper.finishActivity(this@LoginActivity.javaClass.simpleName)
            }
        }

        //获取短信验证码
        tvGetValidationCode.clickDelay {
            val phoneNumber = etPhoneNumber.text.toString().trim()
            if (checkPhoneNumberValidation(phoneNumber)) {
                // The button is disabled before the request so repeated taps cannot send twice.
                // The isSendValidationCodeSuccess observer or the countdown turns it back on.
                mBinding.tvGetValidationCode.isClickable = false
                mViewModel.sendValidationCode(this@LoginActivity, phoneNumber)
            } else {
                TalAccToastUtil.showToast(this@LoginActivity, getString(R.string.lpnative_enter_valid_phone_number))
            }
        }

        //登录
        btnLogin.clickDelay {
            val code = etValidationCode.text?.toString()?.trim()
            // The code comes from a safe call, so isEmpty covers both null and blank-after-trim.
            // The code is checked before the agreement checkbox, so a missing code is reported
            // first.
            if (TextUtils.isEmpty(code)) {
                TalAccToastUtil.showToast(this@LoginActivity, getString(R.string.lpnative_enter_validation_code))
            } else if (!cbProtocol.isChecked) { //如果没有勾选协议-弹出一个Toast
                TalAccToastUtil.showToast(appContext, "请认真阅读相关协议，并勾选已同意")
            } else {
                // The result comes back through isLoginSuccess and the loading state through
                // isLoading.
                mViewModel.loginByCode(this@LoginActivity, etPhoneNumber.text?.toString()?.trim()!!, code!!)
            }
        }
        //切换环境
        btnMenu.gone()//不需要设置debug环境
        btnMenu.clickDelay {
            //先弹出一个弹窗-确定是否切换环境
            val tip = if (NetUrl.currentDebug) "确认切回正式环境吗？" else "确认切回测试环境吗？"
            XPopup.Builder(this@LoginActivity)
                .isViewMode(true)
                .hasShadowBg(true)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .autoDismiss(true)
                .asConfirm("温馨提示", tip) {
                    // Confirming flips the environment flag, then closes all activities through
                    // ActivityHelper and kills this process.
                    if (NetUrl.currentDebug) {
                        NetUrl.asEnvProduction()
                    } else {
                        NetUrl.asEnvStaging()
                    }
                    ActivityHelper.exitApp()
                    Process.killProcess(Process.myPid())
                }.show()
        }
    }

    override fun initLiveDataObserve() {
        super.initLiveDataObserve()
        //登录设置协议
        mViewModel.phoneNumberLoginInfo.observe(this) { checkPhoneNumberLogin ->
            val showTieYueLand = !TextUtils.isEmpty(checkPhoneNumberLogin?.phoneNumber)
            // Without LinkMovementMethod, the clickable spans added below would not react to taps.
            mBinding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
            mBinding.tvProtocol.text = buildSpannedString {
                val color: Int = Color.parseColor("#26B8FF")
                // The order depends on the phone number. With one, the text reads
                // 《protocolName》和《服务条款》《隐私政策》《儿童隐私》. Without one, it reads 《服务条款》和《隐私政策》《儿童隐私》, so
                // "和" is appended exactly once either way.
                if (showTieYueLand) {
                    appendClickable("《${checkPhoneNumberLogin!!.protocolName}》", color, false) {
                        startBrowser(this@LoginActivity, checkPhoneNumberLogin.protocolUrl)
                    }
                    append("和")
                }
                appendClickable("《服务条款》", color, false) {
                    startBrowser(this@LoginActivity, "https://www.studio.example/terms/index.html")
                }
                if (!showTieYueLand) {
                    append("和")
                }
                appendClickable("《隐私政策》", color, false) {
                    startBrowser(
                        this@LoginActivity,
                        "https://business.vendor.example/privacy/app/android/index.html"
                    )
                }
                appendClickable("《儿童隐私》", color, false) {
                    startBrowser(
                        this@LoginActivity,
                        "https://business.vendor.example/privacy/child-protection?bundle-identifier=com.example.app&platform=b2bwebsite&language=chinesesimplified&api-version=1"
                    )
                }
            }
            // Only null hides the option here. An empty phoneNumber still shows tvOtherWay, while
            // the text above leaves out the protocolName link.
            if (checkPhoneNumberLogin?.phoneNumber != null) {
                //一键登录
                mBinding.tvOtherWay.clickDelay {
                    EventViewModel.globalEventViewModel.openBtnSound()
                    QuickLoginActivity.start(this@LoginActivity, checkPhoneNumberLogin)
                    // This screen is finished so that it does not stay behind QuickLoginActivity.
                    this@LoginActivity.finish()
                }
                mBinding.tvOtherWay.visibility = View.VISIBLE
            } else {
                mBinding.tvOtherWay.visibility = View.GONE
            }
        }
        //发送短信验证成功
        mViewModel.isSendValidationCodeSuccess.observe(this) {
            if (it) {
                TalAccToastUtil.showToast(this, getString(R.string.lpnative_send_validation_code_success))
                // The button stays unclickable while the countdown runs. It is re-enabled only
                // when the countdown ends.
                startValidationCodeCountDown()
            } else {
                mBinding.tvGetValidationCode.isClickable = true
            }
        }

        //登录成功
        mViewModel.isLoginSuccess.observe(this) {
            // On success, onBackPressed closes the screen. On failure, a toast is shown and the
            // screen stays open.
            if (it) {
                // 关闭当前页面
                onBackPressed()
            } else {
                TalAccToastUtil.showToast(this, getString(R.string.lpnative_login_failed_failed))
            }
        }

        // 监听 LiveData
        mViewModel.isLoading().observe(this) {
            if (it) {
                // toggle flips the dialog, so each branch checks the current state first to avoid
                // reopening or double-closing it.
                if (mLoading.isDismiss()) {
                    mLoading.toggle()
                }
            } else {
                if (mLoading.isShow()) {
                    mLoading.toggle()
                    // hideSystemUI is called only after a visible loading dialog has been
                    // dismissed.
                    hideSystemUI()
                }
            }
        }
    }


    /**
     * 开始获取短信验证码倒计时
     */
    private fun startValidationCodeCountDown() {
        //60s倒计时
        lifecycleScope.launch(Dispatchers.Main) {
            // Each pass waits one second and then shows the current value. The label reads "60" at
            // 1 s and "1" at 60 s, and is then immediately replaced by the original text. The
            // coroutine belongs to lifecycleScope, so it stops if the activity is destroyed.
            var time = 60
            while (time > 0) {
                delay(1000)
                mBinding.tvGetValidationCode.text = time.toString()
                time--
            }
            mBinding.tvGetValidationCode.text = getString(R.string.lpnative_get_validation_code)
            mBinding.tvGetValidationCode.isClickable = true
        }
    }

    override fun initRequestData() {
        //查询手机号登录信息
        mViewModel.getPhoneNumberLoginInfo(this)
    }

    /**
     * 验证手机号码
     * @param phoneNumber：手机号码
     */
    private fun checkPhoneNumberValidation(phoneNumber: String?): Boolean {
        // Null or empty input returns false before the regex runs.
        if (TextUtils.isEmpty(phoneNumber)) {
            return false
        }
        //phoneNumber有以1开头的 11个数字组成
        val pattern = "^(1)\\d{10}$"
        return Pattern.matches(pattern, phoneNumber)
    }
}
