package com.prisania.lpnativelib.entity

/**
 * The order statuses an order list query asks for.
 */
data class StatusParam(val orderStatus: IntArray)
