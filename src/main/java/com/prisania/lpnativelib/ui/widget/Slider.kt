/*
 * Draws a single orange filled circle.
 */
package com.prisania.lpnativelib.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The round thumb that [SlideView] drags along its track.
 */
class Slider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF510F") }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The diameter is the shorter side, centred, so a non-square view still shows a circle.
        canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 2f, paint)
    }
}
