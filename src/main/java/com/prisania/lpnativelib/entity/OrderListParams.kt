package com.prisania.lpnativelib.entity

/**
 * Groups a PageConfig and a StatusParam into one value used as order-list parameters.
 */
data class OrderListParams(
    val page: PageConfig,
    val params: StatusParam
)
