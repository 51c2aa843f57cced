/*
 * Shows a centred popup holding a SlideView. When the slide completes, the callback from the
 * constructor runs first and then the popup dismisses, with one more dismiss posted on the slider
 * 400 ms later.
 */
package com.prisania.lpnativelib.ui.dialog

import android.annotation.SuppressLint
import android.content.Context

import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.ui.widget.SlideView
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class ParentLockDialog(context: Context,private val callback: () -> Unit) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_parent_lock_layout
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<SlideView>(R.id.sliderBar).apply {
            setOnSlideCompleteListener {
                callback()
                dismiss()
                it.postDelayed({dismiss()},400)
            }
        }
    }

    override fun dismissWith(runnable: Runnable?) {
        super.dismissWith(runnable)
    }
}
