/*
 * Declares a RecyclerView layout manager whose only member is the required default layout params
 * override.
 */
package com.prisania.lpnativelib.ui.widget

import androidx.recyclerview.widget.RecyclerView

/**
 *  select view layout manager
 */
class SelectLeveLayoutManager : RecyclerView.LayoutManager() {
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        TODO("Not yet implemented")

    }
}
