package com.prisania.lpnativelib.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that turns to the next page every few seconds while it is attached, wrapping from
 * the last page to the first. A touch holds the turning until the finger is lifted.
 */
class AutoScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    private val interval = 3000L

    private val turnPage = Runnable {
        val count = adapter?.count ?: 0
        if (count > 1) {
            currentItem = (currentItem + 1) % count
        }
        schedule()
    }

    private fun schedule() {
        removeCallbacks(turnPage)
        if (isAttachedToWindow) {
            postDelayed(turnPage, interval)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        schedule()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(turnPage)
        super.onDetachedFromWindow()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> removeCallbacks(turnPage)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> schedule()
        }
        return super.dispatchTouchEvent(ev)
    }
}
