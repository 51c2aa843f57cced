package com.prisania.lpnativelib.ui.widget

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * A vertical wheel picker: a LinearLayoutManager that shows [itemCount] rows, snaps the nearest row
 * to the middle, shrinks (down to [scale]) and, with [isAlpha], fades the rows away from the middle,
 * and reports the row that settles in the middle to its [OnSelectedViewListener].
 */
class PickerLayoutManager(
    context: Context,
    private val recyclerView: RecyclerView?,
    orientation: Int,
    reverse: Boolean,
    private val itemCount: Int,
    private val scale: Float,
    private val isAlpha: Boolean
) : LinearLayoutManager(context, orientation, reverse) {

    private val snapHelper = LinearSnapHelper()
    private var listener: OnSelectedViewListener? = null

    /** Adapter position of the row nearest the middle, or -1 before any row is laid out. */
    val snapPosition: Int
        get() = snapHelper.findSnapView(this)?.let { getPosition(it) } ?: -1

    init {
        recyclerView?.let { snapHelper.attachToRecyclerView(it) }
    }

    fun setOnSelectedViewListener(l: OnSelectedViewListener) {
        listener = l
    }

    override fun isAutoMeasureEnabled(): Boolean = false

    override fun onMeasure(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        widthSpec: Int,
        heightSpec: Int
    ) {
        if (state.itemCount == 0 || itemCount <= 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec)
            return
        }
        // The size is itemCount rows of the first row's size, unless the parent fixes it.
        // The row is measured against the offered width; its height is free, as the rows scroll.
        val row = recycler.getViewForPosition(0)
        row.measure(
            getChildMeasureSpec(View.MeasureSpec.getSize(widthSpec), View.MeasureSpec.getMode(widthSpec),
                paddingLeft + paddingRight, row.layoutParams.width, false),
            getChildMeasureSpec(0, View.MeasureSpec.UNSPECIFIED, paddingTop + paddingBottom, row.layoutParams.height, true)
        )
        val rowWidth = row.measuredWidth
        val rowHeight = row.measuredHeight
        recycler.recycleView(row)
        val width = chooseSize(widthSpec, rowWidth, minimumWidth)
        val height = chooseSize(heightSpec, rowHeight * itemCount, minimumHeight)
        setMeasuredDimension(width, height)
        // Padding of half the free space lets the first and last rows reach the middle.
        recyclerView?.run {
            clipToPadding = false
            val pad = (height - rowHeight) / 2
            if (paddingTop != pad || paddingBottom != pad) setPadding(paddingLeft, pad, paddingRight, pad)
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        transformChildren()
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        transformChildren()
        return scrolled
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            val view = snapHelper.findSnapView(this) ?: return
            listener?.onSelectedView(view, getPosition(view))
        }
    }

    private fun transformChildren() {
        val middle = height / 2f
        if (middle <= 0) return
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val center = (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f
            val fraction = min(1f, abs(center - middle) / middle)
            val s = 1f - (1f - scale) * fraction
            child.scaleX = s
            child.scaleY = s
            if (isAlpha) child.alpha = 1f - fraction * 0.7f
        }
    }

    fun interface OnSelectedViewListener {
        fun onSelectedView(view: View?, position: Int)
    }
}
