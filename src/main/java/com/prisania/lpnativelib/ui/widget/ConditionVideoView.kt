/*
 * Sizes the VideoView only from the parent's measure specs, without regard to the video's own
 * dimensions.
 */
package com.prisania.lpnativelib.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

/**
 * 自适应高度的VideoView
 */
class ConditionVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VideoView(context, attrs, defStyleAttr) {

    /**
     * getDefaultSize with 0 returns the spec size for AT_MOST and EXACTLY and 0 for UNSPECIFIED.
     * super.onMeasure is not called.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //重新计算宽高
        val width = VideoView.getDefaultSize(0, widthMeasureSpec)
        val height = VideoView.getDefaultSize(0, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }
}
