package com.prisania.lpnativelib.entity.event

/**
 * @description 倒计时结束后回调
 */
class ListenCountDownDone
