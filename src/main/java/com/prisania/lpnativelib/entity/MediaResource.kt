/*
 * Describes media by its duration, its PlayUrl list and an integer save type.
 */
package com.prisania.lpnativelib.entity

data class MediaResource(
        val duration: Double,
        val play_urls: List<PlayUrl>,
        val resource_save_type : Int
)
