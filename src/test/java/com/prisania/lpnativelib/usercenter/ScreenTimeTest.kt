/*
 * Checks the parents' daily screen-time limit in four parts: setting it in ScreenLockSetActivity
 * behind the parent lock, counting seconds while a screen is in front, pausing playback and
 * showing a lock popup at the limit, and removing the limit again. The counter is cancelled after
 * each test so that a limit set here does not keep counting into the next test.
 */
package com.prisania.lpnativelib.usercenter

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.TestBackend
import com.prisania.lpnativelib.app.passParentLock
import com.prisania.lpnativelib.app.shown
import com.prisania.lpnativelib.app.tap
import com.prisania.lpnativelib.helper.ScreenTimeManager
import com.prisania.lpnativelib.ui.usercenter.ScreenLockSetActivity
import com.prisania.lpnativelib.ui.wiki.SetAgeActivity
import com.lzx.starrysky.SongInfo
import com.lzx.starrysky.StarrySky
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScreenTimeTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    @After
    fun noLimitLeft() {
        ScreenTimeManager.cancelCounting()
    }

    private fun settings() = Robolectric.buildActivity(ScreenLockSetActivity::class.java).setup().get()

    @Test
    fun aDailyLimitIsCountedInFrontPausesPlaybackAndLocksUntilTheParentsCheck() {
        val set = settings()
        // Fifteen minutes is stored in seconds: 15 × 60 = 900.
        tap(set.findViewById(R.id.layout_minutes_fifteen))
        tap(set.shown(R.id.tv_submit)!!)
        set.passParentLock()
        assertEquals(900L, ScreenTimeManager.currentScreenTime)
        assertTrue(set.isFinishing)

        // any screen in front: the count goes up each second
        val front = Robolectric.buildActivity(SetAgeActivity::class.java).setup().get()
        // With a screen in front, the count reaches 1 within the wait.
        TestBackend.waitFor() { ScreenTimeManager.usedForegroundTime >= 1 }

        // Robolectric's MediaPlayer reports every source as 600000 ms long with no preparation
        // delay, so StarrySky can start playing.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600_000, 0) }
        StarrySky.with().playMusic(mutableListOf(SongInfo("1031", "", "song", "true", "", 600_000)), 0)
        TestBackend.waitFor { StarrySky.with().isPlaying() }

        // the seconds up to the limit
        while (front.shown(R.id.tv_number) == null) {
            ScreenTimeManager.incrementAndGet()
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        assertEquals("已经使用15分钟了，让我们休息一下吧～", (front.shown(R.id.tv_number) as TextView).text.toString())
        // Reaching the limit has paused the music started above.
        assertFalse(StarrySky.with().isPlaying())

        tap(front.shown(R.id.tv_submit)!!)
        front.passParentLock()
        // After the parents' check the popup closes and the used time is below 900, so the lock
        // does not return at once.
        TestBackend.waitFor { front.shown(R.id.tv_number) == null }
        assertTrue(ScreenTimeManager.usedForegroundTime < 900)
    }

    @Test
    fun aCustomLimitIsCheckedAndTheLimitCanBeRemoved() {
        val set = settings()
        // The custom choice opens an input. Empty, 1 and 61 are refused, and 20 is accepted as 20
        // × 60 = 1200 seconds.
        tap(set.findViewById(R.id.layout_custom))
        tap(set.shown(R.id.tv_submit)!!)
        val input = set.shown(R.id.et_input) as EditText
        tap(set.shown(R.id.tv_submit)!!)
        assertEquals("请输入使用时长", ShadowToast.getTextOfLatestToast())
        // 1 and 61 lie just outside the 2 to 60 minute range named in the toast.
        for (minutes in listOf("1", "61")) {
            input.setText(minutes)
            tap(set.shown(R.id.tv_submit)!!)
            assertEquals("自定义时长范围2～60分钟", ShadowToast.getTextOfLatestToast())
        }
        input.setText("20")
        tap(set.shown(R.id.tv_submit)!!)
        set.passParentLock()
        assertEquals(1200L, ScreenTimeManager.currentScreenTime)

        val again = settings()
        // A limit is set, so the new settings screen shows layout_user_time.
        assertTrue(again.findViewById<View>(R.id.layout_user_time).isShown)
        tap(again.findViewById(R.id.layout_unlimited))
        tap(again.shown(R.id.tv_submit)!!)
        assertEquals(1200L, ScreenTimeManager.currentScreenTime) // until the parent answers
        again.passParentLock()
        // No limit is stored as -1.
        assertEquals(-1L, ScreenTimeManager.currentScreenTime)
        ScreenTimeManager.startCounting() // as at the next app start: nothing to count
        assertEquals(-1L, ScreenTimeManager.currentScreenTime)
        // Once no limit is set, a fresh settings screen hides layout_user_time.
        assertFalse(settings().findViewById<View>(R.id.layout_user_time).isShown)
    }
}
