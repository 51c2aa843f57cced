/*
 * Shows a full-screen purchase notice for the VIP subscription. onCreate builds the notice text in
 * a SpannableStringBuilder, with gray plain segments and two clickable segments that open web
 * pages, then puts it in the notice TextView. Taps on the content area are swallowed, while taps
 * on the root backdrop or the done button dismiss the popup.
 */
package com.prisania.lpnativelib.ui.dialog

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ktx.startBrowser
import com.prisania.lpnativelib.util.appendClickable
import com.lxj.xpopup.impl.FullScreenPopupView

class BuyNoticeDialog(context: Context) : FullScreenPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_buy_notice_layout
    }


    override fun onCreate() {
        super.onCreate()
        val tvContent = findViewById<TextView>(R.id.tv_notice)
        // Without LinkMovementMethod, the clickable spans added by appendClickable would not
        // receive taps.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        val contentBuilder = SpannableStringBuilder()
        contentBuilder.append("分级百科VIP会员是分级百科App推出的会员服务。\n\n")
        contentBuilder.append("在对应VIP有效期内，您将尊享分级百科App对应VIP板块的内容和权益。\n\n")
        contentBuilder.append("在VIP服务到期后，您将只能使用分级百科App里的免费体验内容，请注意及时续期。\n\n")
        contentBuilder.append("已生效当期订阅无法取消，订阅会自动续期，除非在当前订阅期结束至少还有24小时前关闭自动续订。\n\n")
        contentBuilder.append("当前订阅会在结束前24小时内向账户收取下次的续订费用。\n\n")
        contentBuilder.append("已订阅的用户可通过您当时的支付方式：Huawei/微信/支付宝来关闭自动续订，若有疑问，请联系客服。")
        contentBuilder.append("数字化商品不支持退款，敬请理解。\n\n")
        contentBuilder.append("实物产品，如有质量问题，需保留快递包裹及实物的图片，联系客服处理。\n\n")
        var colorSpan: ForegroundColorSpan
        var start: Int
        colorSpan = ForegroundColorSpan(Color.parseColor("#666666"))
        // start records where the gray segment begins, so the span covers only the text appended
        // next. With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start would take the color,
        // but text appended after the end would not.
        start = contentBuilder.length
        contentBuilder.append("了解更多，请点击")
        contentBuilder.setSpan(colorSpan, start, contentBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        contentBuilder.appendClickable(
            "隐私策略",
            Color.parseColor("#FFC900"),
            false
        ) {
            context.startBrowser("https://business.company.example/privacy/app/android/index.html")
        }
        // A fresh span object is needed for each range, because setting the same span object again
        // moves it instead of adding a second colored range.
        colorSpan =ForegroundColorSpan(Color.parseColor("#666666"))
        start = contentBuilder.length
        contentBuilder.append("和")
        contentBuilder.setSpan(colorSpan, start, contentBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        contentBuilder.appendClickable(
            "服务条款",
            Color.parseColor("#FFC900"),
            false
        ) {
            context.startBrowser("https://www.company.example/terms/index.html")
        }
        colorSpan =ForegroundColorSpan(Color.parseColor("#666666"))
        start = contentBuilder.length
        contentBuilder.append(".")
        contentBuilder.setSpan(colorSpan, start, contentBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Copies the builder into an immutable SpannedString before handing it to the view.
        tvContent.text = SpannedString(contentBuilder)

        // Clicks on the content area are consumed here so they do not fall through to layout_root,
        // whose click dismisses the popup.
        val layoutContent = findViewById<View>(R.id.layout_content)
        layoutContent.clickDelay {
            // 点击此项，不进行任何操作，避免dismiss
        }
        val layoutRoot = findViewById<View>(R.id.layout_root)
        layoutRoot.clickDelay {
            dismiss()
        }

        val doneBtn = findViewById<View>(R.id.done_btn)
        doneBtn.clickDelay {
            dismiss()
        }
    }
}
