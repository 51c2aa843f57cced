package com.prisania.lpnativelib.entity

/**
 * Which part of a date a picker row shows.
 */
enum class DateType { YEAR, MONTH, DAY }
