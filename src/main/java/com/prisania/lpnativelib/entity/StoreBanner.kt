package com.prisania.lpnativelib.entity

/**
 * A banner picture; jump_type 1 opens jump_target in a browser, 2 opens the product whose sku_id
 * is in jump_params.
 */
data class StoreBanner(
    val pic: String,
    val jump_type: Int,
    val jump_target: String,
    val jump_params: Any?
)
