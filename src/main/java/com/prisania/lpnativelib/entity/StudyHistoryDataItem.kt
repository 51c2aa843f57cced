/*
 * Holds one history entry's card fields; only level_name and type_name may be null, all other
 * fields are required.
 */
package com.prisania.lpnativelib.entity

data class StudyHistoryDataItem(
        val card_id: Int,
        val card_name: String,
        val level_name: String?,
        val type_name: String?,
        val card_type: Int,
        val pic: String,
        val course_info: CourseInfo
)
