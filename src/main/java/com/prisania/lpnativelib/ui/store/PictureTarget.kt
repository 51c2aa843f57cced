/*
 * A Glide target that sets the loaded drawable as the row's background rather than filling an
 * ImageView, so the image stretches to the height the adapter set.
 */
package com.prisania.lpnativelib.ui.store

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PictureTarget(val holder: BaseViewHolder) : SimpleTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        holder.itemView.background = resource
    }
}
