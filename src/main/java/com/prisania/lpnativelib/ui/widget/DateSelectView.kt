/*
 * Builds a horizontal row of three linked pickers for year, month and day, filled from
 * DatePickerHelper data. The month lists are indexed by year, and the day lists by year and then
 * month. Scrolling a picker stores its position, clamps the indices below it to fit the new lists,
 * reloads the dependent pickers, and reports the selected day's startDateLong to the listener. In
 * init, prepareData must run before the indices are set, and the indices must be set before
 * refreshAll, since each step reads what the one before it wrote.
 */
package com.prisania.lpnativelib.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.LinearLayout
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.entity.PickerDateBean
import com.prisania.lpnativelib.helper.DatePickerHelper
import java.util.Calendar

class DateSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {


    private var yearData: List<PickerDateBean> = emptyList()

    /**
     * Parallel to yearData: monthData[yearIndex] is the month list for that year.
     */
    private var monthData: List<List<PickerDateBean>> = emptyList()

    /**
     * dayData[yearIndex][monthIndex] is the day list shown by pickerDay.
     */
    private var dayData: List<List<List<PickerDateBean>>> = emptyList()
    private var pickerYear: LpConfigDatePickerView
    private var pickerMonth: LpConfigDatePickerView
    private var pickerDay: LpConfigDatePickerView


    /**
     * These indices are read by every refresh and by onDateChange, so each must stay within its
     * current list. The scroll handlers clamp them to keep that true.
     */
    private var yearIndex: Int = 0
    private var monthIndex: Int = 0
    private var dayIndex: Int = 0

    private var dateLis: DateChangeListener? = null

    init {

        orientation = LinearLayout.HORIZONTAL

        pickerYear = LpConfigDatePickerView(context)
        pickerMonth = LpConfigDatePickerView(context)
        pickerDay = LpConfigDatePickerView(context)
        val margin = resources.getDimensionPixelSize(R.dimen.dp_12)
        val yearParams =
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        pickerYear.layoutParams = yearParams
        val monthParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        monthParams.setMargins(margin, 0, 0, 0)
        pickerMonth.layoutParams = monthParams

        val dayParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        dayParams.setMargins(margin, 0, 0, 0)

        pickerDay.layoutParams = dayParams

        this.addView(pickerYear)
        this.addView(pickerMonth)
        this.addView(pickerDay)


        initListener()
        prepareData()
        // default to the last entry of each picker
        yearIndex = yearData.size - 1
        // monthIndex depends on yearIndex and dayIndex depends on both, so these assignments must
        // stay in this order. An empty list would leave an index at -1 and make the lookups throw.
        monthIndex = monthData[yearIndex].size - 1
        dayIndex = dayData[yearIndex][monthIndex].size - 1

        refreshAll()
    }

    private fun prepareData() {
        val year = Calendar.getInstance().get(Calendar.YEAR)

        yearData = DatePickerHelper.getPickerYears(year, 18)
        // Month and day data are both built from the same yearData, so their outer indices match
        // the year picker's positions.
        monthData = DatePickerHelper.getPickerMonth(yearData)
        dayData = DatePickerHelper.getPickerDay(yearData)
    }

    fun setDateChangeLis(lis: DateChangeListener) {
        dateLis = lis
        // The new listener receives the current selection at once, without waiting for a scroll.
        onDateChange()
    }

    @SuppressLint("LogNotTimber")
    private fun initListener() {
        pickerYear.setOnScroll { view, position ->
            yearIndex = position
            Log.e("DateSelectView", "---year picker--- position:${position}")
            run {
                // If the new year has fewer months than the kept index, the month index moves to
                // the last one; for example, index 11 with 6 months becomes 5.
                if (monthData[yearIndex].size <= monthIndex) {
                    monthIndex = monthData[yearIndex].size - 1
                }
            }
            run {
                // This check uses the monthIndex already clamped above. Swapping the two blocks
                // could index a month that does not exist.
                if (dayData[yearIndex][monthIndex].size <= dayIndex) {
                    dayIndex = dayData[yearIndex][monthIndex].size - 1
                }
            }
            // The month picker is reloaded before the day picker; the day list is looked up with
            // both indices.
            refreshMonthPicker()


            Log.e("DateSelectView", "---getSnap--- snapPosition:${pickerMonth.getSnapPosition()}")
            refreshDayPicker()
            onDateChange()
        }

        pickerMonth.setOnScroll { view, position ->
            monthIndex = position
            run {
                // A month with fewer days pulls the day index back; for example, 30 with 28
                // entries becomes 27.
                if (dayData[yearIndex][monthIndex].size <= dayIndex) {
                    dayIndex = dayData[yearIndex][monthIndex].size - 1
                }
            }
            refreshDayPicker()
            Log.e("DateSelectView", "---month picker--- position:${position}")
            onDateChange()
        }
        pickerDay.setOnScroll { view, position ->
            Log.e("PickerScroll", "---day picker--- position:${position}")
            // A day change has no dependent picker, so only the index and the listener are
            // updated.
            dayIndex = position
            onDateChange()
        }
    }

    /**
     * Refreshed from outer to inner, so each list is chosen with indices that are already valid.
     */
    private fun refreshAll() {
        refreshYearPicker()
        refreshMonthPicker()
        refreshDayPicker()
    }

    private fun refreshYearPicker() {
        pickerYear.setDateData(yearData)
        pickerYear.setCurrentPosition(yearIndex)
    }

    private fun refreshMonthPicker() {
        // The data is replaced first so that the position applies to the new month list.
        pickerMonth.setDateData(monthData[yearIndex])
        pickerMonth.setCurrentPosition(monthIndex)


    }

    private fun refreshDayPicker() {
        pickerDay.setDateData(dayData[yearIndex][monthIndex])
        pickerDay.setCurrentPosition(dayIndex)
    }

    private fun onDateChange() {
        // The selected day's startDateLong is looked up even when no listener is set.
        val longDate = dayData[yearIndex][monthIndex][dayIndex].startDateLong
        dateLis?.let {
            it.onDateChange(longDate)
        }
    }

    interface DateChangeListener {
        fun onDateChange(dateLong: Long)
    }
}
