package com.prisania.lpnativelib.entity.event

import com.lzx.starrysky.SongInfo

/**
 * @description 播放结束时回调
 */
data class ListenDoneEvent(val info: SongInfo)
