/*
 * Maps a level ID to the matching card layout and wraps it in a new BaseHomeLevelFragmentAdapter.
 * IDs 2 through 6 each get their own layout, and any other value, including 1, falls back to the
 * level-1 layout.
 */
package com.prisania.lpnativelib.ui.adapter

import com.prisania.lpnativelib.R

/**
 * [AdapterFactory]的默认实现，根据等级ID创建不同的fragment样式
 */
object DefaultAdapterFactory : AdapterFactory {
    /**
     * leve1id is never matched in the when; level 1 is reached through the else branch.
     */
    const val leve1id = 1
    private const val leve2id = 2
    private const val leve3id = 3
    private const val leve4id = 4
    private const val leve5id = 5
    private const val leve6id = 6

    /**
     * Each call returns a fresh adapter because every adapter holds its own views;
     * createAdapter(4) uses level4, while 0 or 7 use level1.
     */
    override fun createAdapter(levelId: Int): HomeLevelFragmentAdapter {
        return when (levelId) {
            leve2id -> {
                BaseHomeLevelFragmentAdapter(R.layout.item_home_page_level2)
            }
            leve3id -> {
                BaseHomeLevelFragmentAdapter(R.layout.item_home_page_level3)
            }
            leve4id -> {
                BaseHomeLevelFragmentAdapter(R.layout.item_home_page_level4)
            }
            leve5id -> {
                BaseHomeLevelFragmentAdapter(R.layout.item_home_page_level5)
            }
            leve6id -> {
                BaseHomeLevelFragmentAdapter(R.layout.item_home_page_level6)
            }
            else -> {
                // [leve1id]
                BaseHomeLevelFragmentAdapter(R.layout.item_home_page_level1)
            }
        }
    }
}
