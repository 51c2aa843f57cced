/*
 * Pairs a theme id with its name as an immutable value.
 */
package com.prisania.lpnativelib.entity

data class ThemeData(
        val theme_id: Int,
        val theme_name: String
)
