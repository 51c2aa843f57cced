/*
 * On popup dismissal, runs the base handling, then passes the callback true when the activity's
 * lock flag is off.
 */
package com.prisania.lpnativelib.ui.video

import com.prisania.lpnativelib.util.XPopupCallbackImpl
import com.lxj.xpopup.core.BasePopupView

class ParentLockCallback(
    private val callback: (Boolean) -> Unit,
    private val activity: WatchVideoActivity
) : XPopupCallbackImpl() {

    override fun onDismiss(popupView: BasePopupView?) {
        super.onDismiss(popupView)
        callback.invoke(!activity.lock)
    }
}
