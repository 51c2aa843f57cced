package com.prisania.lpnativelib.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView whose left drawable sits beside the first line of text instead of the middle of the
 * whole block, so it stays at the top of a text that wraps.
 */
class DrawableLeftTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    override fun onDraw(canvas: Canvas) {
        val left = compoundDrawables[0]
        if (left != null && layout != null) {
            // TextView centres the drawable in the text area; shift it up to the first line's centre.
            val textHeight = height - compoundPaddingTop - compoundPaddingBottom
            val lineHeight = layout.getLineBottom(0) - layout.getLineTop(0)
            val dy = (lineHeight - textHeight) / 2
            val size = left.bounds
            left.setBounds(0, dy, size.width(), dy + size.height())
        }
        super.onDraw(canvas)
    }
}
