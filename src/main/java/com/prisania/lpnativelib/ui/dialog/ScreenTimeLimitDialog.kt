/*
 * Shows a centered popup saying how many minutes have been used. Its submit button opens a
 * ParentLock2Dialog. Screen-time counting restarts, and this popup closes, only when that dialog
 * invokes the callback it is given.
 */
package com.prisania.lpnativelib.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.helper.ScreenTimeManager
import com.prisania.lpnativelib.ktx.clickDelay
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class ScreenTimeLimitDialog(context: Context, private val minutes: Int) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_screen_time_limit_layout
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_number).apply {
            this.setText("已经使用${minutes}分钟了，让我们休息一下吧～")
        }

        findViewById<View>(R.id.tv_submit).clickDelay(true, 1000) {
            // Restarting and dismissing wait inside the callback, so closing the lock dialog
            // without invoking it leaves this popup open and the count unchanged.
            showParentLockDialog {
                ScreenTimeManager.restartCounting()
                dismiss()
            }
        }
    }

    private fun showParentLockDialog(callback: () -> Unit) {
        //弹出家长验证弹窗
        XPopup.Builder(context)
            .isViewMode(false)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .hasNavigationBar(false)
            .hasStatusBar(false)
            .asCustom(ParentLock2Dialog(context) { callback() }).show()


    }
}
