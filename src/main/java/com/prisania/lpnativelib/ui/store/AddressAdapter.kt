/*
 * Binds each AddressInfo to an address card in a single-choice list, and keeps the selected row's
 * position in the owning SelectAddressActivity's selectIndex. Tapping a card marks it checked and
 * paints its stroke with color_FFAC2D. It then clears the previously selected row and stores the
 * new position. Tapping the arrow opens AddAddressActivity for that entry through the activity's
 * resultLauncher, whose result handler then reloads or removes rows.
 */
package com.prisania.lpnativelib.ui.store

import android.content.Intent
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.entity.AddressInfo
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ktx.dp2px
import com.prisania.lpnativelib.ktx.expand
import com.prisania.lpnativelib.net.EventViewModel
import com.hjq.shape.layout.ShapeConstraintLayout

class AddressAdapter(private val activity: SelectAddressActivity, resId: Int) :
    BaseQuickAdapter<AddressInfo, BaseViewHolder>(resId) {
    override fun convert(holder: BaseViewHolder, item: AddressInfo) {
        holder.setText(R.id.tv_address, item.province + item.city + item.area)
            .setText(R.id.tv_details, item.addr)
            .setText(R.id.tv_receive, item.receiver + " " + item.mobile)
            .setVisible(R.id.tv_default, item.commonAddr == 1)
        val root = holder.getView<ShapeConstraintLayout>(R.id.root)
        // The checked flag lives on the item, so the highlight follows the data when views are
        // recycled; a stroke colour of 0 is fully transparent, which removes the highlight.
        if (item.checked) {
            root.shapeDrawableBuilder
                .setStrokeColor(ContextCompat.getColor(context, R.color.color_FFAC2D))
                .intoBackground()
        } else {
            root.shapeDrawableBuilder
                .setStrokeColor(0)
                .intoBackground()
        }
        root.clickDelay {
            // Tapping the row that is already selected changes nothing.
            if (item.checked) return@clickDelay
            item.checked = true
            // Re-binding this holder paints the new highlight at once, without waiting for an
            // adapter refresh.
            convert(holder, item)
            // A value of -1 means nothing was selected, so no old row needs clearing; otherwise
            // moving from row 2 to row 4 repaints both rows and leaves selectIndex at 4.
            if (activity.selectIndex != -1) {
                getItem(activity.selectIndex).checked = false
                notifyItemChanged(activity.selectIndex)
            }
            activity.selectIndex = holder.layoutPosition
        }
        holder.getView<ImageView>(R.id.iv_arrow).apply {
            expand(activity.dp2px(12f), activity.dp2px(6f))
            // This tap opens another screen, so it passes its own longer delay instead of the
            // default.
            clickDelay(delayTime = 1500) {
                EventViewModel.globalEventViewModel.openBtnSound()
                activity.resultLauncher.launch(
                    Intent(activity, AddAddressActivity::class.java).putExtra("data", item)
                )
            }
        }
    }
}
