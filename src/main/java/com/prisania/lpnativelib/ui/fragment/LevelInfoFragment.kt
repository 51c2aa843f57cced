/*
 * Shows one level's details and a list of its lesson videos. On start it asks the view model for
 * the level detail and a video page. LiveData observers then fill the header image, two
 * highlighted knowledge-count texts, the radar chart and the list. Settling a scroll at the bottom
 * requests videos again with the same level id. Tapping a row, or the expand dialog's button,
 * opens the watch-video screen only after levelData has arrived, because the jump reads its
 * level_name.
 */
package com.prisania.lpnativelib.ui.fragment

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseFrameFragment
import com.prisania.lpnativelib.databinding.FragmentLevelInfoBinding
import com.prisania.lpnativelib.entity.LevelData
import com.prisania.lpnativelib.entity.MediaTrackParam
import com.prisania.lpnativelib.entity.RadarData
import com.prisania.lpnativelib.entity.VideoDataNet
import com.prisania.lpnativelib.helper.UserInfoManager
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ktx.load
import com.prisania.lpnativelib.net.EventViewModel
import com.prisania.lpnativelib.sensorsdata.TrackBean
import com.prisania.lpnativelib.ui.dialog.VideoDescriptionExpandDialog
import com.prisania.lpnativelib.ui.video.WatchVideoActivity
import com.prisania.lpnativelib.ui.viewmodel.LevelInfoFragmentViewModel
import com.lxj.xpopup.XPopup
import com.tal.user.fusion.util.TalAccToastUtil
import kotlin.math.max

class LevelInfoFragment :
    BaseFrameFragment<FragmentLevelInfoBinding, LevelInfoFragmentViewModel>() {
    /**
     * Read once from the "data" argument, and falls back to 1 when arguments are null or lack that
     * key.
     */
    private val levelId: Int by lazy { arguments?.getInt("data", 1) ?: 1 }


    /**
     * Stays null until the level-info LiveData emits, so both click paths check it before jumping.
     */
    var levelData: LevelData? = null

    val adapter: BaseQuickAdapter<VideoDataNet, BaseViewHolder> by lazy {
        object : BaseQuickAdapter<VideoDataNet, BaseViewHolder>(R.layout.item_discovery_list) {
            override fun convert(holder: BaseViewHolder, item: VideoDataNet) {
                // The tracking event with the lesson name is sent on every tap, even when
                // levelData is still null and no jump follows.
                holder.getView<View>(R.id.root_view).clickDelay(true) {
                    TrackBean("systemLesson_click").apply {
                        putParam("lessonName", item.name)
                    }.track()
                    levelData?.let {
                        jumpToWatchVideoActivity(item, holder.layoutPosition)
                    }
                }
                holder.getView<View>(R.id.tv_expand).clickDelay {
                    expandDescription(item, holder.layoutPosition)
                }
                // A description longer than 8 characters is cut to its first 5 plus an ellipsis
                // and shows the expand control. For example, a 10-character text shows 5
                // characters and "…", while an 8-character text is shown whole with the control
                // hidden.
                if (item.knowledge_desc.length > 8) {
                    holder.setGone(R.id.tv_expand, false)
                    holder.getView<TextView>(R.id.tv_knowledge_point).text =
                        item.knowledge_desc.substring(0, 5) + "…"
                } else {
                    holder.setGone(R.id.tv_expand, true)
                    holder.getView<TextView>(R.id.tv_knowledge_point).text = item.knowledge_desc
                }
                holder.getView<TextView>(R.id.tv_name).text = item.name
                // Type 1 picks the Chinese icon and 2 the math icon. Any other value, including
                // unknown ones, falls to the English icon.
                when (item.knowledge_type) {
                    1 -> holder.getView<ImageView>(R.id.iv_subject_icon)
                        .setImageResource(R.drawable.lpnative_subject_icon_chinese)
                    2 -> holder.getView<ImageView>(R.id.iv_subject_icon)
                        .setImageResource(R.drawable.lpnative_subject_icon_math)
                    else -> holder.getView<ImageView>(R.id.iv_subject_icon)
                        .setImageResource(R.drawable.lpnative_subject_icon_english)
                }
            }

            fun expandDescription(data: VideoDataNet, position: Int) {
                val dialog = VideoDescriptionExpandDialog(requireContext(), data,position)
                // The dialog hands back its own video and position, and the jump uses those rather
                // than this method's arguments.
                dialog.onGoToDiscoveryClick { video, position ->
                    levelData?.let {
                        jumpToWatchVideoActivity(video, position)
                    }
                }
                XPopup.Builder(requireContext())
                    .isViewMode(true)
                    .dismissOnBackPressed(false) // 按返回键是否关闭弹窗
                    .dismissOnTouchOutside(false) // 点击外部是否关闭弹窗
                    .hasStatusBar(false)
                    .hasNavigationBar(false)
                    .asCustom(dialog)
                    .show()
            }

        }
    }

    override fun FragmentLevelInfoBinding.initView() {
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false once the list cannot move further down. Together
                // with the idle state, this requests videos each time a scroll settles at the
                // bottom, so any paging or duplicate handling rests with the view model.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mViewModel.getVideoListByLevelInfo(levelId)
                }
            }
        })
    }

    override fun initLiveDataObserve() {
        mViewModel.getLevelInfo().observe(this) {
            levelData = it
            mBinding.ivKnowledge.load(it.level_info_pic)
            // The count is formatted into the string resource, then changeTextColor highlights it.
            mBinding.tvWikiKnowledgePoint.text = changeTextColor(
                String.format(getString(R.string.ipnative_wiki_knowledge_point), it.baike_knowledge_count)
            )
            mBinding.tvOtherKnowledgePoint.text = changeTextColor(
                String.format(getString(R.string.ipnative_subject_knowledge_point), it.subject_knowledge_count)
            )
            mBinding.tvWikiKnowledgeCover.text = it.baike_knowledge_desc
            mBinding.tvOtherKnowledgeCover.text = it.subject_knowledge_desc
            //雷达图参数
            val radarList: List<RadarData>? = it.radar_chart
            if (radarList.isNullOrEmpty()) {
                mBinding.radarView.visibility = View.GONE
            } else {
                // The running maximum starts at 0, so scores 3, 7 and 5 give 7, and all-negative
                // scores leave it at 0.
                var maxScore = 0
                radarList.forEach { data ->
                    maxScore = max(maxScore, data.score)
                }
                mBinding.radarView.setMaxProgress(maxScore)
                mBinding.radarView.setTextArray(
                    radarList.map { radarData -> radarData.name ?: "" },
                    radarList.map { radarData -> radarData.score })
                mBinding.radarView.setProgressList(radarList.map { radarData -> radarData.score })
                mBinding.radarView.invalidate()
            }

        }
        mViewModel.getHasMoreVideoData().observe(this) {
            // A toast appears on each emission of false, not just the first one.
            if (!it) {
                TalAccToastUtil.showToast(requireContext(), getString(R.string.lpnative_have_no_more_date))
            }
        }
        mViewModel.getVideoList().observe(this) {
            // Each emission replaces the adapter's whole list, so the rows shown are exactly the
            // latest list the view model posts.
            adapter.setNewInstance(it.toMutableList())
        }
        mViewModel.isLoading().observe(this) {
            if (it) mLoading.show() else mLoading.dismiss()
        }
    }

    /**
     * Colors the characters after the first full-width colon and before the first '个'. For
     * example, "总数：12个" colors "12". If either character is missing, the text is returned
     * uncolored.
     */
    private fun changeTextColor(str: String): SpannableString {
        val spannableString = SpannableString(str)
        if (str.contains('：') && str.contains('个')) {
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFFC8609")),
                str.indexOf('：') + 1,
                str.indexOf('个'),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

    fun jumpToWatchVideoActivity(data: VideoDataNet, position: Int) {
        EventViewModel.globalEventViewModel.openBtnSound()
        // Needs levelData and its level_name to be non-null. Both callers check levelData first,
        // but level_name is asserted here.
        val clickParam = MediaTrackParam(levelData!!.level_name!!, data.card_name, data.type_name)
        WatchVideoActivity.start(
            requireContext(),
            data.card_id,
            position,
            clickParam,
            data.id.toString()
        )
    }

    override fun initRequestData() {
        // The detail request and the video request are issued back to back. The video call is the
        // same one the bottom-scroll listener repeats.
        mViewModel.getLevelDetailInfo(levelId, UserInfoManager.getUid())
        mViewModel.getVideoListByLevelInfo(levelId)
    }
}
