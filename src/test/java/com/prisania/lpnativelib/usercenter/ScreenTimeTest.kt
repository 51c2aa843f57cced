package com.prisania.lpnativelib.usercenter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.TestBackend
import com.prisania.lpnativelib.helper.ScreenTimeManager
import com.prisania.lpnativelib.ui.usercenter.ScreenLockSetActivity
import com.prisania.lpnativelib.ui.wiki.SetAgeActivity
import com.prisania.lpnativelib.usercenter.SignIn.tap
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

    /** The last shown view with [id] on the screen (popups lie over the page). */
    private fun Activity.shown(id: Int): View? {
        val found = ArrayList<View>()
        fun walk(v: View) {
            if (v.id == id && v.isShown) found += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(window.decorView)
        return found.lastOrNull()
    }

    /** Answers the parent's arithmetic question of the ParentLock2Dialog on screen. */
    private fun Activity.answerParentCheck() {
        TestBackend.waitFor { shown(R.id.grid_one) != null }
        val a = (shown(R.id.tv_number_first) as TextView).text.toString().toInt()
        val b = (shown(R.id.tv_number_second) as TextView).text.toString().toInt()
        val answer = when ((shown(R.id.tv_symbol) as TextView).text.toString()) {
            "+" -> a + b
            "-" -> a - b
            "x" -> a * b
            else -> a / b
        }
        val grid = listOf(R.id.grid_one, R.id.grid_two, R.id.grid_three, R.id.grid_four, R.id.grid_five,
            R.id.grid_six, R.id.grid_seven, R.id.grid_eight, R.id.grid_nine)
        tap(shown(grid[answer - 1])!!)
    }

    @Test
    fun aDailyLimitIsCountedInFrontPausesPlaybackAndLocksUntilTheParentsCheck() {
        val set = settings()
        tap(set.findViewById(R.id.layout_minutes_fifteen))
        tap(set.shown(R.id.tv_submit)!!)
        set.answerParentCheck()
        assertEquals(900L, ScreenTimeManager.currentScreenTime)
        assertTrue(set.isFinishing)

        // any screen in front: the count goes up each second
        val front = Robolectric.buildActivity(SetAgeActivity::class.java).setup().get()
        TestBackend.waitFor() { ScreenTimeManager.usedForegroundTime >= 1 }

        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600_000, 0) }
        StarrySky.with().playMusic(mutableListOf(SongInfo("1031", "", "song", "true", "", 600_000)), 0)
        TestBackend.waitFor { StarrySky.with().isPlaying() }

        // the seconds up to the limit
        while (front.shown(R.id.tv_number) == null) {
            ScreenTimeManager.incrementAndGet()
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        assertEquals("已经使用15分钟了，让我们休息一下吧～", (front.shown(R.id.tv_number) as TextView).text.toString())
        assertFalse(StarrySky.with().isPlaying())

        tap(front.shown(R.id.tv_submit)!!)
        front.answerParentCheck()
        TestBackend.waitFor { front.shown(R.id.tv_number) == null }
        assertTrue(ScreenTimeManager.usedForegroundTime < 900)
    }

    @Test
    fun aCustomLimitIsCheckedAndTheLimitCanBeRemoved() {
        val set = settings()
        tap(set.findViewById(R.id.layout_custom))
        tap(set.shown(R.id.tv_submit)!!)
        val input = set.shown(R.id.et_input) as EditText
        tap(set.shown(R.id.tv_submit)!!)
        assertEquals("请输入使用时长", ShadowToast.getTextOfLatestToast())
        for (minutes in listOf("1", "61")) {
            input.setText(minutes)
            tap(set.shown(R.id.tv_submit)!!)
            assertEquals("自定义时长范围2～60分钟", ShadowToast.getTextOfLatestToast())
        }
        input.setText("20")
        tap(set.shown(R.id.tv_submit)!!)
        set.answerParentCheck()
        assertEquals(1200L, ScreenTimeManager.currentScreenTime)

        val again = settings()
        assertTrue(again.findViewById<View>(R.id.layout_user_time).isShown)
        tap(again.findViewById(R.id.layout_unlimited))
        tap(again.shown(R.id.tv_submit)!!)
        assertEquals(1200L, ScreenTimeManager.currentScreenTime) // until the parent answers
        again.answerParentCheck()
        assertEquals(-1L, ScreenTimeManager.currentScreenTime)
        ScreenTimeManager.startCounting() // as at the next app start: nothing to count
        assertEquals(-1L, ScreenTimeManager.currentScreenTime)
        assertFalse(settings().findViewById<View>(R.id.layout_user_time).isShown)
    }
}
