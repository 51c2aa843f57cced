/*
 * Groups ResourceDetail items under one name and headUrl, with the list kept in the given order.
 */
package com.prisania.lpnativelib.entity

data class HomeCategry(
        val headUrl: String,
        val name: String,
        val resourceDetailList: List<ResourceDetail>
)
