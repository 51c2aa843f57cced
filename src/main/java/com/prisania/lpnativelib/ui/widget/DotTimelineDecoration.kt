package com.prisania.lpnativelib.ui.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Timeline whose nodes are filled dots on the line, one per item, coloured by [dotColor].
 */
class DotTimelineDecoration<T> : BaseTimelineDecoration<T>() {

    var dotColor: (item: T, index: Int) -> Int = { _, _ -> Color.GRAY }

    var nodeType: NodeType = NodeType.FILL

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun drawNode(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State,
        xPosition: Float,
        item: T,
        itemView: View,
        adapterPosition: Int
    ) {
        // The base class leaves the node's box free between the line ends: from offset below the
        // item's top, nodeHeight tall.
        val w = nodeWidth(item, adapterPosition)
        val h = nodeHeight(item, adapterPosition)
        dotPaint.color = dotColor(item, adapterPosition)
        c.drawCircle(xPosition, itemView.top + offset + h / 2f, minOf(w, h) / 2f, dotPaint)
    }

    enum class NodeType {
        FILL
    }
}
