/*
 * Hooks that BaseFrameFragment calls during onCreate and onViewCreated.
 */
package com.prisania.lpnativelib.base

import androidx.viewbinding.ViewBinding

interface FrameView<VB : ViewBinding> {
    fun VB.initView()
    fun initLiveDataObserve()
    fun initRequestData()
}
