package com.prisania.lpnativelib.entity

import com.lzx.starrysky.SongInfo

/**
 *@Description 作业记录传输实体
 */
data class AudioRecordParams(
        val data: SongInfo,
        val costTime: Int,
        val cardId: Int,
        val playPlace: Int = 1,
        val proportion: Int = 2)
