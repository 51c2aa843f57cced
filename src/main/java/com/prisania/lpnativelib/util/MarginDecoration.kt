package com.prisania.lpnativelib.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets [block] set each item's offsets from its adapter position.
 */
class MarginDecoration(private val block: (outRect: Rect, position: Int) -> Unit) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        block(outRect, parent.getChildAdapterPosition(view))
    }
}
