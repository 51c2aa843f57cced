/*
 * Draws a rounded track and moves the Slider thumb by its translationX while the finger drags it,
 * dimming the hint text in proportion. Releasing at the far end marks the view completed, calls
 * the listener and ignores further touches. Any other release animates the thumb and text back.
 */
package com.prisania.lpnativelib.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.prisania.lpnativelib.databinding.SvSlideViewBinding

/**
 * Slide-to-unlock bar: the [Slider] thumb is dragged along a rounded track while the hint text
 * fades. Let go before the end and it slides back; reach the end and the listener is called once
 * with this view.
 */
class SlideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding = SvSlideViewBinding.inflate(LayoutInflater.from(context), this)
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#E0E0E0") }
    private var listener: ((View) -> Unit)? = null
    private var completed = false
    private var downX = 0f

    init {
        // A FrameLayout skips onDraw by default, so without this call the track would never be
        // painted.
        setWillNotDraw(false)
        initSlider()
    }

    fun setOnSlideCompleteListener(listener: (View) -> Unit) {
        this.listener = listener
    }

    /**
     * The thumb's travel: for a width of 300, no padding and a 60 px thumb, this is 240.
     */
    private val maxSlide: Float
        get() = (width - paddingLeft - paddingRight - binding.svSlider.width).toFloat().coerceAtLeast(0f)

    @SuppressLint("ClickableViewAccessibility")
    private fun initSlider() {
        binding.svSlider.setOnTouchListener { slider, event ->
            if (completed) return@setOnTouchListener false
            when (event.actionMasked) {
                // Stores the finger's offset from the thumb's current position, so a drag started
                // mid-animation does not jump. rawX is used because the thumb moves under the
                // finger.
                MotionEvent.ACTION_DOWN -> downX = event.rawX - slider.translationX
                MotionEvent.ACTION_MOVE -> moveTo(event.rawX - downX)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // The maxSlide > 0 check keeps a view that is not yet laid out from
                    // completing.
                    if (maxSlide > 0 && slider.translationX >= maxSlide) {
                        completed = true
                        listener?.invoke(this)
                    } else {
                        slider.animate().translationX(0f).setDuration(200).start()
                        binding.svText.animate().alpha(1f).setDuration(200).start()
                    }
                }
            }
            // Consuming ACTION_DOWN is what lets the MOVE and UP events of the gesture arrive.
            true
        }
    }

    private fun moveTo(x: Float) {
        val max = maxSlide
        binding.svSlider.translationX = x.coerceIn(0f, max)
        // A thumb moved 120 of 240 px leaves the text at alpha 0.5.
        binding.svText.alpha = if (max > 0) 1f - binding.svSlider.translationX / max else 1f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val r = height / 2f
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), r, r, trackPaint)
    }
}
