/*
 * Checks the clickDelay extension, which drops taps that come too soon after an earlier one. It
 * reads the wall clock. Without the first flag a repeat on the same view is dropped; with it, a
 * tap on any view blocks the next.
 */
package com.prisania.lpnativelib.ktx

import android.app.Application
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClickDelayTest {
    private val first = View(RuntimeEnvironment.getApplication())
    private val second = View(RuntimeEnvironment.getApplication())
    private var clicks = 0

    // clickDelay reads the wall clock, so the test waits for real
    private fun later(ms: Long) = Thread.sleep(ms)

    @Test
    fun repeatTapOnTheSameViewIsDroppedUntilTheDelayHasPassed() {
        // first has a 300 ms guard and second the default one; the second tap on first is dropped.
        first.clickDelay(delayTime = 300) { clicks++ }
        second.clickDelay { clicks++ }
        first.performClick()
        first.performClick()
        assertEquals(1, clicks)
        second.performClick()
        assertEquals(2, clicks)
        // Still within 300 ms of first's last tap, yet it counts, because the tap on second came
        // between; after the wait the next one counts too, making 4.
        first.performClick()
        later(350)
        first.performClick()
        assertEquals(4, clicks)
    }

    @Test
    fun clickLimitDropsATapOnAnyViewWithinTheDelay() {
        first.clickDelay(true, 300) { clicks++ }
        second.clickDelay { clicks++ }
        second.performClick()
        // With the flag set, first drops this tap because second was tapped moments before; after
        // 350 ms it counts.
        first.performClick()
        assertEquals(1, clicks)
        later(350)
        first.performClick()
        assertEquals(2, clicks)
    }
}
