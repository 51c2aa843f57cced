/*
 * Wraps a StoreBanner list in a var field, so the whole list can be replaced after construction.
 */
package com.prisania.lpnativelib.entity

data class HomeMainData(
        var bananer: List<StoreBanner>
)
