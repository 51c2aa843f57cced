/*
 * Mutable holder for date picker state: the mode, the start and end bounds, and the selected year,
 * month and day.
 */
package com.prisania.lpnativelib.entity

class PickerDateBean {
    var type: DateType = DateType.YEAR

    /** 开始时间  */
    var startDateLong: Long = 0L

    /** 结束时间  */
    var endDateLong: Long = 0L

    var year: Int = 1970
    var month: Int = 0
    var dayOfMonth: Int = 1
}
