/*
 * Base fragment that builds its view binding and view model lazily through ReflexUtil from the
 * concrete subclass, then calls the FrameView hooks in a set order. onCreate runs parseArguments,
 * initLiveDataObserve and initRequestData before any view exists. onViewCreated registers with
 * EventBusUtils when the class carries EventBusRegister, then runs initView on the binding. A
 * per-fragment loading popup is dismissed on stop, and lifecycle and visibility changes go to
 * FragmentTrackHelper.
 */
package com.prisania.lpnativelib.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.prisania.lpnativelib.helper.ActivityHelper
import com.prisania.lpnativelib.ui.dialog.CustomLoading
import com.prisania.lpnativelib.util.EventBusRegister
import com.prisania.lpnativelib.util.EventBusUtils
import com.prisania.lpnativelib.util.ReflexUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper

abstract class BaseFrameFragment<VB : ViewBinding, VM : ViewModel> : Fragment(), FrameView<VB> {
    /**
     * Built on first access and then cached, so every onCreateView call returns the same root view
     * instance; NONE skips locking, so it must only be touched from one thread.
     */
    internal val mBinding: VB by lazy(LazyThreadSafetyMode.NONE) { ReflexUtil.reflexViewBinding(javaClass, layoutInflater) }
    internal val mViewModel: VM by lazy(LazyThreadSafetyMode.NONE) { ReflexUtil.reflexViewModel(javaClass, this) }
    /**
     * Created on first use with currentContext(); back press and outside touches cannot close it,
     * so it stays up until code dismisses it or onStop does.
     */
    internal val mLoading: BasePopupView by lazy {
        XPopup.Builder(currentContext())
            .hasShadowBg(false)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .popupAnimation(PopupAnimation.NoAnimation)
            .asCustom(CustomLoading(currentContext()))
    }

    open fun currentContext(): Context {
        // When the fragment is not added, the activity tracked by ActivityHelper is used instead
        // of requireContext.
        return if (isAdded) {
            requireContext()
        } else {
            ActivityHelper.getCurrentActivity()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are parsed first so the observer and request hooks that follow can read them.
        parseArguments()
        initLiveDataObserve()
        initRequestData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (javaClass.isAnnotationPresent(EventBusRegister::class.java)) {
            // Unregistering first keeps a repeated onViewCreated on the same instance from leaving
            // a second registration.
            EventBusUtils.unRegister(this)
            EventBusUtils.register(this)
        }
        mBinding.initView()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onStop() {
        super.onStop()
        // Reading mLoading here creates the popup even if it was never shown.
        if (mLoading.isShow) mLoading.dismiss()
    }

    override fun onDestroy() {
        // Unregistration waits until onDestroy, so subscribers stay registered while the view is
        // destroyed and recreated.
        if (javaClass.isAnnotationPresent(EventBusRegister::class.java)) {
            EventBusUtils.unRegister(this)
        }
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    open fun parseArguments() {}

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
