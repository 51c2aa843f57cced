/*
 * Runs the splash screen through its consent popups, the start of the SDKs, the base config from
 * the server and the move to home. The order is the privacy popup first and then the child
 * protection popup. Each decline shows a second popup asking again. The SDKs start only after both
 * popups are accepted. With consent already stored, the skip button is enabled and no popup is
 * shown.
 */
package com.prisania.lpnativelib.app

import android.view.View
import android.widget.VideoView
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.TestBackend
import com.prisania.lpnativelib.net.NetUrl
import com.prisania.lpnativelib.talusercenter.impl.LogoutBroadcastReceiver
import com.prisania.lpnativelib.ui.MainActivity
import com.prisania.lpnativelib.ui.SplashActivity
import com.prisania.lpnativelib.ui.privacyTag
import com.prisania.lpnativelib.util.SpUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The first start asks for consent, starts the SDKs, applies the base config and opens home. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    private val run = AppRun()

    @After
    fun close() = run.close()

    /**
     * A registered LogoutBroadcastReceiver is taken as the sign that the SDKs have started.
     */
    private fun sdksStarted() = shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers
        .any { it.broadcastReceiver is LogoutBroadcastReceiver }

    @Test
    fun firstStartAsksForConsentThenStartsTheSdksAppliesTheConfigAndTheVideosEndOpensHome() {
        // A different value is set first, so the wait below shows that the server's config
        // replaced it.
        NetUrl.CUSTOMER_SERVICE_URL = "https://j.youzan.com/I_DDl9"
        val splash = run.launcher()
        TestBackend.waitFor { splash.popup() == "PrivacyPopupView" }
        tap(splash.shown(R.id.btnAccept)!!)
        // Accepting privacy alone only moves on to the child protection popup; the SDKs are still
        // not started.
        assertEquals("ChildProtectionPopupView", splash.popup())
        assertFalse(sdksStarted())
        tap(splash.shown(R.id.btnAccept)!!)

        assertNull(splash.popup())
        assertTrue(SpUtils.getBoolean(privacyTag))
        assertTrue(sdksStarted())
        assertTrue(splash.findViewById<View>(R.id.tv_skip).isEnabled)
        // The config sets both the customer service page and the app host from the server's base
        // URL.
        TestBackend.waitFor { NetUrl.CUSTOMER_SERVICE_URL == TestBackend.server.baseUrl() + "files/info.html" }
        assertEquals(TestBackend.server.baseUrl(), NetUrl.APP_HOST_FROM_SERVER)

        val video = shadowOf(splash.findViewById<VideoView>(R.id.video_player))
        assertEquals("android.resource://${splash.packageName}/${R.raw.launch_video}", video.videoURIString)
        // Firing the completion listener by hand stands for the launch video reaching its end,
        // which opens MainActivity.
        video.onCompletionListener.onCompletion(null)
        assertTrue(run.next() is MainActivity)
        TestBackend.waitFor { splash.isFinishing }
    }

    @Test
    fun eachDeclineAsksAgainAndTheSecondDeclineClosesTheApp() {
        val splash = run.launcher()
        TestBackend.waitFor { splash.popup() == "PrivacyPopupView" }
        tap(splash.shown(R.id.btnDecline)!!)
        assertEquals("PrivacyDeclinePopupView", splash.popup())
        tap(splash.shown(R.id.btnAccept)!!)
        assertEquals("ChildProtectionPopupView", splash.popup())
        // Declining child protection shows its own second popup, and declining that one closes the
        // splash screen without storing consent.
        tap(splash.shown(R.id.btnDecline)!!)
        assertEquals("ChildProtectionDeclinePopupView", splash.popup())
        tap(splash.shown(R.id.btnDecline)!!)

        TestBackend.waitFor { splash.isFinishing }
        assertFalse(SpUtils.getBoolean(privacyTag))
        assertFalse(sdksStarted())
        // The app started no other screen when it closed.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        // After a full decline the next launch asks again from the privacy popup. Two declines in
        // a row there also close the app.
        val again = run.launcher()
        TestBackend.waitFor { again.popup() == "PrivacyPopupView" }
        tap(again.shown(R.id.btnDecline)!!)
        tap(again.shown(R.id.btnDecline)!!)
        TestBackend.waitFor { again.isFinishing }
        assertFalse(SpUtils.getBoolean(privacyTag))
    }

    @Test
    fun withConsentStoredTheStartShowsNoPopupAndSkipOpensHome() {
        SpUtils.put(privacyTag, true)
        val splash = run.launcher()
        TestBackend.waitFor { splash.findViewById<View>(R.id.tv_skip).isEnabled }
        assertNull(splash.popup())
        assertTrue(sdksStarted())
        tap(splash.shown(R.id.tv_skip)!!)
        assertTrue(run.next() is MainActivity)
        TestBackend.waitFor { splash.isFinishing }
    }

    @Test
    fun aLaunchOnTopOfTheRunningAppClosesTheSplashAtOnce() {
        val controller = Robolectric.buildActivity(SplashActivity::class.java)
        // The task root flag is set before setup, so the splash screen sees it during creation and
        // finishes before any popup.
        shadowOf(controller.get()).setIsTaskRoot(false)
        val splash = controller.setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(splash.isFinishing)
        assertNull(splash.popup())
    }
}
