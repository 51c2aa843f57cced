/*
 * Holds one shipment's name, number and status; the trace list may be null.
 */
package com.prisania.lpnativelib.entity

data class ExpressDetailsInfo(
        val expressName: String,
        val expressNo: String,                      // 物流编号
        val expressTraces: List<ExpressTrace>?,     // 物流轨迹
        val status: Int
)
