/*
 * Holds labels, their numbers, the values and a maximum, and redraws on each change. onDraw
 * computes one angle per label, draws rings and spokes, then the value polygon, then the labels.
 * polygon turns a per-axis length into a closed path. Nothing is drawn when there are no labels or
 * the view is too small.
 */
package com.prisania.lpnativelib.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Radar (spider) chart: one axis per label, starting at the top and going clockwise, grey rings,
 * and the values drawn as a filled polygon scaled to the maximum. Each label shows its name and
 * number beyond the end of its axis.
 */
class RadarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val rings = 4
    private var maxProgress = 0
    private var texts: List<String> = emptyList()
    private var textValues: List<Int> = emptyList()
    private var progressList: List<Int> = emptyList()

    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#BDBDBD")
    }
    private val areaPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#8026A3FF") }
    private val edgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f
        color = Color.parseColor("#26A3FF")
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#333333")
        textSize = 12 * resources.displayMetrics.scaledDensity
    }

    fun setMaxProgress(max: Int) {
        maxProgress = max
        invalidate()
    }

    fun setTextArray(texts: List<String>, values: List<Int>) {
        this.texts = texts
        textValues = values
        invalidate()
    }

    fun setProgressList(list: List<Int>) {
        progressList = list
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = texts.size
        if (count == 0) return
        val cx = width / 2f
        val cy = height / 2f
        // Two text heights are kept free around the chart for the labels.
        val radius = min(width, height) / 2f - textPaint.textSize * 2
        if (radius <= 0) return
        // Angles start at -90 degrees. With 4 labels they are -90, 0, 90 and 180, meaning top,
        // right, bottom and left. This runs clockwise because screen y grows downward.
        val angles = List(count) { Math.toRadians(-90.0 + 360.0 * it / count) }

        for (ring in 1..rings) {
            // Ring k lies at k/4 of the radius.
            canvas.drawPath(polygon(cx, cy, angles) { radius * ring / rings }, gridPaint)
        }
        angles.forEach {
            canvas.drawLine(cx, cy, cx + radius * cos(it).toFloat(), cy + radius * sin(it).toFloat(), gridPaint)
        }

        val area = polygon(cx, cy, angles) { i ->
            val value = progressList.getOrElse(i) { 0 }
            // With a maximum of 100, a value of 50 and a radius of 100, the point sits 50 px out.
            // Values are clamped to 0..maximum, a missing value counts as 0, and a maximum of 0
            // puts every point at the centre.
            if (maxProgress > 0) radius * (value.toFloat() / maxProgress).coerceIn(0f, 1f) else 0f
        }
        canvas.drawPath(area, areaPaint)
        canvas.drawPath(area, edgePaint)

        val labelRadius = radius + textPaint.textSize / 2
        angles.forEachIndexed { i, angle ->
            val x = cx + labelRadius * cos(angle).toFloat()
            val y = cy + labelRadius * sin(angle).toFloat()
            textPaint.textAlign = when {
                // The 0.1 margin centres the labels of near-vertical axes instead of pushing them
                // to one side.
                cos(angle) > 0.1 -> Paint.Align.LEFT
                cos(angle) < -0.1 -> Paint.Align.RIGHT
                else -> Paint.Align.CENTER
            }
            // Labels above the centre sit on their point, those below hang from it.
            val baseline = if (sin(angle) > 0.1) y + textPaint.textSize else y
            // A label without a matching number shows just its name.
            val label = textValues.getOrNull(i)?.let { "${texts[i]} $it" } ?: texts[i]
            canvas.drawText(label, x, baseline, textPaint)
        }
    }

    private fun polygon(cx: Float, cy: Float, angles: List<Double>, length: (Int) -> Float): Path {
        val path = Path()
        angles.forEachIndexed { i, angle ->
            val x = cx + length(i) * cos(angle).toFloat()
            val y = cy + length(i) * sin(angle).toFloat()
            // The first vertex starts the path and the rest join it; close links back to the
            // start.
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
        return path
    }
}
