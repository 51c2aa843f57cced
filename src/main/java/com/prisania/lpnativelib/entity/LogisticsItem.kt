/*
 * Pairs an expressCode and expressNo with an integer status value.
 */
package com.prisania.lpnativelib.entity

data class LogisticsItem(
        val expressCode: String,
        val expressNo: String,
        val status: Int
)
