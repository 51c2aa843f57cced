/*
 * Holds one video record with a numeric id, charge, duration, card and type fields; it has no
 * behavior.
 */
package com.prisania.lpnativelib.entity

data class VideoDataNet(
    val id: Int,
    val name: String,
    val pic: String,
    val charge: Int,
    val duration:Float,
    val knowledge_desc: String,
    val card_id: Int,
    val card_name: String,
    val type_name : String,
    val knowledge_type: Int
)
