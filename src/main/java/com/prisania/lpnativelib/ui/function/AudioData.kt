package com.prisania.lpnativelib.ui.function

import com.lzx.starrysky.SongInfo

interface AudioData {

    fun getAudioUrl(): String

    fun getCoverUrl(): String

    fun getAudioLength(): Double

    fun getAudioName(): String

    fun getId(): String

    fun setSelect(select: Boolean)

    fun getSelected(): Boolean

    fun checkResource(): Boolean

    /**
     * Nullable: an item may have no SongInfo, so callers must handle null.
     */
    fun getSongInfo(): SongInfo?

    fun isFree(): Boolean

    fun checkDone(): Boolean

    fun updateDone()
}
