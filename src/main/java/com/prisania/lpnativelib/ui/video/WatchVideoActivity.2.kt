package com.prisania.lpnativelib.ui.video

/**
 * pageState holds these values, but the adapter and timing task compare against the raw numbers 1
 * and 3.
 */
private const val PAGE_PLAY = 1
private const val PAGE_VIP = 2
private const val PAGE_DLNA = 3
private const val PAGE_AUDIO = 4
