/*
 * Base Android screen that shows a list of multimedia cards under two rows of radio-button
 * filters, one for age level and one for theme, and shrinks that filter header as the list
 * scrolls. Loading starts in initRequestData with the theme list; when themes arrive, the theme
 * buttons are built and an unfiltered list fetch is issued, while age levels build the level
 * buttons and aggregation data fills the adapter. Filter taps update selectedLevel and
 * selectedTheme, record a tracking event and refetch with both ids. Subclasses supply the adapter,
 * layout manager, decoration, content type and item-click handling.
 */
package com.prisania.lpnativelib.base

import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import android.widget.RadioButton
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.databinding.ActivityVideoListBinding
import com.prisania.lpnativelib.entity.MultimediaInfo
import com.prisania.lpnativelib.entity.SimpleLevel
import com.prisania.lpnativelib.entity.ThemeData
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.net.EventViewModel
import com.prisania.lpnativelib.sensorsdata.TrackBean
import com.prisania.lpnativelib.ui.viewmodel.VideoListViewModel
import com.google.gson.Gson
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import me.jessyan.autosize.internal.CustomAdapt
import kotlin.math.max
import kotlin.math.min

abstract class BaseAggregationActivity<VB : ActivityVideoListBinding, VM: VideoListViewModel> : BaseFrameActivity<ActivityVideoListBinding, VideoListViewModel>(), CustomAdapt {

    /**
     * Time of the last accepted item click; a click less than itemClickDelay after it is dropped,
     * e.g. last at 10000 ms, a click at 10500 ms is ignored and one at 10800 ms goes through.
     */
    var lastClickTime = 0L
    private val itemClickDelay = 800L

    /**
     * Read first inside onScrolled, after layout, so lazy caches the full expanded header height;
     * later shrinking of the header does not change it.
     */
    val filterLayoutOriginalHeight by lazy {
        mBinding.llFilterRootLayout.height
    }

    /**
     * Current filters sent with every fetchList; an id of 0 stands for the "all" entry.
     */
    private lateinit var selectedLevel: SimpleLevel
    private lateinit var selectedTheme: ThemeData

    override fun parseIntent() {
        super.parseIntent()
        // Start both filters at id 0 so tapping one filter before the other still sends 0 for the
        // untouched one.
        selectedLevel = SimpleLevel(0, getString(R.string.lpnative_all_age))
        selectedTheme = ThemeData(0, getString(R.string.lpnative_all_them))
    }

    override fun ActivityVideoListBinding.initView() {
        //头部-返回按钮
        ivBackBtn.clickDelay {
            onBackPressed()
        }

        baseQuickAdapter.setOnItemClickListener { adapter, view, position ->
            if ((System.currentTimeMillis() - lastClickTime) < itemClickDelay)
                return@setOnItemClickListener
            lastClickTime = System.currentTimeMillis()
            val data = adapter.getItem(position) as MultimediaInfo

            // Audio taps also write the clicked item as JSON to the global event log; video taps
            // are only tracked.
            if (contentType == VideoListViewModel.TYPE_AUDIO) {
                EventViewModel.globalEventViewModel.saveLog("聚合页点击事件内容：")
                EventViewModel.globalEventViewModel.saveLog(Gson().toJson(data))
                TrackBean("pediaAudioCard_click")
                    .putParam("levelName", data.age_level)
                    .putParam("category", data.type_name)
                    .putParam("chapterName", data.card_name)
                    .track()
            } else {
                TrackBean("pediaVideoCard_click")
                    .putParam("levelName", data.age_level)
                    .putParam("category", data.type_name)
                    .putParam("chapterName", data.card_name)
                    .track()
            }

            // Copy age_level into levelName before handing the item to the subclass.
            data.levelName = data.age_level
            onItemClick(data)
        }
        rvVideoList.adapter = baseQuickAdapter
        rvVideoList.layoutManager = layoutManager
        rvVideoList.addItemDecoration(itemDecoration)
        rvVideoList.addOnScrollListener(object : RecyclerView.OnScrollListener(){

            // Header height follows the scroll between its minimum and original heights, and the
            // two filter views cross-fade. Example: original 300, minimum 100, current 300, dy 50
            // gives nliHeight 250, layoutHeight 250, startAlpha (300-250)/200 = 0.25, so the main
            // filter gets 0.75 and the tip 0.25. A negative dy grows the header again, capped at
            // 300.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val headerMinHeight = llFilterRootLayout.minimumHeight
                val headerHeight = llFilterRootLayout.height
                val lp = llFilterRootLayout.layoutParams
                val nliHeight = max(headerMinHeight, headerHeight-dy)
                val layoutHeight = min(filterLayoutOriginalHeight, nliHeight)
                val startAlpha = (filterLayoutOriginalHeight - layoutHeight) * 1f / (filterLayoutOriginalHeight - headerMinHeight)
                val endAlpha = 1 - startAlpha
                llFilterMain.alpha = endAlpha
                llFilterTip.alpha = startAlpha

                lp.height = layoutHeight
                llFilterRootLayout.layoutParams = lp

                // The mask shows whenever the header is even partly collapsed.
                mBinding.btnMask.isVisible = llFilterMain.alpha != 1f
            }
        })
    }

    /**
     * The tapped view's tag is the SimpleLevel attached in createLevelFilterItem. The tracked
     * names replace an id-0 selection with a fixed label.
     */
    private fun onLevelFilterClick(view: View) {
        selectedLevel = view.tag as SimpleLevel
        if (contentType == VideoListViewModel.TYPE_AUDIO) {
            TrackBean("pediaAudioSizer_click")
                .putParam("levelName", if(selectedLevel.level_id == 0) "其他" else selectedLevel.level_name)
                .putParam("category", if(selectedTheme.theme_id == 0) "其他" else selectedTheme.theme_name)
                .track()
        } else {
            TrackBean("pediaVideoSizer_click")
                .putParam("levelName", if(selectedLevel.level_id == 0) "其他" else selectedLevel.level_name)
                .putParam("category", if(selectedTheme.theme_id == 0) "其他" else selectedTheme.theme_name)
                .track()
        }
        // The "all" button sits outside the grid, so it is unchecked by hand; its listener also
        // fires here, but it only fetches when isChecked is true.
        mBinding.rbLevelAll.isChecked = false
        mBinding.selectedLevel.text = selectedLevel.level_name
        // Grid buttons are not grouped, so the loop leaves only the tapped one checked.
        mBinding.glAgeFilter.children.forEach {
            (it as RadioButton).isChecked = it == view
        }
        mViewModel.fetchList(selectedLevel.level_id, selectedTheme.theme_id,contentType)
    }

    /**
     * Mirror of onLevelFilterClick for the theme row, using the ThemeData tag.
     */
    private fun onThemeFilterClick(view: View) {
        selectedTheme = view.tag as ThemeData
        if (contentType == VideoListViewModel.TYPE_AUDIO) {
            TrackBean("pediaAudioSizer_click")
                .putParam("levelName", if(selectedLevel.level_id == 0) "其他" else selectedLevel.level_name)
                .putParam("category", if(selectedTheme.theme_id == 0) "其他" else selectedTheme.theme_name)
                .track()
        } else {
            TrackBean("pediaVideoSizer_click")
                .putParam("levelName", if(selectedLevel.level_id == 0) "其他" else selectedLevel.level_name)
                .putParam("category", if(selectedTheme.theme_id == 0) "其他" else selectedTheme.theme_name)
                .track()
        }
        mBinding.rbThemeSelectedAll.isChecked = false
        mBinding.selectedTheme.text = selectedTheme.theme_name
        mBinding.glThemeFilter.children.forEach {
            (it as RadioButton).isChecked = it == view
        }
        mViewModel.fetchList(selectedLevel.level_id, selectedTheme.theme_id, contentType)
    }

    /**
     * Rebuilds the theme grid: the id-0 entry goes to the separate "all" button, and every other
     * entry gets an inflated button. A null list only clears the grid; with no id-0 entry the
     * "all" button is left as it was.
     */
    private fun createThemeFilterItem(list: List<ThemeData>?, container: GridLayout) {
        container.removeAllViews()
        list?.firstOrNull { it.theme_id == 0 }?.let { theme ->
            mBinding.rbThemeSelectedAll.text = theme.theme_name
            mBinding.rbThemeSelectedAll.tag = theme
            // Checked before the listener below is attached, so this initial check triggers no
            // fetch from it.
            mBinding.rbThemeSelectedAll.isChecked = true
            mBinding.selectedTheme.text = theme.theme_name
            // Choosing "all" takes its tag as the theme, clears every grid button and refetches
            // with the current level.
            mBinding.rbThemeSelectedAll.setOnCheckedChangeListener { button, isChecked ->
                if (isChecked) {
                    selectedTheme = button.tag as ThemeData
                    mBinding.selectedTheme.text = selectedTheme.theme_name
                    mBinding.glThemeFilter.children.forEach {
                        (it as RadioButton).isChecked = false
                    }
                    mViewModel.fetchList(selectedLevel.level_id, selectedTheme.theme_id, contentType)
                }
                // Reports the click to the analytics SDK on every change, checked or unchecked.
                SensorsDataAutoTrackHelper.trackViewOnClick(button)
            }
        }
        val inflater = LayoutInflater.from(this)
        list?.filter { it.theme_id != 0 }?.forEach {
            // Inflated without attaching so the item's own layout params are used when it is added
            // below.
            val btn = inflater.inflate(R.layout.item_video_list_filter, container,false)
            (btn as RadioButton).apply {
                text = it.theme_name
                tag = it
                isChecked = false
                setOnClickListener(this@BaseAggregationActivity::onThemeFilterClick)
            }
            container.addView(btn)
        }
    }

    /**
     * Same construction as createThemeFilterItem, for age levels and the level "all" button.
     */
    private fun createLevelFilterItem(list: List<SimpleLevel>?, container: GridLayout) {
        container.removeAllViews()
        list?.firstOrNull { it.level_id == 0 }?.let { level ->
            mBinding.rbLevelAll.text = level.level_name
            mBinding.rbLevelAll.tag = level
            mBinding.rbLevelAll.isChecked = true
            mBinding.selectedLevel.text = level.level_name
            mBinding.rbLevelAll.setOnCheckedChangeListener { button, isChecked ->
                if (isChecked) {
                    selectedLevel = button.tag as SimpleLevel
                    mBinding.selectedLevel.text = selectedLevel.level_name
                    mBinding.glAgeFilter.children.forEach {
                        (it as RadioButton).isChecked = false
                    }
                    mViewModel.fetchList(selectedLevel.level_id, selectedTheme.theme_id, contentType)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(button)
            }
        }
        val inflater = LayoutInflater.from(this)
        list?.filter { it.level_id != 0 }?.forEach {
            val btn = inflater.inflate(R.layout.item_video_list_filter, container,false)
            (btn as RadioButton).apply {
                text = it.level_name
                tag = it
                isChecked = false
                setOnClickListener(this@BaseAggregationActivity::onLevelFilterClick)
            }
            container.addView(btn)
        }
    }

    override fun initLiveDataObserve() {
        super.initLiveDataObserve()
        mViewModel.run {
            // Each level list delivery rebuilds the level buttons.
            ageInfoList.observe(this@BaseAggregationActivity, {
                createLevelFilterItem(it, mBinding.glAgeFilter)
            })

            themeList.observe(this@BaseAggregationActivity, {
                createThemeFilterItem(it, mBinding.glThemeFilter)
                // The first card fetch happens only once themes arrive, and each theme delivery
                // refetches with both ids at 0.
                fetchList(0, 0, contentType)
            })

            aggregationData.observe(this@BaseAggregationActivity, {
                // Replaces the adapter contents with a mutable copy of the delivered list.
                baseQuickAdapter.setNewInstance(it?.toMutableList())
            })

            isLoading.observe(this@BaseAggregationActivity, {
                // Shows or hides the loading dialog to match the view model's loading flag.
                if (it) mLoading.show() else mLoading.dismiss()
            })
        }

    }

    /**
     * Only the theme list is requested here; the card fetch follows from the themeList observer.
     */
    override fun initRequestData() {
        mViewModel.fetchThemeList(contentType)
    }

    abstract val layoutManager: RecyclerView.LayoutManager

    abstract val itemDecoration: RecyclerView.ItemDecoration

    abstract fun onItemClick(item: MultimediaInfo)

    abstract val baseQuickAdapter: BaseQuickAdapter<MultimediaInfo, BaseViewHolder>

    /**
     * Compared with VideoListViewModel.TYPE_AUDIO to choose the audio or video tracking events,
     * and passed to every fetch.
     */
    abstract val contentType: Int

    /**
     * With isBaseOnWidth returning true, screen scaling treats the width as 812 dp.
     */
    override fun getSizeInDp(): Float {
        return 812f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }
}
