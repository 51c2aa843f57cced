/*
 * Shows a full-screen popup with a payment QR code, whose title image, name, icon and description
 * follow the payment flag. initParams must run before the popup is shown, because onCreate reads
 * the lateinit bitmap and observeDismiss reads the lateinit view model and lifecycle owner. While
 * shown, the popup observes the view model's dismissDialog and closes when it emits. onDismiss
 * removes that observer, and the observing flag keeps registration to one at a time.
 */
package com.prisania.lpnativelib.ui.dialog

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ktx.dp2px
import com.prisania.lpnativelib.ktx.load
import com.prisania.lpnativelib.ui.viewmodel.SkuViewModel
import com.lxj.xpopup.impl.FullScreenPopupView

/**
 * 二维码支付窗口
 */
class QRCodePaymentDialog(context : Context) : FullScreenPopupView(context) {
    private lateinit var bitmap : Bitmap
    private lateinit var mViewModel : SkuViewModel
    private lateinit var mOwner : LifecycleOwner
    private var isAli = true // 是否为支付宝
    /**
     * onCreate and onShow both call observeDismiss; this flag turns the second call into a no-op
     * and tells onDismiss whether there is anything to remove.
     */
    private var observing = false
    /**
     * Kept as a single instance so removeObserver matches the object that was added; any emitted
     * value, true or false, dismisses.
     */
    private val dismissObserver = Observer<Boolean> { dismiss() }

    override fun getImplLayoutId(): Int = R.layout.dialog_qrcode_payment_layout
    /**
     * Returns this so calls can be chained; a later call changes what the next onCreate or
     * observeDismiss reads.
     */
    fun initParams(bmp : Bitmap,alipay : Boolean,viewModel : SkuViewModel,lifecycleOwner: LifecycleOwner) : QRCodePaymentDialog {
        bitmap = bmp
        isAli = alipay
        mViewModel = viewModel
        mOwner = lifecycleOwner
        return this
    }

    override fun onCreate() {
        super.onCreate()
        val ivClose     = findViewById<ImageView>(R.id.iv_close)
        val ivTopIcon   = findViewById<ImageView>(R.id.iv_payment_top_icon)
        val ivCode      = findViewById<ImageView>(R.id.iv_code)
        val tvName      = findViewById<TextView>(R.id.tv_name)
        val tvDescribe  = findViewById<TextView>(R.id.tv_describe)

        // 关闭
        ivClose.clickDelay {
            dismiss()
        }

        // 加载二维码，圆角 6dp
        ivCode.load(bitmap, roundRadius = dp2px(context, 6f))

        // 按支付方式设置标题、名称和说明
        if (isAli) {
            // A true flag picks the alipay title, name, icon and description; false picks the
            // wechat set.
            ivTopIcon.setImageResource(R.drawable.payment_alipay_dialog_title)
            tvName.setText(R.string.payment_alipay_name)
            // The relative start slot puts the icon before the name and flips with right-to-left
            // layouts; the zeros leave the other sides empty.
            tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.qr_code_alipay_icon, 0, 0, 0)
            tvDescribe.setText(R.string.payment_alipay_describe)
        } else {
            ivTopIcon.setImageResource(R.drawable.payment_wechat_dialog_title)
            tvName.setText(R.string.payment_wechat_name)
            tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.qr_code_wechat_icon, 0, 0, 0)
            tvDescribe.setText(R.string.payment_wechat_describe)
        }

        // Closes when dismissDialog emits; the observer is added while the popup shows and removed
        // when it is dismissed.
        observeDismiss()
    }

    /**
     * Registers again when a dismissed popup is shown anew; if onCreate has already registered,
     * the guard skips this.
     */
    override fun onShow() {
        super.onShow()
        observeDismiss()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Removal runs only when registered, so a dismiss with no prior observe never touches the
        // lateinit view model.
        if (observing) {
            mViewModel.dismissDialog.removeObserver(dismissObserver)
            observing = false
        }
    }

    private fun observeDismiss() {
        if (observing) return
        observing = true
        // Delivery follows mOwner's lifecycle as well; LiveData hands an already-set value to a
        // new active observer, which would dismiss the popup at once.
        mViewModel.dismissDialog.observe(mOwner, dismissObserver)
    }
}
