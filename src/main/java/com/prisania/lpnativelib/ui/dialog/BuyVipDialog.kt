/*
 * Centered VIP purchase popup. The close icon only dismisses it, while the buy view first runs the
 * caller's callback and then dismisses.
 */
package com.prisania.lpnativelib.ui.dialog

import android.content.Context
import android.view.View
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.ktx.clickDelay
import com.lxj.xpopup.core.CenterPopupView

class BuyVipDialog(context: Context, private val callback: ()->Unit) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_vip_layout
    }

    override fun onCreate() {
        super.onCreate()

        val ivClose = findViewById<View>(R.id.iv_close)
        ivClose.clickDelay(true) {
            dismiss()
        }

        val tvBuy = findViewById<View>(R.id.tv_buy)
        tvBuy.clickDelay(true) {
            // The callback runs before dismiss, so it executes while the popup is still showing.
            callback()
            dismiss()
        }

    }
}
