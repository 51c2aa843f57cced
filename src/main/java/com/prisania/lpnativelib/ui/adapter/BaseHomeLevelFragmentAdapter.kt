/*
 * Builds one home-page level card by inflating the layout given in the constructor and binding
 * HomePageLevelData into its text views and progress bars. It also forwards taps on the card's
 * content view to a caller block, and realigns the card's bottom with its ball view. onCreateView
 * assigns every lateinit view field, so it must run before setViewData or onClick. Called earlier,
 * those methods throw UninitializedPropertyAccessException. The companion hands out
 * DefaultAdapterFactory, which creates instances of this class.
 */
package com.prisania.lpnativelib.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.entity.HomePageLevelData
import com.prisania.lpnativelib.ktx.clickDelay

/**
 * 默认实现[HomeLevelFragmentAdapter]，其中[resourceId]是用于填充视图的布局资源
 */
class BaseHomeLevelFragmentAdapter(val resourceId: Int) : HomeLevelFragmentAdapter {
    /**
     * Each field points into the layout inflated most recently; calling onCreateView again
     * replaces all of them.
     */
    private lateinit var rootView: View
    private lateinit var levelNameTextView: TextView
    private lateinit var baikePointAllTextView: TextView
    private lateinit var baikePointStudiedTextView: TextView
    private lateinit var subjectPointAllTextView: TextView
    private lateinit var subjectPointStudiedTextView: TextView
    private lateinit var baikePointProgressBar: ProgressBar
    private lateinit var subjectPointProgressBar: ProgressBar
    private lateinit var clickView: View//可点击的view实际上，fragment_content
    private lateinit var baseBall: View//底部的球

    override fun setViewData(data: HomePageLevelData) {
        levelNameTextView.text = data.level_name
        // Each count is split across two views, so studied 3 of 10 shows as "3" next to "/10".
        baikePointAllTextView.text = "/" + data.baike_knowledge_count
        baikePointStudiedTextView.text = data.baike_knowledge_study.toString()
        subjectPointAllTextView.text = "/" + data.subject_knowledge_count
        subjectPointStudiedTextView.text = data.subject_knowledge_study.toString()

        // Max is set before progress because ProgressBar clamps progress to the current max; with
        // max 10 and progress 3 the bar is 30% filled.
        baikePointProgressBar.max = data.baike_knowledge_count
        baikePointProgressBar.progress = data.baike_knowledge_study
        subjectPointProgressBar.max = data.subject_knowledge_count
        subjectPointProgressBar.progress = data.subject_knowledge_study
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        offset: Int
    ): View {
        // attachToRoot is false, so the parent only supplies layout params and the caller attaches
        // the returned view.
        rootView = inflater.inflate(resourceId, parent, false)

        levelNameTextView = rootView.findViewById(R.id.tv_leve_name)
        baikePointAllTextView = rootView.findViewById(R.id.tv_baike_point)
        baikePointStudiedTextView = rootView.findViewById(R.id.tv_baike_studied)
        subjectPointAllTextView = rootView.findViewById(R.id.tv_subject_point)
        subjectPointStudiedTextView = rootView.findViewById(R.id.tv_subject_studied)
        baikePointProgressBar = rootView.findViewById(R.id.pb_baike_progress)
        subjectPointProgressBar = rootView.findViewById(R.id.pb_subject_progress)
        clickView = rootView.findViewById(R.id.fragment_content)
        baseBall = rootView.findViewById(R.id.ball)

        // This must follow the lookups above, because it reads clickView and baseBall.
        computeMargin(offset)

        return rootView
    }

    override fun onClick(block: () -> Unit) {
        clickView.clickDelay(clickLimit = true) {
            block()
        }
    }

    companion object {
        /**
         * The getter returns the DefaultAdapterFactory singleton on every access.
         */
        val adapterFactory: AdapterFactory
            get() = DefaultAdapterFactory
    }

    /**
     * 根据fragment的偏移量【offset】动态设置fragment的margin_bottom
     *
     * 保证每个fragment的底部都和ball的底部衔接在一起
     *
     * @param offset fragment的偏移量
     */
    private fun computeMargin(offset: Int) {
        // Before layout the ball's height is still 0, so the read is posted to run later on the UI
        // thread.
        clickView.post {
            val layoutParams = clickView.layoutParams as ViewGroup.MarginLayoutParams
            // The change adds to the margin from the XML: margin 8, offset 120 and ball height 40
            // give 8 + 80 = 88, and an offset smaller than the ball makes it shrink.
            layoutParams.bottomMargin += offset - baseBall.height
            clickView.layoutParams = layoutParams
        }
    }
}
