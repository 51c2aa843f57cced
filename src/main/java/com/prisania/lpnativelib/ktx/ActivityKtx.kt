/*
 * Extension helpers for Activity and Context. They switch the status bar icon tint by reflectively
 * calling StatusBarUtil's vendor-specific methods and toggling the API 23 light-status-bar flag.
 * They also unwrap a Context chain to its Activity, open a URL in an external viewer, and read the
 * install channel. setLightMode and setDarkMode run the same steps with opposite arguments, and
 * getChannelCode maps the string returned by getChannel.
 */
package com.prisania.lpnativelib.ktx

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import com.jaeger.library.StatusBarUtil
import com.tencent.vasdolly.helper.ChannelReaderUtil

/**
 * 通过反射调用 StatusBarUtil 的隐藏方法，设置窗口为亮色状态栏模式（深色图标）
 */
fun Activity.setLightMode() {
    // The instance serves only as the receiver for the reflective invocations below.
    val util = StatusBarUtil()

    // getDeclaredMethod matches the exact name and the (Activity, boolean) signature; if the
    // library has no such method, it throws and the exception reaches the caller.
    val miuiDarkIconMethod =
        StatusBarUtil::class.java.getDeclaredMethod(
            "setMIUIStatusBarDarkIcon",
            Activity::class.java,
            Boolean::class.javaPrimitiveType
        )
    // Setting isAccessible lets invoke reach a method that is not public; otherwise invoke throws
    // IllegalAccessException.
    miuiDarkIconMethod.isAccessible = true
    miuiDarkIconMethod.invoke(util, this, true)

    val meizuDarkIconMethod =
        StatusBarUtil::class.java.getDeclaredMethod(
            "setMeizuStatusBarDarkIcon",
            Activity::class.java,
            Boolean::class.javaPrimitiveType
        )
    meizuDarkIconMethod.isAccessible = true
    meizuDarkIconMethod.invoke(util, this, true)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        var flags = window.decorView.systemUiVisibility
        val lightStatusBar = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // True only while the light bit is clear, for example flags 0 becomes 0x2000 after the OR.
        if (flags != flags or lightStatusBar) {
            flags = flags or lightStatusBar
        }
        window.decorView.systemUiVisibility = flags
    }
}

/**
 * @description 设置窗口为暗色状态栏模式
 */
fun Activity.setDarkMode() {
    val util = StatusBarUtil()

    val miuiDarkIconMethod =
        StatusBarUtil::class.java.getDeclaredMethod(
            "setMIUIStatusBarDarkIcon",
            Activity::class.java,
            Boolean::class.javaPrimitiveType
        )
    miuiDarkIconMethod.isAccessible = true
    miuiDarkIconMethod.invoke(util, this, false)

    val meizuDarkIconMethod =
        StatusBarUtil::class.java.getDeclaredMethod(
            "setMeizuStatusBarDarkIcon",
            Activity::class.java,
            Boolean::class.javaPrimitiveType
        )
    meizuDarkIconMethod.isAccessible = true
    meizuDarkIconMethod.invoke(util, this, false)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        var flags = window.decorView.systemUiVisibility
        val lightStatusBar = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // True only while the light bit is set. The xor then clears it, so 0x2000 becomes 0.
        // Without this guard, xor would set the bit when it was already clear.
        if (flags == flags or lightStatusBar) {
            flags = flags xor lightStatusBar
        }
        window.decorView.systemUiVisibility = flags
    }
}

/**
 * Recurses through ContextWrapper.baseContext until it reaches an Activity, and returns null once
 * the chain ends at a Context that is neither.
 */
fun Context.scanForActivity(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> this.baseContext.scanForActivity()
        else -> null
    }
}

fun Context.startBrowser(webUrl: String) {
    // An empty string skips the launch. runCatching swallows any launch exception, such as
    // ActivityNotFoundException, so failure is silent.
    if (!TextUtils.isEmpty(webUrl)) {
        runCatching {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(webUrl)
                )
            )
        }
    }
}

/**
 * The distinct JVM name keeps this top-level function from clashing with the extension, which
 * compiles to the same static (Context, String) signature.
 */
@JvmName("startBrowserWith")
fun startBrowser(context: Context, webUrl: String) = context.startBrowser(webUrl)

/**
 * Uses "b2bwebsite" when ChannelReaderUtil returns null.
 */
fun Context.getChannel(): String =
    ChannelReaderUtil.getChannel(this) ?: "b2bwebsite"

/**
 * Any channel not listed, including the fallback "b2bwebsite", maps to 1.
 */
fun Context.getChannelCode(): Int {
    return when (getChannel()) {
        "huawei" -> 3
        "xiaomi" -> 4
        "yingyongbao" -> 5
        "oppo" -> 10
        "vivo" -> 9
        else -> 1
    }
}
