/*
 * Gives every XPopup callback an empty default, so subclasses of this open class override only the
 * events they care about.
 */
package com.prisania.lpnativelib.util

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback

open class XPopupCallbackImpl : XPopupCallback {
    override fun onCreated(popupView: BasePopupView?) {

    }

    override fun beforeShow(popupView: BasePopupView?) {

    }

    override fun onShow(popupView: BasePopupView?) {

    }

    override fun onDismiss(popupView: BasePopupView?) {

    }

    override fun beforeDismiss(popupView: BasePopupView?) {

    }

    /**
     * This is the only callback that returns a value, and the default always answers false.
     */
    override fun onBackPressed(popupView: BasePopupView?): Boolean {
        return false
    }

    override fun onClickOutside(popupView: BasePopupView?) {

    }

    override fun onDrag(popupView: BasePopupView?, value: Int, percent: Float, upOrLeft: Boolean) {

    }

    override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {

    }
}
