/*
 * Full-screen popup whose two buttons both dismiss it and then report the choice as the quit flag:
 * tv_cancel passes false and tv_confirm passes true.
 */
package com.prisania.lpnativelib.ui.dialog

import android.content.Context
import android.view.View
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.ktx.clickDelay
import com.lxj.xpopup.impl.FullScreenPopupView

class LandNetErrorDialog(context: Context, private val callback: (quit: Boolean) -> Unit) :
    FullScreenPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.land_net_error_layout
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.tv_cancel).clickDelay {
            // dismiss runs before callback, so the popup is already closing when the caller
            // reacts.
            dismiss()
            callback(false)
        }
        findViewById<View>(R.id.tv_confirm).clickDelay {
            dismiss()
            callback(true)
        }
    }

}
