/*
 * Holds a mutable list of VideoDataNet entries in one data class.
 */
package com.prisania.lpnativelib.entity

data class VideoRequestData(val list: MutableList<VideoDataNet>)
