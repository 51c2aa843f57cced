/*
 * Groups one milepost's id, its card list and two knowledge counts.
 */
package com.prisania.lpnativelib.entity

data class PathMilepost(
    val baidke_knowledge_count: Int,
    val card_ids: String,
    val card_list: List<MilepostCard>,
    val id: Int,
    val subject_knowledge_count: Int
)
