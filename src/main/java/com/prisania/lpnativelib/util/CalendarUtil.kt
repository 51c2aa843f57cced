package com.prisania.lpnativelib.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object CalendarUtil {

    /**
     * First millisecond of the year, local time.
     */
    fun getCurrYearFirst(year: Int): Long = Calendar.getInstance().run {
        clear()
        set(Calendar.YEAR, year)
        timeInMillis
    }

    /**
     * Last millisecond of the year, local time.
     */
    fun getCurrYearLast(year: Int): Long = getCurrYearFirst(year + 1) - 1

    /**
     * A timestamp in milliseconds as "yyyy-MM-dd HH:mm:ss".
     */
    fun getStringByDate(time: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(time))

    /**
     * Calendar months count from 0; the shown month from 1.
     */
    fun getMonth(month: Int): Int = month + 1

    /**
     * Full years from a "yyyy-MM-dd" birthday to today; "0" when there is no readable birthday.
     */
    fun getAgeByBirth(birthday: String?): String {
        val birth = runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(birthday!!) }
            .getOrNull() ?: return "0"
        val born = Calendar.getInstance().apply { time = birth }
        val now = Calendar.getInstance()
        var age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR)
        val monthNow = now.get(Calendar.MONTH)
        val monthBorn = born.get(Calendar.MONTH)
        if (monthNow < monthBorn || monthNow == monthBorn && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH)) age--
        return maxOf(age, 0).toString()
    }
}
