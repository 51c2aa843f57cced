/*
 * Centered child-protection popup with no text setup of its own. The decline button calls
 * callback(false) and the accept button calls callback(true), each before dismissing the popup.
 */
package com.prisania.lpnativelib.ui.dialog

import android.content.Context
import android.view.View
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.ktx.clickDelay
import com.lxj.xpopup.core.CenterPopupView

class ChildProtectionPopupView(context: Context, private val callback: (Boolean) -> Unit) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.china_pipl_childprotection_popup
    }

    override fun onCreate() {
        super.onCreate()
        
        val btnDecline = findViewById<View>(R.id.btnDecline)
        btnDecline.clickDelay {
            callback(false)
            dismiss()
        }
        val btnAccept = findViewById<View>(R.id.btnAccept)
        btnAccept.clickDelay {
            callback(true)
            dismiss()
        }
    }
}
