/*
 * Pairs an integer count with a list of history items; nothing here ties count to the list size.
 */
package com.prisania.lpnativelib.entity

data class StudyHistoryData(
        val count: Int,
        val list: List<StudyHistoryDataItem>
)
