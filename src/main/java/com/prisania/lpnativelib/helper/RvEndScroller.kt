/*
 * A smooth scroller for horizontal RecyclerView scrolling that stops with the target view aligned
 * to the list's start edge.
 */
package com.prisania.lpnativelib.helper

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class RvEndScroller(ctx: Context) : LinearSmoothScroller(ctx) {

    override fun getHorizontalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
