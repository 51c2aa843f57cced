package com.prisania.lpnativelib.util

import android.content.Context
import android.content.res.Resources
import com.prisania.lpnativelib.ktx.dp2px

/**
 * dp to px, rounded; dpToPx uses the system density when no context is at hand.
 */
object QMUIDisplayHelper {

    fun dp2px(context: Context, dp: Int): Int = context.dp2px(dp.toFloat())

    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
