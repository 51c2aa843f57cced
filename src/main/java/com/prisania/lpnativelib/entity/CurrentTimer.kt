package com.prisania.lpnativelib.entity

/**
 *@Description 指定播放
 */
class CurrentTimer(index: Int = 1) : PlayTimer(index)
