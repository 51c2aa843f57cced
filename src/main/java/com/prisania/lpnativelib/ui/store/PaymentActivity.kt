/*
 * Drives checkout for one product. It reads the product and a previewed order from the launching
 * intent, shows prices and a delivery address, lets the user pick WeChat or Alipay, and, once a
 * parent-lock dialog passes, asks the view model to create the order and pay. The view model's
 * LiveData then steers the rest: payment parameters either open the installed payment app or show
 * a QR code dialog that is polled once per second. Status or SDK results lead to a success or
 * failure popup, and the success popup ends the activity with RESULT_OK. Addresses are fetched
 * when data is requested and can be replaced through address screens launched for a result.
 */
package com.prisania.lpnativelib.ui.store

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.util.Base64
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseFrameActivity
import com.prisania.lpnativelib.databinding.ActivityPaymentBinding
import com.prisania.lpnativelib.entity.AddressInfo
import com.prisania.lpnativelib.entity.PreviewOrder
import com.prisania.lpnativelib.entity.ProductData
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ktx.dp2px
import com.prisania.lpnativelib.ktx.gone
import com.prisania.lpnativelib.ktx.isVisible
import com.prisania.lpnativelib.ktx.load
import com.prisania.lpnativelib.ktx.visible
import com.prisania.lpnativelib.net.EventViewModel
import com.prisania.lpnativelib.sensorsdata.TrackBean
import com.prisania.lpnativelib.ui.dialog.ParentLock2Dialog
import com.prisania.lpnativelib.ui.dialog.PaymentFailedDialog
import com.prisania.lpnativelib.ui.dialog.PaymentSuccessDialog
import com.prisania.lpnativelib.ui.dialog.QRCodePaymentDialog
import com.prisania.lpnativelib.ui.viewmodel.StoreViewModel
import com.prisania.lpnativelib.util.appendClickable
import com.prisania.lpnativelib.util.appendSpace
import com.prisania.pandaknowall.dpalipay.DPAlipay
import com.prisania.pandaknowall.dpwechat.DPWeChatSDKConfig
import com.prisania.pandaknowall.dpwechat.DPWeChatSDKHelper
import com.lxj.xpopup.XPopup
import com.tal.user.fusion.util.TalAccToastUtil
import java.text.DecimalFormat
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * mBinding, mViewModel and mLoading used below are not declared in this class, so they come from
 * BaseFrameActivity, typed by the binding and view model given here.
 */
class PaymentActivity : BaseFrameActivity<ActivityPaymentBinding, StoreViewModel>() {

    /**
     * Registered in parseIntent and used by initClick for both the add-address and select-address
     * screens, so their results share one callback.
     */
    private lateinit var resultLauncher : ActivityResultLauncher<Intent>

    private lateinit var mData : ProductData
    private lateinit var mPreviewOrder : PreviewOrder
    /**
     * Currently chosen delivery address; while null the pay button refuses to proceed, and its id
     * is sent with the order.
     */
    private var addressResult : AddressInfo ?= null
    /**
     * -1 means no method chosen yet, which the pay button rejects.
     */
    private var payMethodType = -1 //(微信 0，支付宝 1)
    /**
     * Order pay-method code computed after the parent lock passes: 35 or 36 when the Alipay or
     * WeChat app is installed, 9 or 3 for their QR code flows; kept so the failure dialog can
     * retry with the same code.
     */
    private var payType = 0
    /**
     * Gate for the QR polling loop; cleared when a payStatus above 1 arrives or the QR dialog is
     * dismissed.
     */
    private var loopQuery = false
    /**
     * Number of status queries made in the current polling loop, reset to 0 whenever a QR code is
     * shown; polling gives up at 60.
     */
    private var loopCount = 0

    override fun parseIntent() {
        super.parseIntent()
        // Both extras are required; if either is missing the activity is finished.
        intent.getParcelableExtra<ProductData>("data")?.let {
            mData = it
        } ?: finish()
        intent.getParcelableExtra<PreviewOrder>("data_more_1")?.let {
            mPreviewOrder = it
        } ?: finish()
        // One callback serves both address screens: a returned AddressInfo replaces the shown
        // address and its default badge, and result_data_more equal to 1 clears it and shows the
        // add-address entry again.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                // 从地址选择界面返回
                it.data?.getParcelableExtra<AddressInfo>("result_data")?.let { address ->
                    addressResult = address
                    mBinding.groupAddress.visible()
                    mBinding.tvAddressSpace.gone()
                    mBinding.tvAddress.text = "${address.province}${address.city}${address.area}"
                    mBinding.tvDetails.text = address.addr
                    mBinding.tvReceive.text = "${address.receiver} ${address.mobile}"
                    mBinding.tvDefault.visibility = if (address.commonAddr == 1) View.VISIBLE else View.GONE
                }
                // Checked after the address block, so when both extras are present the clear wins.
                if (it.data?.getIntExtra("result_data_more",0) == 1) {
                    // 清空地址
                    addressResult = null
                    mBinding.groupAddress.gone()
                    mBinding.tvAddressSpace.visible()
                    mBinding.layoutAdd.visible()
                }
            }
        }
    }

    override fun ActivityPaymentBinding.initView() {
        hideSystemUI()
        ivBack.clickDelay { onBackPressed() }
        // The cover is loaded from the first image with a 12dp corner radius; a null or empty list
        // leaves it unset.
        mData.images?.let {
            if (it.isNotEmpty()) {
                ivCover.load(it.first(), roundRadius = dp2px(12f))
            }
        }
        tvName.text = mData.name
        tvDescribe.text = mData.subTitle
        // Item prices use only the first SKU of the preview order, while the pay button below
        // shows the order-level paidAmount.
        tvPrice.text = "¥${priceString(mPreviewOrder.skus[0].price)}"
        // start is taken before appending so the strikethrough covers both the currency sign and
        // the digits.
        tvOriginPrice.text = SpannedString(SpannableStringBuilder().apply {
            val styleOrigin = StrikethroughSpan()
            val start = length
            append("¥")
            append(priceString(mPreviewOrder.skus[0].originalPrice))
            setSpan(styleOrigin, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        })
        tvProtocol.text = SpannedString(SpannableStringBuilder().apply {
            append("已同意并阅读 ")
            appendSpace(1)
            appendClickable("付费协议", Color.parseColor("#FFC900"),false,) {
            }
        })

        val priceColor = ContextCompat.getColor(this@PaymentActivity, R.color.color_FF510F)
        // The "小计" label gets half relative size; the bold, 20dp absolute size and price color
        // spans all start at priceStart, so they cover the currency sign and digits but not the
        // label.
        tvSubmitPrice.text = SpannedString(SpannableStringBuilder().apply {
            val styleSmall = RelativeSizeSpan(0.5f)
            val labelStart = length
            append("小计")
            setSpan(styleSmall, labelStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            val styleColor = ForegroundColorSpan(priceColor)
            val priceStart = length
            val styleSize = AbsoluteSizeSpan(dp2px(20f))
            val styleBold = StyleSpan(Typeface.BOLD)
            append("¥")
            append(priceString(mPreviewOrder.skus[0].paidAmount))
            setSpan(styleBold, priceStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(styleSize, priceStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(styleColor, priceStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        })
        tvPayment.text = "确认支付 ¥${priceString(mPreviewOrder.paidAmount)}"

        initClick(this)

        // The tracked price comes from mData's own priceString on the product's first SKU, not
        // from the preview order.
        TrackBean("toyShopDetailPay_view")
            .putParam("from", StoreActivity.fromPage)
            .putParam("goodsName", mData.name)
            .putParam("price", mData.priceString(mData.skus.first().price))
            .track()
    }

    private fun initClick(binding: ActivityPaymentBinding) {
        // layoutAdd always opens the add-address screen; layoutAddress below opens the selection
        // screen only while an address group is shown.
        binding.layoutAdd.clickDelay(delayTime = 1500) {
            EventViewModel.getGlobalEventViewModel().openBtnSound()
            resultLauncher.launch(Intent(this@PaymentActivity,AddAddressActivity::class.java))
        }
        binding.layoutAddress.clickDelay {
            if (binding.groupAddress.isVisible()) {
                EventViewModel.getGlobalEventViewModel().openBtnSound()
                resultLauncher.launch(Intent(this@PaymentActivity,SelectAddressActivity::class.java))
            }
        }
        // Icon, name and check mark of each method all route to the same handler, so tapping any
        // of them selects that method.
        binding.ivWechatIcon.clickDelay {
            clickWechatType()
        }
        binding.tvWechatTypeName.clickDelay {
            clickWechatType()
        }
        binding.ivWechatType.clickDelay {
            clickWechatType()
        }
        binding.ivAlipayIcon.clickDelay {
            clickAlipayType()
        }
        binding.tvAlipayTypeName.clickDelay {
            clickAlipayType()
        }
        binding.ivAlipayType.clickDelay {
            clickAlipayType()
        }
        // Validation order is address first, then method; only when both pass does the parent lock
        // dialog open, and the order is created only after it passes.
        binding.tvPayment.clickDelay(delayTime = 1000) {
            // 点击支付
            // 验证地址
            if (addressResult == null) {
                TalAccToastUtil.showToast(this, "请先添加收货地址")
                return@clickDelay
            }
            // 验证支付方式
            if (payMethodType == -1) {
                TalAccToastUtil.showToast(this, "请先选择支付方式")
                return@clickDelay
            }

            showLockDialog()
        }

    }

    /**
     * Behaves like a radio pair: re-selecting is a no-op, and the WeChat mark is reset only if
     * WeChat was the current choice, so coming from -1 no other icon changes.
     */
    private fun clickAlipayType() {
        if (payMethodType == 1) return
        if (payMethodType == 0) mBinding.ivWechatType.setImageResource(R.drawable.payment_type_normal)
        payMethodType = 1
        mBinding.ivAlipayType.setImageResource(R.drawable.payment_type_checked)
    }

    private fun clickWechatType() {
        if (payMethodType == 0) return
        if (payMethodType == 1) mBinding.ivAlipayType.setImageResource(R.drawable.payment_type_normal)
        payMethodType = 0
        mBinding.ivWechatType.setImageResource(R.drawable.payment_type_checked)
    }

    override fun initLiveDataObserve() {
        super.initLiveDataObserve()

        // 显示加载动画
        mViewModel.isLoading().observe(this,{
            // toggle flips the loading popup, so it is called only when the popup's state differs
            // from the wanted one.
            if (it) {
                if (mLoading.isDismiss()) mLoading.toggle()
            } else {
                if (mLoading.isShow()) mLoading.toggle()
            }
        })

        // 地址拉取回调
        mViewModel.addressInfoList.observe(this,{
            // An empty list changes nothing and leaves the add-address entry showing. Otherwise
            // the first address with commonAddr 1 is chosen, else the first one; e.g. [A(0), B(1)]
            // selects B, [A(0), C(0)] selects A.
            if (it.isNotEmpty()) {
                // 判断是否有默认地址
                val firstAddress = it.firstOrNull { item ->
                    item.commonAddr == 1
                } ?: it.first()
                addressResult = firstAddress
                mBinding.groupAddress.visible()
                mBinding.tvAddressSpace.gone()
                mBinding.tvAddress.text = "${firstAddress.province}${firstAddress.city}${firstAddress.area}"
                mBinding.tvDetails.text = firstAddress.addr
                mBinding.tvReceive.text = "${firstAddress.receiver} ${firstAddress.mobile}"
                mBinding.tvDefault.visibility = if (firstAddress.commonAddr == 1) View.VISIBLE else View.GONE
                mBinding.layoutAdd.gone()
            }

        })

        // 支付回调
        mViewModel.payStatus.observe(this,{
            // Any status above 1 ends polling, but only 2 is handled here as success; other values
            // just stop the loop.
            if (it > 1) loopQuery = false
            when(it) {
                2 -> {
                    EventViewModel.getGlobalEventViewModel().sendPaySuccess()
                    showPaymentSuccess()
                }
            }
        })

        mViewModel.payParam.observe(this,{
            // Dispatches on the pay-method code passed to createOrderAndPay: 36 WeChat app, 35
            // Alipay app, 9 Alipay QR, 3 WeChat QR.
            when(it.payMethod) {
                36 -> {
                    // 唤起微信支付
                    DPWeChatSDKConfig.CurrentRequestType = "PaymentActivity"
                    // The request type is set to this screen's name before the SDK call; the
                    // outcome is handled by the fetchWechatMaterialPayAfter observer below.
                    DPWeChatSDKHelper.pay(
                        it.paymentParams.partnerId,
                        it.paymentParams.prepayId,
                        it.paymentParams.nonceStr,
                        it.paymentParams.sign,
                        it.paymentParams.timeStamp,
                        it.paymentParams.packageValue
                    )
                }

                // Only the result code "9000" counts as success; the boolean goes to the global
                // event view model, and onResume reads a pay state back from it.
                35 -> {
                    // 唤起支付宝支付
                    DPAlipay.pay(it.paymentParams.body) { resultObj, resultCodeStr, resultMsgStr ->
                        EventViewModel.getGlobalEventViewModel().sendToyShopPayState(resultCodeStr == "9000")

                    }
                }

                9 -> {
                    // 支付宝二维码
                    val qrBytes: ByteArray = Base64.decode(it.paymentParams.qrCode.split(",")[1], Base64.NO_WRAP)
                    val qrBitmap = BitmapFactory.decodeByteArray(qrBytes, 0, qrBytes.size)
                    showQRCodePayDialog(qrBitmap,true)
                    // Polling starts only after the dialog is shown, and dismissing that dialog
                    // clears loopQuery again.
                    loopQuery = true
                    loopCount = 0
                    queryStatus(it.orderNo)
                }

                3 -> {
                    // 微信二维码
                    val qrBytes: ByteArray = Base64.decode(it.paymentParams.codeUrl.split(",")[1], Base64.NO_WRAP)
                    val qrBitmap = BitmapFactory.decodeByteArray(qrBytes, 0, qrBytes.size)
                    showQRCodePayDialog(qrBitmap,false)
                    loopQuery = true
                    loopCount = 0
                    queryStatus(it.orderNo)
                }
            }
        })

        // WeChat app result: errCode 0 is success, any other code shows the failure popup.
        EventViewModel.getGlobalEventViewModel().fetchWechatMaterialPayAfter().observe(this,{
            if (it.event.errCode == 0) { //成功
                EventViewModel.getGlobalEventViewModel().sendPaySuccess()
                showPaymentSuccess()
            } else {
                showPaymentFailed()
            }
        })
    }

    override fun initRequestData() {
        // 拉取收货地址
        mViewModel.fetchAddressInfo()
    }

    override fun onStart() {
        super.onStart()
        hideSystemUI()
    }

    override fun onResume() {
        super.onResume()
        // 0 shows the failure popup, 1 the success popup; any other value does nothing.
        EventViewModel.getGlobalEventViewModel().getToyShopPayState {
            if (it == 0) {
                showPaymentFailed()
            } else if (it == 1) {
                showPaymentSuccess()
            }
        }
    }

    private fun showLockDialog() {
        // track 弹出亲子锁
        TrackBean("toyShopParentLock")
            .putParam("from", StoreActivity.fromPage)
            .track()
        // Set only by the lock dialog's callback and read when the dialog is dismissed, so closing
        // it without passing creates no order.
        var pass = false // 是否点的确定
        XPopup.Builder(this)
            .isViewMode(true)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .hasNavigationBar(false)
            .hasStatusBar(false)
            .asCustom(ParentLock2Dialog(this) {
                pass = true
            }).apply {
                dismissWith {
                    if (pass) {
                        // track 验证亲子锁
                        TrackBean("toyShopParentLockPass")
                            .putParam("from", StoreActivity.fromPage)
                            .track()

                        // e.g. Alipay chosen without the Alipay app installed gives 9, the QR
                        // flow.
                        payType = if (payMethodType == 1) {
                            if (DPAlipay.isAliPayAppInstalled()) 35 else 9//支付宝支付
                        } else {
                            if (DPWeChatSDKHelper.IsWeChatAppInstalled()) 36 else 3//微信支付
                        }

                        mViewModel.createOrderAndPay(mData,payType,addressResult?.id)
                    }
                }
            }.show()
    }

    private fun showQRCodePayDialog(bmp: Bitmap, isAlipay: Boolean) {
        XPopup.Builder(this)
            .isViewMode(true)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .hasNavigationBar(false)
            .hasStatusBar(false)
            .asCustom(QRCodePaymentDialog(this).initParams(bmp,isAlipay,mViewModel,this)).apply {
                // Closing the QR dialog stops polling at its next tick and hides the system UI
                // again.
                dismissWith {
                    loopQuery = false
                    hideSystemUI()
                }
            }.show()
    }

    /**
     * priceValue is mData.priceString with true, parsed to Double, while price keeps the default
     * string form.
     */
    private fun showPaymentSuccess() {
        // track 支付成功
        TrackBean("toyShopPaySuccess")
            .putParam("from", StoreActivity.fromPage)
            .putParam("goodsName", mData.name)
            .putParam("priceValue", mData.priceString(mData.skus.first().price,true).toDouble())
            .putParam("price", mData.priceString(mData.skus.first().price))
            .track()

        // This popup cannot be closed by back or outside touch; its dismissal sets RESULT_OK and
        // finishes the activity.
        XPopup.Builder(this)
            .isViewMode(true)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(PaymentSuccessDialog(false,this)).apply {
                dismissWith {
                    setResult(RESULT_OK)
                    finish()
                }
            }.show()

        // track 支付成功弹窗弹出
        TrackBean("toyShopSuccessPopUpShow")
            .putParam("from", StoreActivity.fromPage)
            .track()
    }

    private fun showPaymentFailed() {
        // track 支付失败
        TrackBean("toyShopPayFailed")
            .putParam("from", StoreActivity.fromPage)
            .putParam("goodsName", mData.name)
            .putParam("price", mData.priceString(mData.skus.first().price))
            .track()

        XPopup.Builder(this)
            .isViewMode(true)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .asCustom(PaymentFailedDialog(this) {
                // A true result retries with the same payType and address without showing the
                // parent lock again.
                if (it) {
                    mViewModel.createOrderAndPay(mData,payType,addressResult?.id)
                }
            })
            .show()

        // track 支付失败弹窗弹出
        TrackBean("toyShopFailedPopUpShow")
            .putParam("from", StoreActivity.fromPage)
            .track()
    }

    /**
     * Turns an Int in hundredths into a two-decimal string. 1200 gives "12.00" by integer
     * division; 1999 gives 19.99f formatted as "19.99"; 50 formats as ".50" with no leading digit,
     * so "0" is prefixed to give "0.50".
     */
    private fun priceString(price: Int): String {
        var p = ""
        if (price % 100 == 0) {
            p = "${price / 100}.00"
        } else {
            p = if (price < 100) "0" + DecimalFormat("#.00").format(price / 100f)
            else DecimalFormat("#.00").format(price / 100f)
        }
        return p
    }

    /**
     * Each call launches a new coroutine in lifecycleScope that queries once, waits 1000 ms and
     * calls itself, so up to 60 queries run about one second apart. If loopQuery is false while
     * the count is below 60 the chain ends silently; once the count reaches 60 the view model's
     * dismissDialog is set and the failure popup shows.
     */
    private fun queryStatus(orderNo : String) {
        lifecycleScope.launch {
                if (loopQuery && loopCount < 60) {
                    // 每 1s 请求一次
                    loopCount ++
                    mViewModel.queryPaymentStatus(orderNo)
                    delay(1000)
                    queryStatus(orderNo)
                } else if (loopCount >= 60) {
                    // 轮询结束，关闭弹窗，弹出支付失败弹窗
                    mViewModel.dismissDialog.value = true
                    showPaymentFailed()
                }
        }
    }
}
