package com.prisania.lpnativelib.util

import android.content.Context
import android.content.res.Resources

/**
 * dp to px, rounded; dpToPx uses the system density when no context is at hand.
 */
object QMUIDisplayHelper {

    fun dp2px(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
