/*
 * Binds each picture row. Glide loads the image into the row's background through PictureTarget,
 * and the row height is scaled to the screen width.
 */
package com.prisania.lpnativelib.ui.store

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.entity.VirtualProductPicture
import com.lxj.xpopup.util.XPopupUtils

class MaterialPictureAdapter(layoutResId: Int) :
    BaseQuickAdapter<VirtualProductPicture, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: VirtualProductPicture) {
        Glide.with(context).load(item.url).into(PictureTarget(holder))

        // 按屏幕宽度等比计算高度
        (holder.itemView.layoutParams as? RecyclerView.LayoutParams)?.apply {
            val screenWidth = XPopupUtils.getScreenWidth(context)
            // Keeps the aspect ratio with integer math: a 750x1500 picture on a 1080-wide screen
            // gives 1500*1080/750 = 2160.
            val scaledHeight = item.height * screenWidth / item.width
            val max = 4096 - 1
            // Heights above 4096 become 4095.
            height = if (scaledHeight > 4096) max else scaledHeight
        }
    }
}
