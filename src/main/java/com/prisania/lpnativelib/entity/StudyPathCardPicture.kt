/*
 * Holds an id, a picture string and a type name, all required and immutable.
 */
package com.prisania.lpnativelib.entity

data class StudyPathCardPicture(
        val id: Int,
        val pic: String,
        val type_name: String
)
