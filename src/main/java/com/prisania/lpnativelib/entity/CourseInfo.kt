/*
 * Holds a last_id and last_name pair, with only data-class behaviour.
 */
package com.prisania.lpnativelib.entity

data class CourseInfo(
        val last_id: Int,
        val last_name: String
)
