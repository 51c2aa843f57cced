/*
 * Draws a vertical timeline beside RecyclerView items and reserves room for it next to every
 * child. getItemOffsets widens each child's left or right inset by paddingLeft + maxWidth +
 * paddingRight, and onDraw then draws line segments into that space. For each visible child,
 * onDraw draws a segment above the node in the previous item's colour and one below it in the
 * item's own colour, then hands the node to the subclass's drawNode. The data list must line up
 * with the adapter positions, and maxWidth must be set by the caller to cover the widest node.
 */
package com.prisania.lpnativelib.ui.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prisania.lpnativelib.ktx.dp2px

abstract class BaseTimelineDecoration<T> : RecyclerView.ItemDecoration() {
    /**
     * Indexed by adapter position in onDraw, so it must hold at least as many entries as the
     * adapter has items, or data[adapterPosition] throws.
     */
    var data: List<T> = ArrayList()
    /**
     * 行间间距
     */
    var offset: Int = 15
    /**
     * 节点间距
     */
    var itemMargin: Int = 15
    /**
     * 左边距
     */
    var paddingLeft: Int = 15
    /**
     * 右边距
     */
    var paddingRight: Int = 15

    /**
     * 线条和节点方向
     */
    var direction: Direction = Direction.LEFT

    /**
     * One Paint is shared by every segment, so its colour is reset before each drawLine.
     */
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * 线条宽度
     */
    var lineWidth: Float = 2f
        set(value) {
            field = value
            paint.strokeWidth = value
        }

    init {
        // The initial value of lineWidth does not go through its setter, so the stroke width has
        // to be copied into paint here.
        paint.strokeWidth = lineWidth
    }

    /**
     * 线条颜色
     */
    var color: (item: T, index: Int) -> Int = { _, _ ->
        Color.GRAY
    }

    /**
     * [drawNode]需要绘制节点的宽度
     */
    var nodeWidth: (item: T, index: Int) -> Int = { _, _ ->
        15
    }

    /**
     * [drawNode]需要绘制节点的高度
     */
    var nodeHeight: (item: T, index: Int) -> Int = { _, _ ->
        15
    }

    /**
     * 由于不同的子view节点大小不同，线条占用的宽度取决于数据中最大的节点的宽度
     */
    var maxWidth: Int = 15

    /**
     * 具体实现类绘制节点的方法
     */
    protected abstract fun drawNode(
            c: Canvas,
            parent: RecyclerView,
            state: RecyclerView.State,
            xPosition: Float,
            item: T,
            itemView: View,
            adapterPosition: Int

    )

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)
            val xPosition = getLineX(view)
            val adapterPosition = parent.getChildAdapterPosition(view)
            // Children that have no adapter position are skipped, because there is no item to
            // index.
            if (adapterPosition == RecyclerView.NO_POSITION) continue
            val item = data[adapterPosition]
            // The first item has no line above it. For the others, the segment from view.top to
            // view.top + offset takes the previous item's colour, so it reads as the end of the
            // previous item's line.
            if (adapterPosition != 0) {
                paint.color = color(data[adapterPosition - 1], adapterPosition - 1)
                c.drawLine(xPosition, view.top.toFloat(), xPosition, view.top.toFloat() + offset, paint)
            }
            paint.color = color(item, adapterPosition)
            // The last item has no tail. For the others, the line runs from just below the node
            // down to view.bottom + itemMargin, bridging the bottom inset. For example, with top
            // 100, nodeHeight 15 and offset 15, the line starts at 130.
            if (adapterPosition != data.size - 1) {
                c.drawLine(xPosition,
                        (view.top + nodeHeight(item, adapterPosition)).toFloat() + offset
                        , xPosition, view.bottom.toFloat() + itemMargin, paint)
            }

            // The node is drawn last so that it covers the ends of both line segments.
            drawNode(c, parent, state, xPosition, item, view, adapterPosition)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // With the defaults, 15 + 15 + 15 gives 45px reserved on the chosen side.
        val itemOffset = paddingLeft + maxWidth + paddingRight

        if (direction == Direction.LEFT) {
            outRect.left = itemOffset
        } else {
            outRect.right = itemOffset
        }

        val adapterPosition = parent.getChildAdapterPosition(view)
        // The bottom inset starts at 20dp but is replaced by itemMargin for every item except the
        // last. Only the final item keeps the 20dp gap.
        outRect.bottom = view.context.dp2px(20f)

        if (adapterPosition != state.itemCount - 1) {
            outRect.bottom = itemMargin
        }
    }

    /**
     * LEFT gives a fixed x of paddingLeft + maxWidth / 2 using integer division, so the defaults
     * give 15 + 7 = 22. RIGHT measures the same distance from the child's right edge.
     */
    private fun getLineX(view: View): Float {
        return if (direction == Direction.LEFT) {
            (paddingLeft + maxWidth / 2).toFloat()
        } else {
            view.right.toFloat() + paddingLeft + maxWidth / 2
        }
    }


    /**
     * 方向
     */
    enum class Direction {
        LEFT,
        RIGHT
    }

}
