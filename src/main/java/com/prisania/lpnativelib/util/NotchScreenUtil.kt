package com.prisania.lpnativelib.util

/**
 *     desc  :刘海屏工具类
 */
object NotchScreenUtil {
}
