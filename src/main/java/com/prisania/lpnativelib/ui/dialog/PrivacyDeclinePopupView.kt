/*
 * Shows a centered popup that restates the privacy terms after a decline and asks again. onCreate
 * binds the message view and two buttons, builds a spannable message in which three policy titles
 * each open a web page, and sets an immutable copy of it. Either button passes its choice to the
 * constructor callback and then dismisses the popup.
 */
package com.prisania.lpnativelib.ui.dialog

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.widget.Button
import android.widget.TextView
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ktx.startBrowser
import com.prisania.lpnativelib.util.appendClickable
import com.lxj.xpopup.core.CenterPopupView

/**
 * 隐私协议拒绝提示对话框
 */
class PrivacyDeclinePopupView(context : Context,private val callback: (agree : Boolean) -> Unit) : CenterPopupView(context) {
    /**
     * Shared by all three clickable titles; parseColor converts the hex string to an ARGB int once
     * per popup instance.
     */
    private val urlTextColor : Int = Color.parseColor("#4091D8")
    override fun getImplLayoutId(): Int = R.layout.china_pipl_privacydecline_popup

    override fun onCreate() {
        super.onCreate()
        val tvPopupMsg  = findViewById<TextView>(R.id.txtPopupMsg)
        val btnDecline  = findViewById<Button>(R.id.btnDecline)
        val btnAccept   = findViewById<Button>(R.id.btnAccept)

        // 配置TextView的超链接点击
        tvPopupMsg.movementMethod = LinkMovementMethod.getInstance()
        // Plain and clickable appends alternate in reading order, so each clickable span covers
        // only its own title.
        val spanBuilder = SpannableStringBuilder().apply {
            append("示例科技将采用互联网行业内的标准技术措施和数据安全措施保护您的个人信息安全。在您同意后，我们可能会对您的部分个人信息进行收集、使用和共享。\n\n")
            append("您可以通过")
            appendClickable("《用户个人信息保护政策》", urlTextColor, false) { context.startBrowser("https://docs.company.example/privacy/app/android/index.html" ) }
            append("和")
            appendClickable("《服务条款》", urlTextColor, false) { context.startBrowser("https://www.company.example/terms/index.html" ) }
            append("、")
            appendClickable("《儿童个人信息保护规则》", urlTextColor, false) { context.startBrowser("https://docs.company.example/privacy/child-protection?bundle-identifier=com.example.app&platform=b2bwebsite&language=chinesesimplified&api-version=1" ) }
            append("查看您享有的权益和相应条款。上述权限以及麦克风、存储空间这些敏感权限均不会默认或强制开启收集信息。\n\n")
            append("您的信任对我们非常重要！若您仍不同意本隐私政策，应用内重要的内容浏览和功能将无法使用，很遗憾我们将无法继续为您提供服务。")
        }
        // SpannedString copies the builder's text and spans into an immutable instance, so later
        // changes to the builder would not reach the view.
        tvPopupMsg.setText(SpannedString(spanBuilder))// 设置渲染好的 & 带点击事件的 Spannable 实例到 TextView

        // 拒绝
        btnDecline.clickDelay {
            // 取消
            callback(false)
            // The choice is reported before dismissal starts; the accept button keeps the same
            // order.
            dismiss()
        }
        // 确认
        btnAccept.clickDelay {
            // 同意
            callback(true)
            dismiss()
        }
    }
}
