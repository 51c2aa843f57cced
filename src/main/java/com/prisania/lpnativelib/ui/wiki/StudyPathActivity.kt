/*
 * Shows the study path for one level: a top bar with age and level pickers, a row of milestone
 * indicators, and a list of study cards. The top bar uses either a phone or a tablet layout,
 * chosen by screen size class. StudyPathViewModel delivers indicators, cards, age and level
 * through LiveData observed in initLiveDataObserve. The activity asks it to refetch path data
 * whenever the level or age changes, whether through the level picker result, the age popup or a
 * global refresh event. The indicator row and the card list follow each other both ways, with
 * currentIndicatorPosition holding the selected chip. Opening a video or audio card sets
 * needRefresh and lastCardId, which onResume uses to restamp and rebind the cards.
 */
package com.prisania.lpnativelib.ui.wiki

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseFrameActivity
import com.prisania.lpnativelib.databinding.ActivityStudyPathBinding
import com.prisania.lpnativelib.databinding.ViewStudyPathTopLayoutBinding
import com.prisania.lpnativelib.databinding.ViewStudyPathTopPadLayoutBinding
import com.prisania.lpnativelib.entity.AgeInfo
import com.prisania.lpnativelib.entity.LevelData
import com.prisania.lpnativelib.entity.MediaTrackParam
import com.prisania.lpnativelib.entity.MilepostCard
import com.prisania.lpnativelib.entity.MilepostSelfCard
import com.prisania.lpnativelib.entity.PlaceHolderCard
import com.prisania.lpnativelib.entity.SimpleLevel
import com.prisania.lpnativelib.entity.StudyCardGroupBean
import com.prisania.lpnativelib.entity.StudyPathCard
import com.prisania.lpnativelib.helper.RvEndScroller
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ktx.dp2px
import com.prisania.lpnativelib.ktx.expand
import com.prisania.lpnativelib.ktx.load
import com.prisania.lpnativelib.ktx.maxEllipsizeEnd
import com.prisania.lpnativelib.net.EventViewModel
import com.prisania.lpnativelib.sensorsdata.TrackBean
import com.prisania.lpnativelib.ui.audio.ListenAudioActivity
import com.prisania.lpnativelib.ui.dialog.AttachAgePopupView
import com.prisania.lpnativelib.ui.store.StoreActivity
import com.prisania.lpnativelib.ui.video.WatchVideoActivity
import com.prisania.lpnativelib.ui.viewmodel.ListenAudioViewModel
import com.prisania.lpnativelib.ui.viewmodel.StudyPathViewModel
import com.prisania.lpnativelib.ui.widget.HorizontalProgressBar
import com.prisania.lpnativelib.util.EasyLog
import com.prisania.lpnativelib.util.MarginDecoration
import com.prisania.lpnativelib.util.XPopupCallbackImpl
import com.prisania.lpnativelib.util.appendSpace
import com.hjq.shape.layout.ShapeLinearLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.internal.CustomAdapt

class StudyPathActivity : BaseFrameActivity<ActivityStudyPathBinding, StudyPathViewModel>(),
    CustomAdapt {

    /**
     * Only one of this and mergePadBinding is bound in initView, depending on the screen size
     * class. Every later access repeats the same size-class test, because reading the unbound
     * lateinit would throw.
     */
    lateinit var mergeMobileBinding: ViewStudyPathTopLayoutBinding
    lateinit var mergePadBinding: ViewStudyPathTopPadLayoutBinding
    /**
     * Set when a video or audio card is opened. onResume acts on it once and then resets it to
     * false.
     */
    var needRefresh = false

    /**
     * Launches SelectLevelActivity. The callback that applies the chosen level and age is
     * registered in parseIntent.
     */
    private lateinit var levelLauncher: ActivityResultLauncher<Intent>

    /**
     * Indicator chips, one per milestone group. The selected item has isCurrent set, and its index
     * is mirrored in currentIndicatorPosition so the scroll listener can compare against it.
     */
    private val mPartAdapter by lazy {
        object : BaseQuickAdapter<StudyCardGroupBean, BaseViewHolder>(R.layout.item_study_path_part_layout) {

            /**
             * Time of the last accepted chip tap. Starting at -1 lets the first tap through, and
             * later taps within 1000 ms of an accepted one are dropped.
             */
            private var clickTime = -1L

            override fun convert(holder: BaseViewHolder, item: StudyCardGroupBean) {
                // The current group shows its value in tv_current and the others in tv_other, so a
                // rebind after isCurrent changes swaps which text view is shown.
                if (item.isCurrent) {
                    holder.setVisible(R.id.tv_current, true)
                        .setGone(R.id.tv_other, true)
                        .setText(R.id.tv_current, item.value)
                } else {
                    holder.setVisible(R.id.tv_other, true)
                        .setGone(R.id.tv_current, true)
                        .setText(R.id.tv_other, item.value)
                }
                holder.itemView.expand(dp2px(context, 5f), dp2px(context, 5f))
                holder.itemView.clickDelay {
                    // Tapping the chip that is already current does nothing.
                    if (!item.isCurrent) {
                        if (System.currentTimeMillis() - clickTime > 1000) {
                            clickTime = System.currentTimeMillis()
                            // The view model maps the group id to the adapter position of that
                            // milestone in the card list, and the card list smooth-scrolls there.
                            val position = mViewModel.getMilepostPosition(item.id)
                            val linearSmoothScroller = RvEndScroller(context)
                            linearSmoothScroller.targetPosition = position
                            mBinding.rvCard.layoutManager?.startSmoothScroll(linearSmoothScroller)

                            // The old selection is cleared and its row notified first. Then this
                            // item is marked, and convert is called directly on this holder so the
                            // tapped chip updates at once without a notify.
                            data.firstOrNull {
                                it.isCurrent
                            }?.let {
                                val oldIndex = data.indexOf(it)
                                it.isCurrent = false
                                notifyItemChanged(oldIndex)
                            }
                            item.isCurrent = true
                            // Keeping this index in step stops the scroll listener from treating
                            // the new chip as a change when scrolling ends on its milestone.
                            currentIndicatorPosition = data.indexOf(item)
                            convert(holder, item)
                        }
                    }
                }
            }

            /**
             * AutoSize density is reapplied with this activity's CustomAdapt settings before every
             * bind, so each row is measured with the adapted metrics.
             */
            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                AutoSizeCompat.autoConvertDensityOfCustomAdapt(resources, this@StudyPathActivity)
                super.onBindViewHolder(holder, position)
            }
        }
    }

    /**
     * Starts with five PlaceHolderCard rows, so the list shows backgrounds before pageCardData
     * replaces the list via setNewInstance.
     */
    private val mCardAdapter by lazy {
        object : BaseQuickAdapter<StudyPathCard, BaseViewHolder>(
            R.layout.item_study_path_layout,
            mutableListOf(
                PlaceHolderCard(), PlaceHolderCard(), PlaceHolderCard(),
                PlaceHolderCard(), PlaceHolderCard()
            )
        ) {

            /**
             * Counter read by moveVertical to stagger cards vertically. A MilepostSelfCard resets
             * it to 1 and each bound MilepostCard increments it, so the offset follows binding
             * order rather than adapter position.
             */
            private var customPosition = 0

            /**
             * Shared by all three click targets of every card, so one accepted tap blocks taps on
             * any card for 1000 ms.
             */
            private var clickTime = -1L

            override fun convert(holder: BaseViewHolder, item: StudyPathCard) {
                // The background drawable is looked up by name and cycles through seven images.
                // For example, layout position 9 gives 9 % 7 + 1 = 3, so study_path_3 on phones or
                // study_path_pad_3 on screens of size class large or above.
                val identifier = context.resources.getIdentifier(
                    "study_path_${
                        if ((resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
                            "pad_"
                        } else {
                            ""
                        }
                    }${holder.layoutPosition % (7) + 1}",
                    "drawable",
                    this@StudyPathActivity.packageName
                )
                holder.setBackgroundResource(R.id.root, identifier)
                // A placeholder gets only the background set above.
                if (item is PlaceHolderCard) {
                    //占位卡牌
                } else if (item is MilepostSelfCard) {
                    //自定义卡牌
                    holder.setVisible(R.id.layout_milepost, true)
                    // A self card shows the milepost summary block and hides all card-only views.
                    cardVisibility(holder, false)

                    holder.setText(R.id.tv_wiki, "${item.wikiNum}个")
                        .setText(R.id.tv_interdisciplinary, "${item.interdisciplinaryNum}个")

                    customPosition = 1
                    holder.itemView.clickDelay { }
                } else if (item is MilepostCard) {
                    //卡牌
                    holder.setGone(R.id.layout_milepost, true)
                    // The card-only views are made visible before the cases below hide what they
                    // don't need, since this recycled holder may last have shown a self card.
                    cardVisibility(holder, true)
                    moveVertical(holder)
                    // The last-opened card shows the expand and tuo icons with a coloured stroke.
                    // Other cards show the close icon with a transparent stroke.
                    if (item.lastOpen()) {
                        holder.setVisible(R.id.iv_map_expand, true)
                            .setVisible(R.id.iv_tuo, true)
                            .setGone(R.id.iv_man_close, true)
                            .getView<ShapeLinearLayout>(R.id.layout_content)
                            .shapeDrawableBuilder
                            .setStrokeColor(Color.parseColor("#73C232"))
                            .intoBackground()
                    } else {
                        holder.setGone(R.id.iv_map_expand, true)
                            .setGone(R.id.iv_tuo, true)
                            .setVisible(R.id.iv_man_close, true)
                            .getView<ShapeLinearLayout>(R.id.layout_content)
                            .shapeDrawableBuilder
                            .setStrokeColor(Color.TRANSPARENT)
                            .intoBackground()
                    }

                    // Shows the share of episodes read, truncated. For example, 3 read of 8 gives
                    // 3 * 1.0 / 8 * 100 = 37.5, which shows as 37. When card_num is 0 the bar
                    // shows 0 instead of dividing by zero.
                    holder.getView<HorizontalProgressBar>(R.id.progress_horizontal).setProgress(
                        if (item.card_num == 0) {
                            0
                        } else {
                            (item.readNumber() * 1.0f / item.card_num * 100).toInt()
                        }
                    )
                    holder.setText(R.id.tv_number, "${item.card_num}集")
                        .setText(R.id.tv_count, "${item.read_count}人打卡")
                        .setText(R.id.tv_number_info, createCountInfo(item.readNumber(), item.card_num))
                        .setText(R.id.tv_title, item.name.maxEllipsizeEnd(10))
                        .getView<ImageView>(R.id.iv_cover).load(
                            item.pic, roundRadius = dp2px(context, 12f)
                        )

                    // The title icon URL comes from the view model, keyed by the card's type_name.
                    holder.getView<ImageView>(R.id.iv_title_icon)
                        .load(mViewModel.getCardPicture(item.type_name))

                    // itemCardClick opens card_type 1 as video and 2 as audio. Type 1 lists
                    // per-subject counts, hiding each zero count and the whole knowledge block
                    // when all three are zero. Type 2 shows only the audio icon. Any other type
                    // only hides the audio icon.
                    when (item.card_type) {
                        1 -> {
                            holder.setText(R.id.tv_language, createKnowledge(1, item.yuwen))
                                .setText(R.id.tv_math, createKnowledge(2, item.math))
                                .setText(R.id.tv_english, createKnowledge(3, item.english))
                                .setGone(R.id.tv_language, item.yuwen == 0)
                                .setGone(R.id.tv_math, item.math == 0)
                                .setGone(R.id.tv_english, item.english == 0)
                                .setGone(R.id.iv_audio, true)
                                .setGone(
                                    R.id.layout_knowledge,
                                    item.yuwen == 0 && item.math == 0 && item.english == 0
                                )
                        }
                        2 -> {
                            holder.setGone(R.id.tv_language, true)
                                .setGone(R.id.tv_math, true)
                                .setGone(R.id.tv_english, true)
                                .setVisible(R.id.iv_audio, true)
                                .setGone(R.id.layout_knowledge, true)
                        }
                        else -> {
                            holder.setGone(R.id.iv_audio, true)
                        }
                    }

                    // All three targets run the same handler behind the shared clickTime check.
                    holder.getView<View>(R.id.iv_man_close).clickDelay {
                        if (System.currentTimeMillis() - clickTime > 1000) {
                            clickTime = System.currentTimeMillis()
                            itemCardClick(item)
                        }
                    }
                    holder.getView<View>(R.id.iv_map_expand).clickDelay {
                        if (System.currentTimeMillis() - clickTime > 1000) {
                            clickTime = System.currentTimeMillis()
                            itemCardClick(item)
                        }
                    }
                    holder.getView<View>(R.id.layout_content).clickDelay {
                        if (System.currentTimeMillis() - clickTime > 1000) {
                            clickTime = System.currentTimeMillis()
                            itemCardClick(item)
                        }
                    }

                    // A card in state 2 is tracked on its first bind only. The tracked flag lives
                    // on the card object, so rebinding the same object does not track it again.
                    if (item.state == 2 && !item.tracked) {
                        TrackBean("chapter_click")
                            .putParam("levelName", levelName)
                            .putParam("chapterName", item.name)
                            .putParam("chapterCategory", item.type_name)
                            .track()
                        item.tracked = true
                    }
                }
            }

            /**
             * Logs chapter_click, then opens the video player for card_type 1 or the audio player
             * for card_type 2. Other types are only logged. For both player types, needRefresh and
             * lastCardId are set so onResume can restamp the cards on return.
             */
            private fun itemCardClick(item: MilepostCard) {
                TrackBean("chapter_click")
                    .putParam("levelName", levelName)
                    .putParam("chapterName", item.name)
                    .putParam("chapterCategory", item.type_name)
                    .track()
                if (item.card_type == 1) {
                    EventViewModel.globalEventViewModel.openBtnSound()
                    WatchVideoActivity.start(
                        context, item.id, 0, MediaTrackParam(
                            levelName,
                            item.name,
                            item.type_name
                        )
                    )
                    needRefresh = true
                    lastCardId = item.id
                } else if (item.card_type == 2) {
                    // The audio screen opens only once fetchAudioInfo delivers its list. The whole
                    // list is passed along with the value from parseAudioResource and the tracking
                    // parameters.
                    mViewModel.fetchAudioInfo(item.id).observe(this@StudyPathActivity) {
                        val played =
                            ListenAudioViewModel.parseAudioResource(it, -1, item.id)
                        EventViewModel.globalEventViewModel.openBtnSound()
                        this@StudyPathActivity.startActivity(
                            Intent(this@StudyPathActivity, ListenAudioActivity::class.java)
                                .putExtra("data", ArrayList(it))
                                .putExtra("data_more_1", played)
                                .putExtra(
                                    "data_more_2",
                                    MediaTrackParam(
                                        levelName,
                                        item.name,
                                        item.type_name,
                                        item.id
                                    )
                                )
                        )
                        needRefresh = true
                        lastCardId = item.id
                    }
                }
            }

            /**
             * Builds "read/total" with only the first number colored. createCountInfo(3, 8) gives
             * "3/8" with "3" in yellow.
             */
            private fun createCountInfo(readCount: Int, totalCount: Int): SpannedString {
                return SpannableStringBuilder().apply {
                    val spanStart = length
                    val completedColor = ForegroundColorSpan(Color.parseColor("#FFD135"))
                    append("$readCount")
                    setSpan(
                        completedColor, spanStart, this.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    append("/$totalCount")
                }.let { SpannedString(it) }
            }

            /**
             * Builds the subject name, a 6 dp space and then the count in that subject's colour.
             * For example, createKnowledge(2, 5) gives the maths name, a gap and a coloured 5. A
             * type outside 1 to 3 yields only the space, with no name and no count.
             */
            private fun createKnowledge(type: Int, completed: Int): SpannedString {
                val knowledgeName = when (type) {
                    1 -> "语文"
                    2 -> "数学"
                    3 -> "英语"
                    else -> ""
                }
                return SpannableStringBuilder().apply {
                    append(knowledgeName)
                    appendSpace(dp2px(this@StudyPathActivity, 6f))
                    val spanStart = length
                    when (type) {
                        1 -> {
                            val completedColor = ForegroundColorSpan(Color.parseColor("#F0550F"))
                            append("$completed")
                            setSpan(
                                completedColor, spanStart, this.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        2 -> {
                            val completedColor = ForegroundColorSpan(Color.parseColor("#00B5EA"))
                            append("$completed")
                            setSpan(
                                completedColor, spanStart, this.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        3 -> {
                            val completedColor = ForegroundColorSpan(Color.parseColor("#FFA700"))
                            append("$completed")
                            setSpan(
                                completedColor, spanStart, this.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }.let { SpannedString(it) }
            }

            /**
             * Cycles the content block's top anchor using customPosition. After a self card the
             * value is 1, so (1 - 1) % 3 = 0 picks guideline_b, then 2 picks guideline_c and 3
             * picks guideline_a, repeating from there. At 0, Kotlin's % gives -1, so no branch
             * matches and the params stay as they were. The counter advances only when the params
             * are ConstraintLayout params.
             */
            private fun moveVertical(holder: BaseViewHolder) {
                (holder.getView<ShapeLinearLayout>(R.id.layout_content).layoutParams
                        as? ConstraintLayout.LayoutParams)?.apply {
                    when ((customPosition - 1) % 3) {
                        0 -> {
                            topToBottom = R.id.guideline_b
                        }
                        1 -> {
                            topToBottom = R.id.guideline_c
                        }
                        2 -> {
                            topToBottom = R.id.guideline_a
                        }
                    }
                    customPosition += 1
                }
            }

            /**
             * Shows or hides the nine card-only views together. The true case only makes them
             * visible, which is why the MilepostCard branch hides the ones its lastOpen and
             * card_type cases don't need afterwards.
             */
            private fun cardVisibility(holder: BaseViewHolder, isCard: Boolean) {
                if (isCard) {
                    holder.setVisible(R.id.iv_tuo, true)
                        .setVisible(R.id.iv_map_expand, true)
                        .setVisible(R.id.iv_man_close, true)
                        .setVisible(R.id.tv_english, true)
                        .setVisible(R.id.tv_math, true)
                        .setVisible(R.id.tv_language, true)
                        .setVisible(R.id.layout_knowledge, true)
                        .setVisible(R.id.iv_title_icon, true)
                        .setVisible(R.id.layout_content, true)
                } else {
                    holder.setGone(R.id.iv_tuo, true)
                        .setGone(R.id.iv_map_expand, true)
                        .setGone(R.id.iv_man_close, true)
                        .setGone(R.id.tv_english, true)
                        .setGone(R.id.tv_math, true)
                        .setGone(R.id.tv_language, true)
                        .setGone(R.id.layout_knowledge, true)
                        .setGone(R.id.iv_title_icon, true)
                        .setGone(R.id.layout_content, true)
                }
            }

            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                AutoSizeCompat.autoConvertDensityOfCustomAdapt(resources, this@StudyPathActivity)
                super.onBindViewHolder(holder, position)
            }
        }
    }

    /**
     * Holds -1 until ageInfo arrives or the user picks an age. It is sent to SelectLevelActivity
     * and compared in the popup and the level result to detect a real age change.
     */
    private var ageId = -1

    /**
     * Set from the intent, then overwritten by each levelInfo emission. Every fetchPathData call
     * that is not handed an explicit id uses it.
     */
    private var levelId = -1

    /**
     * Only assigned here in parseIntent. Every tracking event and media launch sends it.
     */
    var levelName = ""

    override fun parseIntent() {
        super.parseIntent()
        // Missing extras fall back to level id 1 and the name "level1".
        levelId = intent.getIntExtra("data", 1)
        levelName = intent.getStringExtra("data_more_1") ?: "level1"
        mViewModel.getLevelName(SimpleLevel(levelId, levelName))

        // Result code 1000 with a LevelData extra means a level was picked. A missing age extra
        // reads as -1, and then the whole result is ignored.
        levelLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == 1000) {
                    it.data?.getParcelableExtra<LevelData>("result_data")
                        ?.run {
                            val ageId =
                                it.data?.getIntExtra("result_data_more", -1)
                            val ageName =
                                it.data?.getStringExtra("result_data_more_1")
                            if (ageId != -1) {
                                // The level label is refreshed whenever a valid age comes back,
                                // even if neither the level nor the age changed.
                                mViewModel.getLevelName(SimpleLevel(id, level_name ?: ""))
                                // Path data is refetched only when the level or the age changed.
                                // The age label and ageId are rewritten only when the age itself
                                // changed.
                                if (levelId != id || this@StudyPathActivity.ageId != ageId) {
                                    mViewModel.fetchPathData(id)
                                    if (this@StudyPathActivity.ageId != ageId) {
                                        // The label to update is picked by the same size-class
                                        // test initView used to bind one of the two top layouts.
                                        val isPad =
                                            (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
                                        if (isPad) {
                                            mergePadBinding.tvAge.text = ageName
                                        } else {
                                            mergeMobileBinding.tvAge.text = ageName
                                        }
                                        this@StudyPathActivity.ageId = ageId!!
                                    }
                                }
                            }
                        }
                }
            }
    }

    /**
     * The phone and tablet branches wire the same controls to different bindings. Each inflates
     * its top layout into the activity's root view and then binds from that root.
     */
    override fun ActivityStudyPathBinding.initView() {
        val isPad =
            (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
        if (isPad) {
            LayoutInflater.from(this@StudyPathActivity)
                .inflate(
                    R.layout.view_study_path_top_pad_layout,
                    mBinding.root as ViewGroup,
                    true
                )
            // Binding from mBinding.root finds the top layout's views only because the inflate
            // above has already attached them to the root.
            mergePadBinding = ViewStudyPathTopPadLayoutBinding.bind(mBinding.root)
            mergePadBinding.ivBack.clickDelay { onBackPressed() }
            mergePadBinding.rvPart.run {
                adapter = mPartAdapter
                val outRectLeft = dp2px(this@StudyPathActivity, 10f)
                addItemDecoration(MarginDecoration { outRect, position ->
                    if (position != 0) {
                        outRect.left = outRectLeft
                    }
                })
            }
            // If no age list is cached yet, it is fetched, and the ageInfoList observer opens the
            // popup once a non-empty list arrives. Otherwise the popup opens at once.
            mergePadBinding.layoutAge.clickDelay {
                mViewModel.currentAgeList.let {
                    if (it.isEmpty()) {
                        mViewModel.fetchAgeAndLevelList()
                    } else {
                        showAttachPopupView(it, isPad)
                    }
                }
            }
            mergePadBinding.layoutLevel.run {
                clickDelay {
                    // Passes the current age id and the age label's text. The chosen level comes
                    // back to the callback registered in parseIntent.
                    levelLauncher.launch(
                        Intent(
                            this@StudyPathActivity,
                            SelectLevelActivity::class.java
                        ).putExtra("PARAM_KEY_AGE_ID", ageId)
                            .putExtra(
                                "PARAM_KEY_AGE_NAME",
                                mergePadBinding.tvAge.text.toString()
                            )
                    )
                }
            }

            mergePadBinding.ivSystem.clickDelay {
                EventViewModel.globalEventViewModel.openBtnSound()
                startActivity(
                    Intent(
                        this@StudyPathActivity,
                        LevelWikiActivity::class.java
                    )
                )
            }

            mergePadBinding.ivStore.clickDelay {
                TrackBean("LevelMapShop_click").track()
                EventViewModel.globalEventViewModel.openBtnSound()
                StoreActivity.setFromPage(1)
                startActivity(Intent(this@StudyPathActivity, StoreActivity::class.java))
            }
        } else {
            LayoutInflater.from(this@StudyPathActivity)
                .inflate(R.layout.view_study_path_top_layout, mBinding.root as ViewGroup, true)
            mergeMobileBinding = ViewStudyPathTopLayoutBinding.bind(mBinding.root)
            mergeMobileBinding.ivBack.clickDelay { onBackPressed() }

            // The first chip gets no left margin. Every later chip is spaced 10 dp from the one
            // before it.
            mergeMobileBinding.rvPart.run {
                adapter = mPartAdapter
                val outRectLeft = dp2px(this@StudyPathActivity, 10f)
                addItemDecoration(MarginDecoration { outRect, position ->
                    if (position != 0) {
                        outRect.left = outRectLeft
                    }
                })
            }

            // This behaves the same as the tablet age control: fetch when the cache is empty,
            // otherwise show the popup.
            mergeMobileBinding.layoutAge.clickDelay {
                mViewModel.currentAgeList.let {
                    if (it.isEmpty()) {
                        mViewModel.fetchAgeAndLevelList()
                    } else {
                        showAttachPopupView(it, isPad)
                    }
                }
            }

            mergeMobileBinding.layoutLevel.run {
                clickDelay {
                    levelLauncher.launch(
                        Intent(
                            this@StudyPathActivity,
                            SelectLevelActivity::class.java
                        ).putExtra("PARAM_KEY_AGE_ID", ageId)
                            .putExtra(
                                "PARAM_KEY_AGE_NAME",
                                mergeMobileBinding.tvAge.text.toString()
                            )
                    )
                }
            }

            mergeMobileBinding.ivSystem.clickDelay {
                EventViewModel.globalEventViewModel.openBtnSound()
                startActivity(
                    Intent(
                        this@StudyPathActivity,
                        LevelWikiActivity::class.java
                    )
                )
            }

            mergeMobileBinding.ivStore.clickDelay {
                TrackBean("LevelMapShop_click").track()
                EventViewModel.globalEventViewModel.openBtnSound()
                StoreActivity.setFromPage(1)
                startActivity(Intent(this@StudyPathActivity, StoreActivity::class.java))
            }
        }
        // When scrolling settles, the last fully visible card picks the chip: a MilepostSelfCard
        // by its own id, a MilepostCard by milepostId, and a placeholder picks nothing. For
        // example, if that card has milepostId 7 and the current chip's id is 5, chip 5 is
        // cleared, the chip with id 7 becomes current, and both rows are notified. If no card is
        // fully visible, the index is -1 and nothing changes.
        rvCard.run {
            adapter = mCardAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val lastPosition =
                            (recyclerView.layoutManager as? LinearLayoutManager)?.findLastCompletelyVisibleItemPosition()
                                ?: -1
                        if (lastPosition != -1) {
                            when (val card = mCardAdapter.getItem(lastPosition)) {
                                is MilepostSelfCard -> {
                                    if (mPartAdapter.getItem(currentIndicatorPosition).id != card.id) {
                                        mPartAdapter.data.forEachIndexed { indicatorIndex, studyCardGroupBean ->
                                            if (studyCardGroupBean.id == card.id) {
                                                mPartAdapter.getItem(currentIndicatorPosition).isCurrent =
                                                    false
                                                mPartAdapter.notifyItemChanged(
                                                    currentIndicatorPosition
                                                )
                                                mPartAdapter.getItem(indicatorIndex).isCurrent =
                                                    true
                                                mPartAdapter.notifyItemChanged(indicatorIndex)
                                                currentIndicatorPosition = indicatorIndex
                                            }
                                        }
                                    }
                                }
                                is MilepostCard -> {
                                    if (mPartAdapter.getItem(currentIndicatorPosition).id != card.milepostId) {
                                        mPartAdapter.data.forEachIndexed { indicatorIndex, studyCardGroupBean ->
                                            if (studyCardGroupBean.id == card.milepostId) {
                                                mPartAdapter.getItem(currentIndicatorPosition).isCurrent =
                                                    false
                                                mPartAdapter.notifyItemChanged(
                                                    currentIndicatorPosition
                                                )
                                                mPartAdapter.getItem(indicatorIndex).isCurrent =
                                                    true
                                                mPartAdapter.notifyItemChanged(indicatorIndex)
                                                currentIndicatorPosition = indicatorIndex
                                            }
                                        }
                                    }
                                }
                                else -> {
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Index of the selected chip. It is reset to 0 with each new indicator list and moved by chip
     * taps and by scroll settling.
     */
    private var currentIndicatorPosition = 0

    override fun initLiveDataObserve() {
        super.initLiveDataObserve()
        // The first group starts selected. first() throws if the emitted list is empty.
        mViewModel.pageIndicatorData.observe(this) {
            it.first().isCurrent = true
            currentIndicatorPosition = 0
            mPartAdapter.setNewInstance(it.toMutableList())
        }
        // Replacing the list drops the placeholder rows. customPosition carries over, so
        // staggering continues from its current value.
        mViewModel.pageCardData.observe(this) {
            mCardAdapter.setNewInstance(it.toMutableList())
        }
        // Updates the age label on whichever top layout is bound and records ageId for later
        // change checks.
        mViewModel.ageInfo.observe(this) {
            val isPad =
                (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
            if (isPad) {
                mergePadBinding.tvAge.text = it.age_type
            } else {
                mergeMobileBinding.tvAge.text = it.age_type
            }

            ageId = it.id
        }
        // Moves levelId to the level shown, so later refreshes fetch this level.
        mViewModel.levelInfo.observe(this) {
            val isPad =
                (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
            if (isPad) {
                mergePadBinding.tvLevel.text = it.level_name
            } else {
                mergeMobileBinding.tvLevel.text = it.level_name
            }
            levelId = it.level_id
        }
        // A non-empty list opens the age popup, which is how a fetch started from the age control
        // ends by showing it.
        mViewModel.ageInfoList.observe(this) {
            if (it.isNotEmpty()) {
                val isPad =
                    (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
                showAttachPopupView(it, isPad)
            }
        }
        // A global refresh event refetches path data for the current levelId.
        EventViewModel.globalEventViewModel.observeStudyRefreshData().observe(this){
            EasyLog.DEFAULT.e("observeStudyRefreshData 刷新数据 ")
            EventViewModel.globalEventViewModel.saveLog("observeStudyRefreshData 刷新数据 ")
            mViewModel.fetchPathData(levelId)
        }
    }

    /**
     * Each request uses levelId as it stands when this runs.
     */
    override fun initRequestData() {
        mViewModel.fetchCardPicture()
        mViewModel.fetchPathData(levelId)
        mViewModel.fetchAgeInfo(levelId)
    }

    override fun onStart() {
        super.onStart()
        hideStatusBar()
    }

    /**
     * Id of the last card opened in a player. It stays -1 until a card is opened.
     */
    var lastCardId = -1

    /**
     * After a return from a player, every MilepostCard gets lastOpenId set to lastCardId and the
     * whole list rebinds, so lastOpen() is evaluated again for each card. The map view is tracked
     * on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            mCardAdapter.data.forEach {
                if (it is MilepostCard) {
                    it.lastOpenId = lastCardId
                }
            }
            mCardAdapter.notifyDataSetChanged()
            needRefresh = false
        }

        TrackBean("pediaLevelMap_cilck").putParam("levelName", levelName).track()
    }

    /**
     * Shows the age list anchored to the bound age control, with the current age preselected. The
     * arrow icon is set up while the popup is open and back down in onDismiss.
     */
    private fun showAttachPopupView(list: List<AgeInfo>, isPad: Boolean) {
        // last entry matching the current age, 0 when none matches
        var checkPosition = 0
        list.forEachIndexed { index, ageInfo ->
            if (ageId == ageInfo.id) {
                checkPosition = index
            }
        }
        val popup = XPopup.Builder(this)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .offsetY(dp2px(this, 12f))
            .isCenterHorizontal(true)
            .hasShadowBg(false)
            .borderRadius(dp2px(this, 6f))
            .animationDuration(360)
            .setPopupCallback(object : XPopupCallbackImpl() {
                override fun onDismiss(popupView: BasePopupView?) {
                    super.onDismiss(popupView)

                    if (isPad) {
                        mergePadBinding.ivAgeArrow.setImageResource(R.drawable.yellow_arrow_down)
                    } else {
                        mergeMobileBinding.ivAgeArrow.setImageResource(R.drawable.yellow_arrow_down)
                    }
                }
            })
            .popupAnimation(PopupAnimation.NoAnimation)
            .atView(if (isPad) mergePadBinding.layoutAge else mergeMobileBinding.layoutAge)

        // Picking any entry always rewrites the age label. Only when the age id changed do the
        // level label and levelId switch to the first level of the new age and its path is
        // fetched; first() throws if that level_list is non-null but empty.
        val attachPopup = AttachAgePopupView(this, checkPosition)
            .initParam(
                list.map { it.age_type }.toMutableList()
            ) { position, age ->
                if (isPad) {
                    mergePadBinding.tvAge.text = age
                } else {
                    mergeMobileBinding.tvAge.text = age
                }
                val newAgeId = list[position].id
                if (ageId != newAgeId) {
                    ageId = newAgeId
                    list[position].level_list?.first()?.let {
                        mViewModel.getLevelName(it)
                        mViewModel.fetchPathData(it.level_id)
                    }
                }
            }

        // The arrow is flipped up only after show() has been called. Any dismissal path, including
        // a selection, resets it through the callback above.
        popup.asCustom(attachPopup).show()
        if (isPad) {
            mergePadBinding.ivAgeArrow.setImageResource(R.drawable.yellow_arrow_up)
        } else {
            mergeMobileBinding.ivAgeArrow.setImageResource(R.drawable.yellow_arrow_up)
        }

        // hideSystemUI runs 120 ms later, after the popup has started showing.
        lifecycleScope.launch {
            delay(120)
            hideSystemUI()
        }
    }

    override fun getSizeInDp() = 0f

    /**
     * Returning false makes AndroidAutoSize scale density from the screen height rather than the
     * width, both in this activity and in the adapters' per-bind calls.
     */
    override fun isBaseOnWidth() = false
}
