/*
 * Shows a full-screen success popup whose isVirtual flag picks which of two layout sections,
 * virtual or material, becomes visible. Each section has its own confirm button, which only
 * dismisses the popup.
 */
package com.prisania.lpnativelib.ui.dialog

import android.content.Context
import android.view.View

import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ktx.visible
import com.lxj.xpopup.impl.FullScreenPopupView

class PaymentSuccessDialog(private val isVirtual: Boolean, context: Context) :
    FullScreenPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_payment_success_layout
    }

    override fun onCreate() {
        super.onCreate()

        // Only the chosen section is made visible here; the other keeps whatever visibility the
        // layout gives it.
        if (isVirtual) {
            findViewById<View>(R.id.layout_virtual).visible()
            findViewById<View>(R.id.tv_virtual_confirm).clickDelay {
                dismiss()
            }
        } else {
            findViewById<View>(R.id.layout_material).visible()
            findViewById<View>(R.id.tv_material_confirm).clickDelay{
                dismiss()
            }
        }
    }

}
