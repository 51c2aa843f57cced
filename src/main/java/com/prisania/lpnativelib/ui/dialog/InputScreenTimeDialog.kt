/*
 * Shows a centered popup where the user types a number of minutes. Submitting with an empty field,
 * or with a value outside 2..60, shows a toast and leaves the popup open. A valid value opens a
 * ParentLock2Dialog popup, and the minute count reaches callback only when that popup invokes its
 * lambda, after which this popup dismisses.
 */
package com.prisania.lpnativelib.ui.dialog

import android.content.Context
import android.view.View
import android.widget.EditText
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ktx.hideInput
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.tal.user.fusion.util.TalAccToastUtil

class InputScreenTimeDialog(context: Context, val callback: (Int) -> Unit) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_input_screen_time_layout
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.iv_close).clickDelay(true) {
            dismiss()
        }
        val input = findViewById<EditText>(R.id.et_input)
        findViewById<View>(R.id.tv_submit).clickDelay(true) {
            input.hideInput()
            if (input.text.isNullOrEmpty()) {
                TalAccToastUtil.showToast(context, "请输入使用时长")
            } else {
                val minute = input.text.toString().toInt()
                // Both ends are inclusive: 2 and 60 pass, while 1 and 61 show the range toast.
                if (minute in 2..60) {
                    // The result is held back until ParentLock2Dialog invokes this lambda, so
                    // nothing is reported before then.
                    showParentLockDialog {
                        callback(minute)
                        dismiss()
                    }
                } else {
                    TalAccToastUtil.showToast(context, "自定义时长范围2～60分钟")
                }
            }
        }
    }

    private fun showParentLockDialog(callback: () -> Unit) {
        XPopup.Builder(context).isViewMode(true)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .hasNavigationBar(false)
            .hasStatusBar(false)
            .asCustom(ParentLock2Dialog(context) { callback() })
            .show()
    }

}
