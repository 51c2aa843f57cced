/*
 * Shows a full-screen popup with two buttons: keep reports true to the constructor's callback and
 * cancel reports false.
 */
package com.prisania.lpnativelib.ui.dialog

import android.content.Context
import android.view.View

import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.ktx.clickDelay
import com.lxj.xpopup.impl.FullScreenPopupView

class PaymentFailedDialog(context: Context, private val callback: (Boolean) -> Unit) :
    FullScreenPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_payment_failed_layout
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<View>(R.id.tv_keep).clickDelay {
            // In both handlers the callback runs before dismiss.
            callback(true)
            dismiss()
        }

        findViewById<View>(R.id.tv_cancel).clickDelay {
            callback(false)
            dismiss()
        }
    }
}
