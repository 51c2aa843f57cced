/*
 * Declares the contract for building a HomeLevelFragmentAdapter from a level ID.
 */
package com.prisania.lpnativelib.ui.adapter

interface AdapterFactory {
    /**
     * 创建[HomeLevelFragmentAdapter]的工厂
     *
     * @param levelId 用于标识一种[HomeLevelFragmentAdapter]，达到创建不同[HomeLevelFragmentAdapter]的目的
     */
    fun createAdapter(levelId: Int): HomeLevelFragmentAdapter
}
