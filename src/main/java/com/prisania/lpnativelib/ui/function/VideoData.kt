package com.prisania.lpnativelib.ui.function

/**
 * Video item contract; selection is written by setSelect and read by selected.
 */
interface VideoData {

    val videoUrl: String

    val videoId: String

    val coverUrl: String

    val videoName: String

    fun setSelect(select: Boolean)

    val selected: Boolean

    fun needNextUi(id: String): Boolean

    fun checkResource(): Boolean
}
