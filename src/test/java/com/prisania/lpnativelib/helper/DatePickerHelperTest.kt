/*
 * Checks the columns DatePickerHelper builds for a date picker: years from getPickerYears, then
 * months per year and days per month derived from that year list, so the indexes line up year by
 * year.
 */
package com.prisania.lpnativelib.helper

import android.app.Application
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatePickerHelperTest {

    /**
     * Local midnight of that day: clear() drops the current time, and month is 0-based as in
     * Calendar.
     */
    private fun millis(year: Int, month: Int, day: Int) =
        Calendar.getInstance().apply { clear(); set(year, month, day) }.timeInMillis

    @Test
    fun yearsRunOldestFirstAndSpanWholeYears() {
        // End year 2020 with count 3 gives 2018 to 2020; 2019 spans 1 January 2019 to one
        // millisecond before 2020, and February 2020 has 29 days.
        val years = DatePickerHelper.getPickerYears(2020, 3)
        assertEquals(listOf(2018, 2019, 2020), years.map { it.year })
        assertEquals(millis(2019, Calendar.JANUARY, 1), years[1].startDateLong)
        assertEquals(millis(2020, Calendar.JANUARY, 1) - 1, years[1].endDateLong)
        assertEquals(29, DatePickerHelper.getPickerDay(years)[2][Calendar.FEBRUARY].size)
    }

    @Test
    fun monthsAndDaysStopAtToday() {
        val now = Calendar.getInstance()
        val years = DatePickerHelper.getPickerYears(now.get(Calendar.YEAR), 2)
        val months = DatePickerHelper.getPickerMonth(years)
        assertEquals(12, months[0].size)
        // Last year shows all 12 months, this year only up to the current month, and this month's
        // days only up to today.
        assertEquals(now.get(Calendar.MONTH) + 1, months[1].size)
        val days = DatePickerHelper.getPickerDay(years)[1][now.get(Calendar.MONTH)]
        assertEquals(now.get(Calendar.DAY_OF_MONTH), days.size)
    }
}
