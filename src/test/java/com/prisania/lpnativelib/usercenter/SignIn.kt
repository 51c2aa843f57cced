package com.prisania.lpnativelib.usercenter

import android.widget.CheckBox
import android.widget.EditText
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.TestBackend
import com.prisania.lpnativelib.app.tap
import com.prisania.lpnativelib.appContext
import com.prisania.lpnativelib.helper.SpHelper
import com.prisania.lpnativelib.helper.UserInfoManager
import com.prisania.lpnativelib.ui.usercenter.login.LoginActivity
import com.prisania.lpnativelib.net.NetUrl
import com.prisania.lpnativelib.talusercenter.TalUCApi
import com.tal.user.fusion.TalAccApi
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLog

/** The steps a user takes to sign in, on the app's own screens, against the stand-ins. */
object SignIn {
    /** The sign-in SDK as NativeApp starts it once the consent popups are agreed to. */
    fun consent() {
        TalUCApi.getTalSdk().init(appContext, NetUrl.currentDebug)
    }

    fun openLogin(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /** With nobody logged in, the login screen's back arrow logs in as a guest; returns the guest id. */
    fun asGuest(): Long {
        val login = openLogin()
        tap(login.findViewById(R.id.iv_back))
        TestBackend.waitFor() { login.isFinishing }
        return SpHelper.getGuestId()
    }

    /** The code the sign-in stand-in "sent" to [phone] (it writes it to the log). */
    fun smsCode(phone: String): String? = ShadowLog.getLogsForTag(TalAccApi.TAG)
        .lastOrNull { it.msg.startsWith("SMS code for $phone: ") }?.msg?.substringAfterLast(' ')

    /** Fills in the login form; [code] null asks the stand-in for one first. */
    fun submit(login: LoginActivity, phone: String, code: String? = null, agree: Boolean = true) {
        login.findViewById<EditText>(R.id.et_phone_number).setText(phone)
        if (code == null) {
            tap(login.findViewById(R.id.tv_get_validation_code))
            TestBackend.waitFor { smsCode(phone) != null }
        }
        login.findViewById<EditText>(R.id.et_validation_code).setText(code ?: smsCode(phone))
        login.findViewById<CheckBox>(R.id.cb_protocol).isChecked = agree
        tap(login.findViewById(R.id.btn_login))
    }

    /** An SMS-code login of [phone], on [login] (a new login screen by default), that ends logged in. */
    fun bySms(phone: String, login: LoginActivity = openLogin()) {
        submit(login, phone)
        TestBackend.waitFor() { login.isFinishing && UserInfoManager.checkLogin() }
    }
}
