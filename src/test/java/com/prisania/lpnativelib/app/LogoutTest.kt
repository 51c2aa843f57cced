/*
 * Checks both ways the app forces a logout: a server response with code 1080 and the sign-in SDK's
 * logout broadcast. Each way must open the login screen, show the message as a toast and clear the
 * stored middle token.
 */
package com.prisania.lpnativelib.app

import android.content.Intent
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.TestBackend
import com.prisania.lpnativelib.helper.SpHelper
import com.prisania.lpnativelib.ui.usercenter.login.LoginActivity
import com.tal.user.fusion.TalAccApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** An expired token (code 1080) or the sign-in SDK's logout broadcast sends the user to the login screen. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    private val run = AppRun()

    @After
    fun close() = run.close()

    @Test
    fun aResponseWithCode1080ClearsTheTokenAndOpensLoginWithItsMessage() {
        val home = run.home()
        TestBackend.waitFor { SpHelper.getMiddleToken().isNotEmpty() }
        // Dropping the session on the server makes the next request with this token come back as
        // expired.
        TestBackend.server.state().sessions.remove(SpHelper.getMiddleToken())
        tap(home.findViewById(R.id.iv_level_system))
        // The wiki screen's first request hits the missing session and triggers the logout.
        val wiki = run.next()

        assertEquals(LoginActivity::class.java.name, started().component!!.className)
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast())
        assertEquals("", SpHelper.getMiddleToken())
        assertTrue(wiki.isFinishing)
        // Only the screen that got the expired response finishes; home stays below the login
        // screen.
        assertFalse(home.isFinishing)
    }

    @Test
    fun theSignInSdksLogoutBroadcastClearsTheTokenAndOpensLoginWithItsMessage() {
        run.home()
        TestBackend.waitFor { SpHelper.getMiddleToken().isNotEmpty() }
        val app = RuntimeEnvironment.getApplication()
        // The broadcast is limited to the app's package and carries the message that the app shows
        // in its toast.
        app.sendBroadcast(Intent(TalAccApi.ACTION_LOGOUT).setPackage(app.packageName).putExtra("msg", "您的账号已在其他设备登录"))

        assertEquals(LoginActivity::class.java.name, started().component!!.className)
        assertEquals("您的账号已在其他设备登录", ShadowToast.getTextOfLatestToast())
        assertEquals("", SpHelper.getMiddleToken())
    }
}
