package com.prisania.lpnativelib.ui.function

/**
 * Video item contract; selection is written by setSelect and read by getSelected.
 */
interface VideoData {

    fun getVideoUrl(): String

    fun getVideoId(): String

    fun getCoverUrl(): String

    fun getVideoName(): String

    fun setSelect(select: Boolean)

    fun getSelected(): Boolean

    fun needNextUi(id: String): Boolean

    fun checkResource(): Boolean
}
