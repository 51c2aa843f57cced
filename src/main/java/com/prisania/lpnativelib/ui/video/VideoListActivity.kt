/*
 * Shows video cards in a five-column grid on top of BaseAggregationActivity, which receives this
 * class's layout manager, item spacing, content type, adapter and click handler. The adapter binds
 * each MultimediaInfo to a card, and a tap opens WatchVideoActivity for that card. A view event is
 * tracked on every resume.
 */
package com.prisania.lpnativelib.ui.video

import android.graphics.Rect
import android.text.TextUtils
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseAggregationActivity
import com.prisania.lpnativelib.databinding.ActivityVideoListBinding
import com.prisania.lpnativelib.entity.MediaTrackParam
import com.prisania.lpnativelib.entity.MultimediaInfo
import com.prisania.lpnativelib.ktx.load
import com.prisania.lpnativelib.ktx.maxEllipsizeEnd
import com.prisania.lpnativelib.sensorsdata.TrackBean
import com.prisania.lpnativelib.ui.viewmodel.VideoListViewModel
import com.prisania.lpnativelib.util.MarginDecoration
import com.prisania.lpnativelib.util.QMUIDisplayHelper

class VideoListActivity : BaseAggregationActivity<ActivityVideoListBinding, VideoListViewModel>() {
    /**
     * Five spans per row means positions 0 to 4 form the first row, which is what the decoration's
     * i < 5 check relies on.
     */
    override val layoutManager: RecyclerView.LayoutManager =
        GridLayoutManager(this, 5, RecyclerView.VERTICAL, false)

    // Items in the first row leave room for the filter layout above the grid
    override val itemDecoration: RecyclerView.ItemDecoration =
        MarginDecoration { outRect: Rect, i: Int ->
            val space = QMUIDisplayHelper.dpToPx(7)
            outRect.bottom = space
            outRect.top = space
            outRect.left = space
            outRect.right = space
            // This must match the span count of 5. It replaces the 7dp top set above instead of
            // adding to it.
            if (i < 5) {
                outRect.top = filterLayoutOriginalHeight
            }
        }
    override val contentType: Int = 1

    /**
     * Lazy, so the adapter is created on first access rather than during construction.
     */
    override val baseQuickAdapter: BaseQuickAdapter<MultimediaInfo, BaseViewHolder> by lazy {
        object : BaseQuickAdapter<MultimediaInfo, BaseViewHolder>(R.layout.item_video_list) {

            override fun convert(holder: BaseViewHolder, item: MultimediaInfo) {
                holder.getView<ImageView>(R.id.iv_front_cover).load(item.pic)
                // The card name is shortened with maxEllipsizeEnd(10). The age label is hidden
                // when age_level is null or empty. A charge of 0 shows the free tag, and any other
                // value, such as 1, shows the VIP icon.
                holder.setText(R.id.tv_card_name, item.card_name.maxEllipsizeEnd(10))
                    .setText(R.id.tv_age_type, item.age_level)
                    .setGone(R.id.tv_age_type, TextUtils.isEmpty(item.age_level))
                    .setImageResource(
                        R.id.iv_tag,
                        if (item.charge == 0) R.drawable.lpnative_tag_watch_for_free else R.drawable.video_vip
                    )
            }
        }
    }

    /**
     * Passes the card id, plus level, name and type name as tracking parameters.
     */
    override fun onItemClick(item: MultimediaInfo) {
        WatchVideoActivity.start(
            this,
            item.card_id,
            param = MediaTrackParam(item.levelName, item.card_name, item.type_name)
        )
    }

    override fun onResume() {
        super.onResume()
        // This also fires when returning from WatchVideoActivity, so each return counts as a new
        // view.
        TrackBean("pediaVideo_view").track()
    }
}
