/*
 * Shows a centred tip popup in one of two forms chosen by initParam. One form is a VIP prompt with
 * fixed title, text and icon; the other is a count message built from the watch_tip_count string
 * and the info passed in. initParam must run before the popup is created, because callback is
 * lateinit and onCreate reads all three fields. The close button reports 0 to the callback and the
 * submit button reports 1, and each dismisses the popup first.
 */
package com.prisania.lpnativelib.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ktx.dp2px
import com.lxj.xpopup.core.CenterPopupView

class ListenTipDialog(context: Context) : CenterPopupView(context) {
    private var buyVip = false
    private var tipInfo = ""
    private lateinit var callback: (Int) -> Unit

    fun initParam(vipTip: Boolean, info: String = "", callback: (Int) -> Unit): ListenTipDialog {
        buyVip = vipTip
        tipInfo = info
        this.callback = callback
        return this
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_listen_tip_layout
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.iv_close).clickDelay {
            dismiss()
            callback(0)
        }

        if (buyVip) {
            findViewById<TextView>(R.id.tv_title).text = "会员专属"
            findViewById<TextView>(R.id.tv_tip).text = "开通VIP会员，解锁更多精彩内容"
            findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.listen_vip_tip_icon)
        } else {
            // Only the tip text changes in this branch; the title and icon stay as the layout
            // defines them.
            findViewById<TextView>(R.id.tv_tip).text = context.getString(R.string.watch_tip_count, tipInfo)
        }
        findViewById<View>(R.id.tv_submit).clickDelay {
            dismiss()
            callback(1)
        }
    }

    /**
     * Caps the popup width at 300 dp.
     */
    override fun getMaxWidth(): Int {
        return context.dp2px(300f)
    }
}
