@file:JvmName("SizeUnitKtxKt")

package com.prisania.lpnativelib.ktx

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * [Context]
 */
/**
 * 根据手机的分辨率从 dp 的单位 转成为 px
 */
fun Context.dp2px(dpValue: Float): Int =
    (dpValue * resources.displayMetrics.density + 0.5f).toInt()

@JvmName("dp2pxOf")
fun dp2px(context: Context, dpValue: Float): Int = context.dp2px(dpValue)

/**
 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
 */
fun Context.px2dp(pxValue: Float): Int =
    (pxValue / resources.displayMetrics.density + 0.5f).toInt()

/**
 * 根据手机的分辨率从 sp 的单位 转成为 px
 */
fun Context.sp2px(spValue: Float): Int =
    (spValue * resources.displayMetrics.scaledDensity + 0.5f).toInt()

/**
 * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
 */
fun Context.px2sp(pxValue: Float): Int =
    (pxValue / resources.displayMetrics.scaledDensity + 0.5f).toInt()

/**
 * 获取屏幕高度
 */
val Context.screenHeights: Int
    get() = resources.displayMetrics.heightPixels

/**
 * 获取屏幕宽度
 */
val Context.screenWidth: Int
    get() = resources.displayMetrics.widthPixels

/**
 * 获取设备状态栏高度
 */
val Context.statusBarHeight: Int
    get() = resources.getDimensionPixelSize(
        resources.getIdentifier("status_bar_height", "dimen", "android")
    )

/**
 * [Fragment]
 */
/**
 * 根据手机的分辨率从 dp 的单位 转成为 px
 */
fun Fragment.dp2px(dpValue: Float): Int =
    (dpValue * resources.displayMetrics.density + 0.5f).toInt()

/**
 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
 */
fun Fragment.px2dp(pxValue: Float): Int =
    (pxValue / resources.displayMetrics.density + 0.5f).toInt()

/**
 * 根据手机的分辨率从 sp 的单位 转成为 px
 */
fun Fragment.sp2px(spValue: Float): Int =
    (spValue * resources.displayMetrics.scaledDensity + 0.5f).toInt()

/**
 * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
 */
fun Fragment.px2sp(pxValue: Float): Int =
    (pxValue / resources.displayMetrics.scaledDensity + 0.5f).toInt()

/**
 * 获取屏幕高度
 */
val Fragment.screenHeights: Int
    get() = resources.displayMetrics.heightPixels

/**
 * 获取设备状态栏高度
 */
val Fragment.statusBarHeight: Int
    get() = resources.getDimensionPixelSize(
        resources.getIdentifier("status_bar_height", "dimen", "android")
    )
