/*
 * Builds the nested lists behind a year/month/day picker, each PickerDateBean holding a period's
 * start and end in epoch milliseconds. The lists from getPickerMonth and getPickerDay follow the
 * year list index by index, and periods that start after now are left out.
 */
package com.prisania.lpnativelib.helper

import com.prisania.lpnativelib.entity.DateType
import com.prisania.lpnativelib.entity.PickerDateBean
import com.prisania.lpnativelib.util.CalendarUtil
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * title：时间选择器Helper
 */
object DatePickerHelper {

    /**
     * Each older year is inserted at the front, so currentYear Y with yearCount 3 gives Y-2, Y-1,
     * Y in ascending order.
     */
    fun getPickerYears(currentYear: Int, yearCount: Int = 10): List<PickerDateBean> {
        val yearList = mutableListOf<PickerDateBean>()
        for (i in 0 until yearCount) {
            val date = PickerDateBean().apply {
                startDateLong = CalendarUtil.getCurrYearFirst(currentYear - i)
                endDateLong = CalendarUtil.getCurrYearLast(currentYear - i)
                year = currentYear - i
                type = DateType.YEAR
            }
            yearList.add(0, date)
        }

        return yearList
    }

    fun getPickerMonth(yearList: List<PickerDateBean>): List<List<PickerDateBean>> {
        val monthList = mutableListOf<MutableList<PickerDateBean>>()
        val currentTime: Long = System.currentTimeMillis()
        yearList.forEach {
            val monthInOneYear = mutableListOf<PickerDateBean>()
            val calendar = Calendar.getInstance()
            calendar.clear()
            for (i in 0..11) {
                calendar.set(Calendar.YEAR, it.year)
                calendar[Calendar.MONTH] = i
                val month = PickerDateBean().apply {
                    month = i
                    type = DateType.MONTH
                    startDateLong = calendar.timeInMillis
                }
                //超过本月
                if (calendar.timeInMillis > currentTime) {
                    // The year containing now stops at its current month, while earlier years keep
                    // all 12 months.
                    break
                }
                // Rolling day 1 back wraps to the month's last day within the same month, and
                // adding one day reaches the next month's first day, so the end is 5 ms before
                // that. The next pass resets year and month while the day stays 1.
                calendar.roll(Calendar.DAY_OF_MONTH, -1)
                calendar.add(Calendar.DAY_OF_YEAR, 1)
                month.endDateLong = calendar.timeInMillis - 5
                monthInOneYear.add(month)
            }
            monthList.add(monthInOneYear)
        }

        return monthList
    }

    fun getPickerDay(yearList: List<PickerDateBean>): List<List<List<PickerDateBean>>> {
        val dayList = mutableListOf<MutableList<MutableList<PickerDateBean>>>()
        yearList.forEach {
            val monthInOneYear = mutableListOf<MutableList<PickerDateBean>>()
            val calendar = Calendar.getInstance()
            calendar.clear()
            for (i in 0..11) {
                // Cleared on each pass so every month starts at midnight on day 1, and its end is
                // 1 s before the next month starts.
                calendar.clear()
                calendar.set(Calendar.YEAR, it.year)
                calendar[Calendar.MONTH] = i
                val month = PickerDateBean().apply {
                    month = i
                    startDateLong = calendar.timeInMillis
                    calendar.add(Calendar.MONTH, 1)
                    endDateLong = calendar.timeInMillis - 1000
                }
                // Future months still get an entry, an empty list, so each year here holds 12
                // entries, unlike the lists from getPickerMonth.
                val daysInOneMonth = getDaysInOneMonth(month.startDateLong, month.endDateLong)
                monthInOneYear.add(daysInOneMonth)
            }
            dayList.add(monthInOneYear)
        }
        return dayList
    }


    /**
     * dayOfMonth counts up from 1, so startDateLong should be a month's first midnight. Each day
     * ends 1 s before the next day starts, stepped by calendar day rather than by fixed hours.
     */
    fun getDaysInOneMonth(
        startDateLong: Long,
        endDateLong: Long
    ): ArrayList<PickerDateBean> {
        var startDate = startDateLong
        val dayCalendar = Calendar.getInstance().apply { timeInMillis = startDateLong }
        val endDate = endDateLong
        val daysInOneMonth = arrayListOf<PickerDateBean>()
        val currentTime: Long = System.currentTimeMillis()
        var day = 1
        while (startDate < endDate) {
            val date = PickerDateBean().apply {
                type = DateType.DAY
                dayOfMonth = day
                this.startDateLong = startDate
                dayCalendar.add(Calendar.DAY_OF_MONTH, 1)
                startDate = dayCalendar.timeInMillis
                this.endDateLong = startDate - 1000
            }
            // Today is kept because its start is before now, and the first later day ends the
            // list.
            if (date.startDateLong > currentTime) {
                break
            }
            daysInOneMonth.add(date)
            day++
        }
        return daysInOneMonth
    }
}
