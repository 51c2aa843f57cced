/*
 * Inflates wikili_node_layout into this ConstraintLayout and exposes its number and knowledge text
 * views, so callers can fill in a numbered knowledge entry.
 */
package com.prisania.lpnativelib.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.prisania.lpnativelib.R

class WikiKnowledge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Because attachToRoot is true, inflatedRoot is this widget itself, and the lazy lookups search
     * the inflated children.
     */
    private val inflatedRoot =
        LayoutInflater.from(context).inflate(R.layout.wikili_node_layout, this, true)

    /**
     * The lookup runs only on first access, after inflatedRoot has been assigned during
     * construction, and the result is cached after that.
     */
    private val mTvNumber: TextView by lazy {
        inflatedRoot.findViewById(R.id.tv_number)
    }
    private val mTvKnowledge: TextView by lazy {
        inflatedRoot.findViewById(R.id.tv_knowledge)
    }

    /**
     * Read-only accessors: callers set text or styling on the returned views directly.
     */
    val tvNumber: TextView
        get() = mTvNumber
    val tvKnowledge: TextView
        get() = mTvKnowledge

}
