package com.prisania.lpnativelib.entity.event

/**
 * @description 开始播放时回调
 */
class ListenPlayStart
