package com.prisania.lpnativelib.entity

/**
 * 视频配置文件
 */
data class NetVideo(val video_url: String, val duration: Int)
