/*
 * Displays one home tab as a title over a cover image, inflated from item_home_tab when the view
 * is constructed.
 */
package com.prisania.lpnativelib.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.ktx.load

/**
 *  home tab view
 */
class MainTabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        inflate(context, R.layout.item_home_tab, this)
    }

    /**
     * Both views are looked up on every call, and cover is passed unchanged to the load extension,
     * which decides what types it accepts.
     */
    fun setInfo(title: String, cover: Any) {
        findViewById<TextView>(R.id.tv_title).text = title
        val ivCover = findViewById<ImageView>(R.id.iv_cover)
        ivCover.load(cover)
    }

}
