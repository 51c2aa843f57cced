/*
 * Shows audio cards in a five-column grid and opens the listening screen, either for a card the
 * user taps or right away when the activity is started with a "data" list extra. The overridden
 * layout manager, decoration, content type and adapter are the pieces the base activity builds its
 * list from. Taps are resolved by fetching the card's audio info through the view model before
 * anything is launched.
 */
package com.prisania.lpnativelib.ui.audio

import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseAggregationActivity
import com.prisania.lpnativelib.databinding.ActivityVideoListBinding
import com.prisania.lpnativelib.entity.AudioDataImp
import com.prisania.lpnativelib.entity.MediaTrackParam
import com.prisania.lpnativelib.entity.MultimediaInfo
import com.prisania.lpnativelib.ktx.load
import com.prisania.lpnativelib.ktx.maxEllipsizeEnd
import com.prisania.lpnativelib.net.EventViewModel
import com.prisania.lpnativelib.sensorsdata.TrackBean
import com.prisania.lpnativelib.ui.viewmodel.ListenAudioViewModel
import com.prisania.lpnativelib.ui.viewmodel.VideoListViewModel
import com.prisania.lpnativelib.util.MarginDecoration
import com.prisania.lpnativelib.util.QMUIDisplayHelper

class AudioListActivity :
    BaseAggregationActivity<ActivityVideoListBinding, VideoListViewModel>() {

    override val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(this, 5)

    /**
     * Every cell gets a 7dp margin on all sides. Positions 0 to 4 are exactly the first row of the
     * five-column grid, so only those take the larger top value.
     */
    override val itemDecoration: RecyclerView.ItemDecoration = MarginDecoration { outRect, position ->
        val margin = QMUIDisplayHelper.dpToPx(7)
        outRect.apply {
            top = margin
            left = margin
            right = margin
            bottom = margin
            // The first row leaves room for the filter layout above the list
            if (position < 5) {
                top = filterLayoutOriginalHeight
            }
        }
    }
    override val contentType: Int = 2

    override val baseQuickAdapter: BaseQuickAdapter<MultimediaInfo, BaseViewHolder> =
        object : BaseQuickAdapter<MultimediaInfo, BaseViewHolder>(R.layout.item_audio_list) {

            override fun convert(holder: BaseViewHolder, item: MultimediaInfo) {
                holder.getView<ImageView>(R.id.iv_front_cover).load(item.pic)
                // The card name is shortened with maxEllipsizeEnd(10). The age label is hidden
                // when age_level is null or empty, so an empty label never takes up space.
                holder.setText(R.id.tv_card_name, item.card_name.maxEllipsizeEnd(10))
                    .setText(R.id.tv_age_type, item.age_level)
                    .setGone(R.id.tv_age_type, item.age_level.isNullOrEmpty())
                    .setImageResource(R.id.iv_tag, if (item.charge == 0) R.drawable.lpnative_tag_listen_for_free else R.drawable.video_vip)
            }
        }

    override fun parseIntent() {
        super.parseIntent()
        // With a "data" extra, the passed AudioDataImp list goes straight to ListenAudioActivity
        // together with the global track parameters. The !! means the extra must really hold that
        // list.
        if (intent.hasExtra("data")) {
            ListenAudioActivity.start(
                this,
                intent.getParcelableArrayListExtra<AudioDataImp>("data")!!.toMutableList(),
                EventViewModel.globalEventViewModel.mTrackParam,
                true
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen records the view event again.
        TrackBean("pediaAudio_view").track()
    }

    override fun onItemClick(item: MultimediaInfo) {
        // The listening screen starts only once the fetched info arrives. It gets track parameters
        // built from the tapped card and a resource index that parseAudioResource derives from the
        // info, -1 and the card id.
        mViewModel.fetchAudioInfo(item.card_id).observe(this) {
            ListenAudioActivity.start(this, it,
                MediaTrackParam(item.levelName, item.card_name, item.type_name, item.card_id),
                ListenAudioViewModel.parseAudioResource(it, -1, item.card_id))
        }
    }
}
