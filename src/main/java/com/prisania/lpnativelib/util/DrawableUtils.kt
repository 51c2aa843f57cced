/*
 * Builds solid-color rectangle GradientDrawables with rounded corners. The flag-based and
 * single-radius overloads only work out four corner radii and pass them to the four-radius
 * overload, which builds the drawable.
 */
package com.prisania.lpnativelib.util

import android.graphics.drawable.GradientDrawable

/**
 * description：Drawable工具类
 */
object DrawableUtils {

    /**
     * 可自定义指定角生成圆角矩形
     */
    fun createRectangleWithCorner(color: Int, isTopCorner: Boolean, isBottomCorner: Boolean, radius: Float): GradientDrawable {
        return if (isTopCorner) {
            // For example, isTopCorner true, isBottomCorner false and radius 8 give 8, 8, 0, 0, so
            // the top is rounded and the bottom is square.
            createRectangleWithCorner(color, radius, radius, if (isBottomCorner) radius else 0f, if (isBottomCorner) radius else 0f)
        } else {
            createRectangleWithCorner(color, 0f, 0f, if (isBottomCorner) radius else 0f, if (isBottomCorner) radius else 0f)
        }
    }

    /**
     * 生成四个角都是同样radius 的圆角矩形
     */
    fun createRectangleWithCorner(color: Int,radius: Float): GradientDrawable {
        return createRectangleWithCorner(color,radius,radius,radius,radius)
    }

    /**
     * 自定义四个角的圆角矩形
     */
    fun createRectangleWithCorner(color: Int,topLeftRadius: Float,topRightRadius: Float,bottomLeftRadius: Float,bottomRightRadius: Float): GradientDrawable {
        // cornerRadii wants eight values, an x/y pair per corner in the order top-left, top-right,
        // bottom-right, bottom-left. Equal pairs give circular corners.
        val relArray = floatArrayOf(
            topLeftRadius,topLeftRadius,
            topRightRadius,topRightRadius,
            bottomRightRadius,bottomRightRadius,
            bottomLeftRadius,bottomLeftRadius
        )
        // A new drawable is made on every call, so a caller that changes one does not affect the
        // others.
        val clipBg = GradientDrawable()
        clipBg.shape = GradientDrawable.RECTANGLE
        clipBg.setColor(color)
        clipBg.cornerRadii = relArray
        return clipBg
    }

}
