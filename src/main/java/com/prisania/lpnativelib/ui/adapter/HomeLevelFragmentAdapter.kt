package com.prisania.lpnativelib.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prisania.lpnativelib.entity.HomePageLevelData

/**
 * Call onCreateView first: the default implementation sets up its views there, and setViewData and
 * onClick rely on them.
 */
interface HomeLevelFragmentAdapter {
    /**
     * 传递数据，更新样式
     *
     * @param data fragment的实际数据
     */
    fun setViewData(data: HomePageLevelData)

    /**
     * 设置在[androidx.fragment.app.Fragment.onCreateView]下的view
     *
     * 在[onCreateView]下要实现的功能
     *
     * @param offset fragment的偏移量
     * @return fragment样式画面
     */
    fun onCreateView(inflater: LayoutInflater, parent: ViewGroup, offset: Int): View

    /**
     * 实现点击事件
     *
     * @param block 点击事件
     */
    fun onClick(block: () -> Unit)
}
