/*
 * Draws a circle filled with a top-to-bottom gradient, sized so that its top touches the view's
 * top edge and its sides cross the left and right edges at a set fraction of the height, which
 * gives a dome. The measured height is a fixed share of the screen height, and the fraction comes
 * from the ball_height_ratio attribute.
 */
package com.prisania.lpnativelib.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.prisania.lpnativelib.R
import com.lxj.xpopup.util.XPopupUtils
import kotlin.math.sqrt

class RatioBall @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    private val screenHeight: Int by lazy { XPopupUtils.getScreenHeight(context) }

    private val startColor = Color.parseColor("#FF3AD0F8")

    //#ff32aff3
    private val endColor = Color.parseColor("#ff32aff3")
    private val heightRatio: Float = 0.384f
    private val defaultRatio: Float = 0.25f
    private val mPaint = Paint()

    private var ratio: Float = defaultRatio

    val radius: Float
        get() = computeRadius()

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RatioBall)
        ratio =
            array.getFloat(R.styleable.RatioBall_ball_height_ratio, defaultRatio).let {
                // A ratio outside the open range 0 to 1 falls back to 0.25.
                when {
                    it <= 0 -> defaultRatio
                    it >= 1 -> defaultRatio
                    else -> it
                }
            }
        array.recycle()
        mPaint.isAntiAlias = true
    }


    /**
     * Uses the sagitta formula: with depth h and half-width s, r = (h² + s²) / (2h). For example,
     * width 400, height 300 and ratio 0.25 give h = 75, s = 200 and r of about 304.
     */
    private fun computeRadius(): Float {
        val h = ratio * height
        val s = width / 2f
        val r = sqrt(h * h + s * s)
        return (r * r) / (2 * h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mPaint.shader = LinearGradient(0f, 0f, 0f, 1f * height, startColor, endColor, Shader.TileMode.CLAMP)
        val r = radius
        // The centre sits at y = r, so the circle's top touches y = 0.
        canvas.drawCircle(width / 2f, r, r, mPaint)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val ratioHeight = MeasureSpec.makeMeasureSpec((screenHeight * heightRatio).toInt(), MeasureSpec.EXACTLY)
        setMeasuredDimension(widthMeasureSpec, ratioHeight)
    }

}
