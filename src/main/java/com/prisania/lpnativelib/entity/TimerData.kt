package com.prisania.lpnativelib.entity

/**
 * One entry of the sleep timer grid.
 */
data class TimerData(val name: String, val value: PlayTimer) {
    var selected = false
}
