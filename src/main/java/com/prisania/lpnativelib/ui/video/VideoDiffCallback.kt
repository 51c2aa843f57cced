/*
 * Tells DiffUtil that rows match by id, and that a matched row's content changed only when its
 * resource availability flips.
 */
package com.prisania.lpnativelib.ui.video

import androidx.recyclerview.widget.DiffUtil
import com.prisania.lpnativelib.entity.VideoDataImpl

class VideoDiffCallback : DiffUtil.ItemCallback<VideoDataImpl>() {

    override fun areItemsTheSame(oldItem: VideoDataImpl, newItem: VideoDataImpl) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: VideoDataImpl, newItem: VideoDataImpl) =
        oldItem.checkResource() == newItem.checkResource()
}
