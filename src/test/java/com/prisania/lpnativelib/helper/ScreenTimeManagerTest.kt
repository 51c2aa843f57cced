/*
 * Checks that ScreenTimeManager's used-foreground count restarts on a new day. The counted day is
 * kept in SpUtils under ScreenTimeManager-day.
 */
package com.prisania.lpnativelib.helper

import com.prisania.lpnativelib.util.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreenTimeManagerTest {

    @Test
    fun aCountFromAnotherDayStartsAgainFromZero() {
        ScreenTimeManager.setScreenTime(600)
        repeat(2) { ScreenTimeManager.incrementAndGet() }
        assertEquals(2, ScreenTimeManager.usedForegroundTime)
        SpUtils.put("ScreenTimeManager-day", 1)
        // With a different day stored, this increment only resets the count to 0; the next one
        // counts 1.
        ScreenTimeManager.incrementAndGet()
        assertEquals(0, ScreenTimeManager.usedForegroundTime)
        ScreenTimeManager.incrementAndGet()
        assertEquals(1, ScreenTimeManager.usedForegroundTime)
        ScreenTimeManager.cancelCounting()
    }
}
