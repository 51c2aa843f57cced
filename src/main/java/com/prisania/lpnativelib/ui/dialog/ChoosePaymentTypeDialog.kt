/*
 * Centered popup for picking a payment method. It reports the choice as an Int through callback
 * and then dismisses.
 */
package com.prisania.lpnativelib.ui.dialog

import android.content.Context
import android.view.View
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.ktx.clickDelay
import com.lxj.xpopup.core.CenterPopupView

class ChoosePaymentTypeDialog(context: Context, private val callback: (Int)->Unit):
    CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()

        val ivAlipay = findViewById<View>(R.id.iv_alipay)
        ivAlipay.clickDelay {
            // The Alipay view reports 1 and the WeChat view below reports 0, so the caller must
            // map the same codes.
            callback(1)
            dismiss()
        }

        val ivWechat = findViewById<View>(R.id.iv_wechat)
        ivWechat.clickDelay {
            callback(0)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_choose_pay_type_layout
    }


}
