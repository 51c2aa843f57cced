/*
 * Centered popup for users under 14. It shows a message with a clickable policy title that opens a
 * web page, and it reports the user's choice through callback. The decline button passes false and
 * the accept button passes true, and each then dismisses the popup.
 */
package com.prisania.lpnativelib.ui.dialog

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ktx.startBrowser
import com.prisania.lpnativelib.util.appendClickable
import com.lxj.xpopup.core.CenterPopupView

class ChildProtectionDeclinePopupView(context: Context,private val callback: (Boolean) -> Unit) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.china_pipl_childprotectiondecline_popup
    }

    override fun onCreate() {
        super.onCreate()
        
        val tvContent = findViewById<TextView>(R.id.txtPopupMsg)
        // Required so the clickable policy span reacts to taps.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        val contentBuilder = SpannableStringBuilder()
        
        contentBuilder.append("由于您未满14岁，请确保获取监护人的同意后，再使用示例公司旗下APP。详情请参见")
        contentBuilder.appendClickable(
            "《用户个人信息保护政策》",
            Color.parseColor("#4091D8"),
            false
        ) {
            context.startBrowser("https://business.company.example/privacy/app/android/index.html")
        }
        // The closing punctuation is appended after the clickable span, so it stays plain text.
        contentBuilder.append("。")
        tvContent.text = SpannedString(contentBuilder)


        val btnDecline = findViewById<View>(R.id.btnDecline)
        btnDecline.clickDelay {
            // The choice is delivered before dismiss, so the caller receives it while the popup is
            // still open.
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
