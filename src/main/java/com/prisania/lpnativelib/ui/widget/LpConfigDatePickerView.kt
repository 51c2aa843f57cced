/*
 * Shows a vertical scrolling picker of text labels inside a LinearLayout inflated from
 * lp_config_date_picker. Callers fill it in one of two ways: with date beans, which setDateData
 * turns into year, month or day labels, or with ready-made strings through setData. Both clear
 * contentList, refill it in place and then notify the adapter. PickerLayoutManager tracks which
 * row is selected, and the view exposes it through getSnapPosition and setOnScroll, while
 * setCurrentPosition scrolls the recycler directly.
 */
package com.prisania.lpnativelib.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.entity.DateType
import com.prisania.lpnativelib.entity.PickerDateBean
import com.prisania.lpnativelib.util.CalendarUtil

class LpConfigDatePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    LinearLayout(context, attrs) {
    private var daterecycler: RecyclerView? = null
    private lateinit var pickerManager: PickerLayoutManager
    private val contentList: ArrayList<String> = ArrayList()
    private lateinit var recAdapter: RecAdapter

    init {
        // The range 0..20 is inclusive, so the picker starts with 21 identical placeholder labels
        // before any data is set.
        for (index in 0..20) {
            contentList.add("1990年")
        }
        initView()
    }

    private fun initView() {
        daterecycler = LayoutInflater.from(context)
            .inflate(R.layout.lp_config_date_picker, this)
            .findViewById(R.id.lp_date_recycler)
        recAdapter = RecAdapter(contentList)
        pickerManager =
            PickerLayoutManager(context, daterecycler, RecyclerView.VERTICAL, false, 4, 0.7f, true)
        daterecycler?.run {
            layoutManager = pickerManager
            adapter = recAdapter
        }
    }

    fun setDateData(dateList: List<PickerDateBean>) {
        contentList.clear()
        var date = ""
        // date is declared outside the loop, so an item whose type matches no branch adds the
        // previous item's label again, or the initial blank label when it comes first.
        for (item in dateList) {
            when (item.type) {
                DateType.YEAR -> date = "${item.year}年"
                DateType.MONTH -> date =
                    "${CalendarUtil.getMonth(item.month)}月"
                DateType.DAY -> date = "${item.dayOfMonth}日"
                else -> {}
            }
            contentList.add(date)
        }
        // notifyDataSetChanged rebinds every row, since the list may have changed in both length
        // and content.
        recAdapter.notifyDataSetChanged()
    }

    fun setData(dataList: List<String>) {
        contentList.clear()
        contentList.addAll(dataList)
        recAdapter.notifyDataSetChanged()
    }

    fun getSnapPosition(): Int {
        return pickerManager.snapPosition
    }

    fun setCurrentPosition(position: Int) {
        daterecycler?.scrollToPosition(position)
    }

    fun setOnScroll(listener: PickerLayoutManager.OnSelectedViewListener) {
        pickerManager.setOnSelectedViewListener(listener)
    }

    inner class RecAdapter(data: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.lp_config_date_picker_item, data) {

        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.date_picker_tv, item)
        }

    }
}
