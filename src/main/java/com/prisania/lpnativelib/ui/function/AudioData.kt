/*
 * Contract for an audio list item: media and cover URLs, length, name, id, selection, resource and
 * completion checks, and an optional StarrySky SongInfo.
 */
package com.prisania.lpnativelib.ui.function

import com.lzx.starrysky.SongInfo

interface AudioData {

    val audioUrl: String

    val coverUrl: String

    val audioLength: Double

    val audioName: String

    fun getId(): String

    fun setSelect(select: Boolean)

    val selected: Boolean

    fun checkResource(): Boolean

    fun getSongInfo(): SongInfo?

    fun isFree(): Boolean

    fun checkDone(): Boolean

    fun updateDone()
}
