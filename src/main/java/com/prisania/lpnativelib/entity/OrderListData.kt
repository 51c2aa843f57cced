package com.prisania.lpnativelib.entity

/**
 * Holds one page of OrderData records together with the paging counters returned alongside them.
 */
data class OrderListData(
    val current: Int,
    val pages: Int,
    val records: List<OrderData>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
