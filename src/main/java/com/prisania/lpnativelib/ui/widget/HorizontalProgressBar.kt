/*
 * Draws a rounded grey track and a green bar from the left over it.
 */
package com.prisania.lpnativelib.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A flat bar filled from the left by a percentage (0..100) over a grey track.
 */
class HorizontalProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private var progress = 0
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#E0E0E0") }
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#73C232") }

    fun setProgress(progress: Int) {
        // Out-of-range values are clamped, so 150 becomes 100 and -5 becomes 0.
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A radius of half the height gives both ends semicircles.
        val r = height / 2f
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), r, r, trackPaint)
        if (progress > 0) {
            // With a width of 200 and progress 30, the bar is 60 px wide.
            canvas.drawRoundRect(0f, 0f, width * progress / 100f, height.toFloat(), r, r, barPaint)
        }
    }
}
