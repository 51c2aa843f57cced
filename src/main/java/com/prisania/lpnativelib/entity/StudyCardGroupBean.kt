/*
 * Holds a fixed string value, a mutable id and an isCurrent flag defaulting to false.
 */
package com.prisania.lpnativelib.entity

data class StudyCardGroupBean(
        val value: String,
        var id: Int,
        var isCurrent: Boolean = false)
