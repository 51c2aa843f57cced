/*
 * Shows the privacy consent popup: a centered dialog listing what personal data may be collected,
 * with three clickable policy titles and decline and accept buttons. onCreate enables link taps on
 * the message view, assembles the spannable text in order and wires both buttons to report the
 * choice through the constructor callback before dismissing. Acting on the result is left to the
 * callback.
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
 * 隐私协议对话框
 */
class PrivacyPopupView(context : Context,private val callback: (isAgree : Boolean) -> Unit) : CenterPopupView(context) {
    private val urlTextColor : Int = Color.parseColor("#4091D8")
    /**
     * The CenterPopupView base inflates this layout; onCreate's lookups need it to hold
     * txtPopupMsg, btnDecline and btnAccept, and a missing id would throw on first use.
     */
    override fun getImplLayoutId(): Int = R.layout.china_pipl_privacy_popup
    override fun onCreate() {
        super.onCreate()
        val tvPopupMsg          = findViewById<TextView>(R.id.txtPopupMsg)
        val btnDecline          = findViewById<Button>(R.id.btnDecline)
        val btnAccept           = findViewById<Button>(R.id.btnAccept)

        // 配置TextView的超链接点击
        tvPopupMsg.movementMethod = LinkMovementMethod.getInstance()
        // Numbered points end in one newline and sections in two, so the list stays tight while
        // paragraphs are set apart by a blank line.
        val spanBuilder = SpannableStringBuilder().apply {
            append("感谢您信任并使用示例科技！使用过程中，会产生WLAN流量或移动网络流量。在您开始使用本软件时，我们可能会对您的部分个人信息进行收集、使用和共享:\n\n")
            append("1.为帮助您注册验证、应用内部分功能使用、应用内购买，优化用户体验，我们会收集您的部分必要信息\n")
            append("2.为提供上述服务，我们可能会收集手机号码、邮箱账号、设备信息、行踪轨迹、交易信息等敏感信息，您有权拒绝或撤回授权\n")
            append("3.未经您同意，我们不会向第三方提供、共享您的信息\n\n")
            append("请仔细阅读我们的")
            // Each title gets its own lambda capturing context, so a tap opens that title's page
            // through startBrowser; the decline popup uses the same three titles and targets.
            appendClickable("《用户个人信息保护政策》", urlTextColor, false) { context.startBrowser("https://docs.company.example/privacy/app/android/index.html" ) }
            append("和")
            appendClickable("《服务条款》", urlTextColor, false) { context.startBrowser("https://www.company.example/terms/index.html" ) }
            append("、")
            appendClickable("《儿童个人信息保护规则》", urlTextColor, false) { context.startBrowser("https://docs.company.example/privacy/child-protection?bundle-identifier=com.example.app&platform=b2bwebsite&language=chinesesimplified&api-version=1" ) }
            append("，如您同意本政策内容，请点击“同意”开始使用我们的产品与服务，我们会尽全力保护您的个人信息安全")
        }
        tvPopupMsg.setText(SpannedString(spanBuilder)) // 设置渲染好的 & 带点击事件的 Spannable 实例到 TextView

        // 拒绝
        btnDecline.clickDelay {
            callback(false) // 取消
            dismiss()
        }

        // 同意
        btnAccept.clickDelay {
            // True on accept, false on decline; both paths dismiss right after reporting.
            callback(true) // 确定
            dismiss()
        }
    }
}
