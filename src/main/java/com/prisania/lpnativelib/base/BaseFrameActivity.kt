/*
 * Sets up a base activity that builds its ViewBinding and ViewModel by reflection from the
 * subclass's type arguments and sets the binding's root as content. onCreate then runs subclass
 * hooks in a fixed order: parseIntent, initView on the binding, initLiveDataObserve and
 * initRequestData. EventBus registration follows an EventBusRegister annotation on the class and
 * is undone in onDestroy. Resources get AutoSize density conversion on the main thread. Helpers
 * set up edge-to-edge windows and hide system bars, and a popup offering network settings appears
 * when no connection is found at startup.
 */
package com.prisania.lpnativelib.base

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.prisania.lpnativelib.ui.dialog.CustomLoading
import com.prisania.lpnativelib.ui.dialog.LandNetErrorDialog
import com.prisania.lpnativelib.util.EventBusRegister
import com.prisania.lpnativelib.util.EventBusUtils
import com.prisania.lpnativelib.util.NetWorkUtil
import com.prisania.lpnativelib.util.ReflexUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import kotlin.LazyThreadSafetyMode
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.internal.CustomAdapt

abstract class BaseFrameActivity<VB: ViewBinding, VM: ViewModel>:
    AppCompatActivity(),
    FrameView<VB> {
    companion object {
        /**
         * This lives in the companion object, so every activity instance reads and writes the same
         * value.
         */
        var notchTop: Int = 0
    }

    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so this must first be touched on the
     * main thread. onCreate does that through setContentView.
     */
    internal val mBinding: VB by lazy(LazyThreadSafetyMode.NONE) {
        ReflexUtil.reflexViewBinding(javaClass, layoutInflater)
    }

    internal val mViewModel: VM by lazy(LazyThreadSafetyMode.NONE) {
        ReflexUtil.reflexViewModel(javaClass, this)
    }

    /**
     * This is built on first access. Back press and outside touches cannot dismiss it, so code
     * must dismiss it.
     */
    internal val mLoading: BasePopupView by lazy {
        XPopup.Builder(this)
            .isViewMode(true)
            .hasShadowBg(false)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .popupAnimation(PopupAnimation.NoAnimation)
            .asCustom(CustomLoading(this))
    }

    fun isPad(): Boolean {
        val configuration = resources.configuration
        // The infix `and` binds tighter than `>=`, so the size bits are masked first. For example,
        // a large layout (3) or xlarge layout (4) returns true, while a normal layout (2) returns
        // false.
        return configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    override fun initLiveDataObserve() {
        if (!NetWorkUtil.isConnected(this)) {
            // The post defers the popup until the root view can run queued work, which happens
            // after onCreate has set the content.
            mBinding.root.post { showNetErrorDialog() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first access to mBinding, so the layout is inflated here, before any hook
        // can use the binding.
        setContentView(mBinding.root)
        // The same annotation check in onDestroy keeps registration and unregistration paired.
        if (javaClass.isAnnotationPresent(EventBusRegister::class.java)) EventBusUtils.register(this)
        parseIntent()
        mBinding.initView()
        initLiveDataObserve()
        initRequestData()
    }

    open fun parseIntent() {}

    override fun onStart() {
        super.onStart()
        // This runs on every return to the foreground, so system bars revealed while the activity
        // was stopped are hidden again.
        hideSystemUI()
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        // Off the main thread, the resources are returned without AutoSize conversion.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Activities implementing CustomAdapt get their own adaptation settings. All others
            // use the global ones.
            if (this is CustomAdapt) AutoSizeCompat.autoConvertDensityOfCustomAdapt(
                resources,
                this
            )
            else AutoSizeCompat.autoConvertDensityOfGlobal(resources)
        }
        return resources
    }

    override fun onDestroy() {
        // Unregistering happens before super.onDestroy(), while the instance is still fully alive.
        if (javaClass.isAnnotationPresent(EventBusRegister::class.java)) EventBusUtils.unRegister(
            this
        )
        super.onDestroy()
    }

    internal fun immersionStyle(showNavi: Boolean) {
        // Drawing into the display cutout area needs API 28, so older devices skip this part.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attributes = window.attributes
            attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attributes
        }
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            window.navigationBarDividerColor = Color.TRANSPARENT
        val windowInsetsController =
            WindowCompat.getInsetsController(window, findViewById(android.R.id.content))
        // Light appearance asks for dark bar icons, which suit light content behind the
        // transparent bars.
        windowInsetsController.isAppearanceLightStatusBars = true
        windowInsetsController.isAppearanceLightNavigationBars = true
        if (showNavi) {
            windowInsetsController.show(WindowInsetsCompat.Type.navigationBars())
        } else {
            windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
            // Hidden navigation bars come back only briefly after a swipe from the screen edge.
            windowInsetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    open fun hideNavigationBars() {
        // Insets are null until the content view is attached, and in that case the method does
        // nothing.
        val insets = ViewCompat.getRootWindowInsets(findViewById(android.R.id.content))
        if (insets != null) {
            if (insets.isVisible(WindowInsetsCompat.Type.navigationBars())) {
                // The bars are hidden 3 s later, and visibility is not checked again at that
                // point.
                mBinding.root.postDelayed({
                    val windowInsetsController =
                        WindowCompat.getInsetsController(window, findViewById(android.R.id.content))
                    windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
                    windowInsetsController.systemBarsBehavior =
                        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }, 3000L)
            }
        }
    }

    internal fun hideSystemUI() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attributes = window.attributes
            attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attributes
        }
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController =
            WindowCompat.getInsetsController(window, findViewById(android.R.id.content))
        // systemBars covers both status and navigation bars.
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    internal fun hideStatusBar() {
        val insets = ViewCompat.getRootWindowInsets(findViewById(android.R.id.content))
        if (insets != null) {
            if (insets.isVisible(WindowInsetsCompat.Type.statusBars())) {
                val windowInsetsController =
                    WindowCompat.getInsetsController(window, findViewById(android.R.id.content))
                windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
            }
        }
    }

    /**
     * By default the dialog's non-settings choice ends in onBackPressed. A subclass returning
     * false keeps the activity open.
     */
    open fun onNetErrorBack(): Boolean = true

    private fun showNetErrorDialog(block: (() -> Unit)? = { if (onNetErrorBack()) onBackPressed() }) {
        XPopup.Builder(this)
            .isViewMode(true)
            .hasShadowBg(false)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(LandNetErrorDialog(this) {
                // When the callback gets true, it opens wireless settings. When it gets false, it
                // runs block, which by default closes the activity through onNetErrorBack.
                if (it) NetWorkUtil.openWirelessSettings(this) else block?.invoke()
            })
            .show()
    }
}
