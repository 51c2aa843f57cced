/*
 * Shows the user's study history as a vertical list and, when a row is tapped, opens the audio or
 * video player at the last lesson recorded for that course. The flow starts in initRequestData,
 * which asks the view model to fetch the history. The studyDataList observer then replaces the
 * adapter's rows, and the loading flag drives the shared loading dialog. Audio rows need one more
 * request for audio info before the player can open, while video rows open the player straight
 * away.
 */
package com.prisania.lpnativelib.ui.usercenter.fragment

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseFrameFragment
import com.prisania.lpnativelib.databinding.FragmentStudyHistoryBinding
import com.prisania.lpnativelib.entity.MediaTrackParam
import com.prisania.lpnativelib.entity.StudyHistoryDataItem
import com.prisania.lpnativelib.entity.TYPE_AUDIO
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ktx.load
import com.prisania.lpnativelib.net.EventViewModel
import com.prisania.lpnativelib.ui.audio.ListenAudioActivity
import com.prisania.lpnativelib.ui.video.WatchVideoActivity
import com.prisania.lpnativelib.ui.viewmodel.ListenAudioViewModel
import com.prisania.lpnativelib.ui.viewmodel.StudyHistoryViewModel
import com.lzx.starrysky.StarrySky

class StudyHistoryFragment : BaseFrameFragment<FragmentStudyHistoryBinding, StudyHistoryViewModel>() {

    /**
     * Built lazily on first access, which happens in initView, so every row is bound by this
     * single adapter instance.
     */
    val adapter: BaseQuickAdapter<StudyHistoryDataItem, BaseViewHolder> by lazy {
        object : BaseQuickAdapter<StudyHistoryDataItem, BaseViewHolder>(R.layout.item_study_history) {
            override fun convert(holder: BaseViewHolder, item: StudyHistoryDataItem) {
                // setGone hides the view when its flag is true, so the top spacer shows only on
                // the first row: row 0 keeps it and row 3 hides it.
                holder.setGone(R.id.margin_top_view, holder.layoutPosition != 0)
                holder.getView<ImageView>(R.id.front_cover).load(item.pic, roundRadius = 20)
                holder.getView<TextView>(R.id.tv_title).text = item.card_name
                // Audio cards use the "last listening" string and all other card types use the
                // "last watching" one; both fill course_info.last_name into the string's
                // placeholder.
                if (item.card_type == TYPE_AUDIO) {
                    holder.getView<TextView>(R.id.tv_last).text =
                        String.format(getString(R.string.lpnative_last_listening), item.course_info.last_name)
                } else {
                    holder.getView<TextView>(R.id.tv_last).text =
                        String.format(getString(R.string.lpnative_last_watching), item.course_info.last_name)
                }
                // The listener is set again on every bind, so a recycled row always opens the item
                // it currently shows.
                holder.itemView.clickDelay(true, 1500) {
                    onHistoryItemClick(item)
                }
            }
        }
    }

    /**
     * Routes a tapped history item to the matching player, keyed on card_type in the same way as
     * the row text.
     */
    fun onHistoryItemClick(item: StudyHistoryDataItem) {
        if (item.card_type == TYPE_AUDIO) {
            // Each tap observes a new LiveData owned by the fragment, and the block runs once the
            // audio info for card_id arrives.
            mViewModel.fetchAudioInfo(item.card_id).observe(this) {
                // The resource is parsed against the last played track id, and the callback plays
                // that track through StarrySky using the id as a string.
                val parsed = ListenAudioViewModel.parseAudioResource(it, item.course_info.last_id, item.card_id) {
                    StarrySky.with().playMusicById("${item.course_info.last_id}")
                }
                EventViewModel.globalEventViewModel.openBtnSound()
                // Both the raw response and the parsed result go to the player; null level or type
                // names become empty strings.
                ListenAudioActivity.start(
                    currentContext(), it,
                    MediaTrackParam(
                        item.level_name ?: "",
                        item.card_name,
                        item.type_name ?: "",
                        item.card_id
                    ),
                    parsed
                )
            }
        } else {
            EventViewModel.globalEventViewModel.openBtnSound()
            // Video opens directly with card_id, a fixed 0 and the last track id as a string;
            // unlike the audio path, its track param omits card_id.
            WatchVideoActivity.start(
                currentContext(), item.card_id, 0,
                MediaTrackParam(
                    item.level_name ?: "",
                    item.card_name,
                    item.type_name ?: "",
                ),
                "${item.course_info.last_id}"
            )
        }
    }

    override fun FragmentStudyHistoryBinding.initView() {
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    /**
     * The first loading observer toggles the dialog only when its shown state differs from the
     * flag, which avoids flipping an already matching dialog.
     */
    override fun initLiveDataObserve() {
        mViewModel.isLoading().observe(this) {
            if (it) {
                if (mLoading.isDismiss()) {
                    mLoading.toggle()
                }
            } else {
                if (mLoading.isShow()) {
                    mLoading.toggle()
                }
            }
        }
        mViewModel.studyDataList.observe(this) {
            // The list is copied because setNewInstance takes a mutable list, and it replaces all
            // rows rather than appending to them.
            adapter.setNewInstance(it.toMutableList())
        }
        mViewModel.isLoading().observe(this) {
            if (it) {
                mLoading.show()
            } else {
                mLoading.dismiss()
            }
        }
    }

    /**
     * Results arrive asynchronously through studyDataList and the loading flag observed above.
     */
    override fun initRequestData() {
        mViewModel.fetchStudyHistory()
    }

}
