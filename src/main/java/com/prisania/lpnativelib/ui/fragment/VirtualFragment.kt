/*
 * Shows a virtual-goods store page and runs its purchase flow. The page lays out product cards
 * three across, a banner carousel and a long list of detail pictures, and it observes SkuViewModel
 * LiveData to fill each of them. Tapping buy goes through a login check, a parent-lock dialog and
 * a payment-type choice before the view model creates an order. The order comes back through
 * payParam. QR-code methods then show a code and poll the order status once a second, while
 * app-based methods hand off to the Alipay or WeChat SDK. The shared selectIndex, payType and loop
 * flags tie these steps together, so the success, failure and retry dialogs act on the product the
 * user last chose.
 */
package com.prisania.lpnativelib.ui.fragment

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseFrameActivity
import com.prisania.lpnativelib.base.BaseFrameFragment
import com.prisania.lpnativelib.databinding.FragmentVirtualSkuBinding
import com.prisania.lpnativelib.databinding.ViewVirtualMainLayoutBinding
import com.prisania.lpnativelib.entity.ProductData
import com.prisania.lpnativelib.entity.StoreBanner
import com.prisania.lpnativelib.entity.VirtualProductPicture
import com.prisania.lpnativelib.entity.event.StorePageEvent
import com.prisania.lpnativelib.helper.ActivityHelper
import com.prisania.lpnativelib.helper.UserInfoManager
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.ktx.dp2px
import com.prisania.lpnativelib.ktx.expand
import com.prisania.lpnativelib.ktx.gone
import com.prisania.lpnativelib.ktx.startBrowser
import com.prisania.lpnativelib.net.EventViewModel
import com.prisania.lpnativelib.sensorsdata.TrackBean
import com.prisania.lpnativelib.ui.dialog.AttachAgePopupView
import com.prisania.lpnativelib.ui.dialog.BuyNoticeDialog
import com.prisania.lpnativelib.ui.dialog.ChoosePaymentTypeDialog
import com.prisania.lpnativelib.ui.dialog.ParentLock2Dialog
import com.prisania.lpnativelib.ui.dialog.PaymentFailedDialog
import com.prisania.lpnativelib.ui.dialog.PaymentSuccessDialog
import com.prisania.lpnativelib.ui.dialog.QRCodePaymentDialog
import com.prisania.lpnativelib.ui.store.MaterialDetailsActivity
import com.prisania.lpnativelib.ui.store.StoreActivity
import com.prisania.lpnativelib.ui.usercenter.login.LoginActivity
import com.prisania.lpnativelib.ui.viewmodel.SkuViewModel
import com.prisania.lpnativelib.ui.widget.BannerLayout
import com.prisania.lpnativelib.util.EventBusUtils
import com.prisania.lpnativelib.util.MarginDecoration
import com.prisania.pandaknowall.dpalipay.DPAlipay
import com.prisania.pandaknowall.dpwechat.DPWeChatSDKConfig
import com.prisania.pandaknowall.dpwechat.DPWeChatSDKHelper
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.util.XPopupUtils
import com.tal.user.fusion.util.TalAccToastUtil

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import me.jessyan.autosize.internal.CustomAdapt

import org.json.JSONObject

/**
 * Implements CustomAdapt so AutoSize scales this fragment from the screen width rather than the
 * height.
 */
class VirtualFragment : BaseFrameFragment<FragmentVirtualSkuBinding, SkuViewModel>() , CustomAdapt{

    /**
     * Binds product cards three per row. Card width is (skuRvWidth - 4 * margin) / 3 with integer
     * division, and the buy button takes three quarters of that. For example, skuRvWidth 900 and
     * margin 18 give (900 - 72) / 3 = 276 for the card, and 276 / 4 * 3 = 207 for the button.
     */
    private val skuAdapter by lazy {
        object :
            BaseQuickAdapter<ProductData, BaseViewHolder>(R.layout.view_virtual_sku) {
            /**
             * Time of the last accepted buy tap. It is shared by every card of this adapter, so a
             * tap on any card within clickInterval of the last accepted one is dropped.
             */
            var clickTime = 0L
            val clickInterval = 1200L
            override fun convert(holder: BaseViewHolder, item: ProductData) {
                (holder.itemView.layoutParams as? RecyclerView.LayoutParams)?.run {
                    width = (skuRvWidth - margin * 4) / 3
                }
                (holder.getView<TextView>(R.id.tv_buy).layoutParams as? ConstraintLayout.LayoutParams)?.run {
                    width = (skuRvWidth - margin * 4) / 3 / 4 * 3
                }

                // Large and xlarge screens get fixed text sizes, which replace whatever the layout
                // sets.
                if (isPad) {
                    holder.getView<TextView>(R.id.tv_name).setTextSize(11f)
                    holder.getView<TextView>(R.id.tv_price).setTextSize(22f)
                }
                // The card at position 0 always gets the recommended background, whichever product
                // ends up there.
                holder.setBackgroundResource(
                    R.id.iv_bg,
                    if (holder.layoutPosition == 0) R.drawable.recommend_sku_bg else R.drawable.normal_sku_bg
                )
                    .setText(R.id.tv_name, item.name)
                    .setText(
                        R.id.tv_price,
                        "¥" + item.priceString(
                            item.skus.get(0).price
                        )
                    )
                    .setText(R.id.tv_describe, item.subTitle)
                    .getView<View>(R.id.tv_buy).clickDelay {
                        // Adds a 1200 ms throttle inside this adapter on top of whatever
                        // clickDelay already filters.
                        if (System.currentTimeMillis() - clickTime > clickInterval) {
                            clickTime = System.currentTimeMillis()
                            TrackBean("vipShopBuyNow_click")
                                .putParam("from", StoreActivity.fromPage)
                                .putParam("goodsName", item.name)
                                .putParam("price", item.priceString(item.skus.first().price))
                                .track()
                            // Stored before startBuy because the order, success and failure steps
                            // later read the product at this index rather than receiving it.
                            selectIndex = holder.layoutPosition
                            startBuy()
                        }
                    }
            }
        }
    }
    /**
     * Lives in the companion, so every instance of this fragment reads and writes the same
     * selected index. It starts at 0, the first card.
     */
    companion object {
        var selectIndex = 0
    }

    /**
     * Payment method code chosen in showPaymentTypeDialog. It is kept so the failure dialog can
     * retry with the same method.
     */
    private var payType = 0

    /**
     * Polling controls for queryStatus. loopQuery is cleared when the QR dialog is dismissed or
     * payStatus goes above 1, and loopCount caps the number of queries at 60.
     */
    private var loopQuery = true
    private var loopCount = 0

    /**
     * Binds the detail pictures. Each row's background is loaded with Glide, and the row height is
     * scaled once to the screen width. For a 750x1500 picture on a 1080-px-wide screen, the height
     * becomes 1500 * 1080 / 750 = 2160.
     */
    private val mAdapter by lazy {
        object :
            BaseQuickAdapter<VirtualProductPicture, BaseViewHolder>(R.layout.item_virtual_sku_subtitle_layout) {
            override fun convert(holder: BaseViewHolder, item: VirtualProductPicture) {
                Glide.with(context)
                    .load(item.url)
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            // The loaded drawable becomes the row background, so it is stretched
                            // to the height computed below rather than sized by the image itself.
                            holder.itemView.background = resource
                        }

                    })
                // item.height is overwritten with the scaled value, so the calculate flag stops a
                // rebind from scaling it again. Without the flag, 2160 would become 2160 * 1080 /
                // 750 = 3110.
                if (!item.calculate) {
                    (holder.itemView.layoutParams as? RecyclerView.LayoutParams)?.run {
                        val screenWidth = XPopupUtils.getScreenWidth(context)
                        height = item.height * screenWidth / item.width
                        item.height = height
                        item.calculate = true
                    }
                }
            }
        }
    }

    /**
     * Screen height, which is also the top margin given to rvImage. showDetailsNav subtracts or
     * adds it to convert between scroll offsets and picture positions.
     */
    private val pageHeight by lazy {
        XPopupUtils.getScreenHeight(context)
    }

    /**
     * Last vertical scroll offset of rootView. It stays 0 below API 23 because the listener is
     * only installed on M and later.
     */
    private var scrollHeight = 0;

    /**
     * Bound in initView. skuRvWidth reads it, so using that getter before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mergeMobileBinding: ViewVirtualMainLayoutBinding
    /**
     * Wires the fixed buttons, inflates the store content into layoutContent, and sets up the
     * product, banner and picture lists.
     */
    override fun FragmentVirtualSkuBinding.initView() {
        ivBack.clickDelay {
            activity?.onBackPressed()
        }
        ivTop.clickDelay {
            rootView.fullScroll(View.FOCUS_UP)
        }
        ivMaterial.clickDelay {
            TrackBean("vipShopToyShop_click")
                .putParam("from", StoreActivity.fromPage)
                .track()
            // Posts StorePageEvent(0) on the event bus instead of navigating directly, leaving the
            // page switch to whoever receives it.
            EventBusUtils.postEvent(StorePageEvent(0))
        }
        // The layout is attached to layoutContent, so the binding is then created from the
        // fragment's root view, which now contains those views.
        LayoutInflater.from(currentContext())
            .inflate(R.layout.view_virtual_main_layout, mBinding.layoutContent, true)
        mergeMobileBinding = ViewVirtualMainLayoutBinding.bind(mBinding.root)
        mergeMobileBinding.rvSku.adapter = skuAdapter
        // Copied into a local so the decoration lambda computes the dp value once rather than on
        // every call.
        val margin = this@VirtualFragment.margin
        // Index 0 gets a right margin, 1 gets both sides and 2 gets a left margin, for four
        // margins in total. This matches the 4 * margin subtracted in the card width, so three
        // cards exactly fill skuRvWidth. Indexes above 2 get no offsets.
        mergeMobileBinding.rvSku.addItemDecoration(
            MarginDecoration { outRect, i ->
                when (i) {
                    0 -> {
                        outRect.right = margin
                    }
                    1 -> {
                        outRect.left = margin
                        outRect.right = margin
                    }
                    2 -> {
                        outRect.left = margin
                    }
                }
            }
        )
        mergeMobileBinding.rvBanner.initItemLayout(R.layout.item_store_banner_layout)
        mergeMobileBinding.rvBanner.setOnBannerViewClickListener(object :
            BannerLayout.OnBannerViewClickListener {
            // A null banner is ignored. jump_type 1 opens jump_target in a browser. jump_type 2
            // serializes jump_params through Gson into a JSONObject and opens
            // MaterialDetailsActivity only when it has "sku_id". Any other type does nothing.
            override fun onBannerClick(activeBean: StoreBanner?) {
                activeBean ?: return
                if (activeBean.jump_type == 1) {
                    EventViewModel.getGlobalEventViewModel().openBtnSound()
                    currentContext().startBrowser(activeBean.jump_target)
                } else if (activeBean.jump_type == 2) {
                    val json = JSONObject(Gson().toJson(activeBean.jump_params))
                    if (json.has("sku_id")) {
                        EventViewModel.getGlobalEventViewModel().openBtnSound()
                        startActivity(
                            Intent(
                                currentContext(),
                                MaterialDetailsActivity::class.java
                            ).putExtra("data_more_1", json.getInt("sku_id"))
                        )
                    }
                }
            }
        })
        // Posted so the sizes are applied after the first layout pass. The top background is set
        // to one screen height, and on large screens the store frame and product list are narrowed
        // to 86% and 71% of their constraint width.
        mergeMobileBinding.topBg.post {
            (mergeMobileBinding.topBg.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                height = XPopupUtils.getScreenHeight(context)
            }
            if (isPad) {
                (mergeMobileBinding.storeFrame.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                    matchConstraintPercentWidth = 0.86f
                }
                (mergeMobileBinding.rvSku.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                    matchConstraintPercentWidth = 0.71f
                }

            }
        }
        mergeMobileBinding.buyNotice.expand(dp2px(6f), 0)
        // Shows the purchase notice as a popup that back press or an outside touch can close.
        mergeMobileBinding.buyNotice.clickDelay {
            XPopup.Builder(currentContext())
                .isViewMode(true)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asCustom(
                    BuyNoticeDialog(currentContext())
                )
                .show()
        }

        // Items have different heights, so the list is not marked fixed-size.
        rvImage.setHasFixedSize(false)
        rvImage.adapter = mAdapter
        // Pushes the pictures one screen height down, below the store content. showDetailsNav
        // relies on this offset.
        root.post {
            (rvImage.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                topMargin = XPopupUtils.getScreenHeight(currentContext())
            }
        }
        // Does nothing until productPicture has a value. The menu then lists the picture names in
        // order, so a menu index is also a picture index.
        ivMenu.clickDelay {
            mViewModel.productPicture.value?.let {
                showDetailsNav(it.map { it.name }.toMutableList())
            }

        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            rootView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                scrollHeight = scrollY
            }
    }

    /**
     * Connects the view model's LiveData to the loading popup, the lists and the payment flow.
     */
    override fun initLiveDataObserve() {
        mViewModel.isLoading().observe(this) {
            //监听等待弹窗
            lifecycleScope.launchWhenResumed {
                if (it) {
                    if (mLoading.isDismiss)
                        mLoading.toggle()
                } else {
                    if (mLoading.isShow) {
                        mLoading.toggle()
                        (ActivityHelper.getCurrentActivity() as? BaseFrameActivity<*, *>)?.hideSystemUI()
                    }
                }
            }
        }

        // An empty product list is ignored, so the cards shown before it stay in place.
        mViewModel.productList.observe(this) {
            if (it.isNotEmpty()) {
                skuAdapter.setNewInstance(it.toMutableList())
            }
        }
        // Only hides the material button. A later false value does not show it again.
        mViewModel.showMaterial.observe(this){state->
            if (state){
                mBinding.ivMaterial.gone()
            }
        }

        mViewModel.productPicture.observe(this) {
            mAdapter.setNewInstance(it.toMutableList())
        }

        // A status above 1 ends polling, and only 2 is treated as success here. Lower values keep
        // queryStatus running.
        mViewModel.payStatus.observe(this) {
            if (it > 1) {
                loopQuery = false
            }
            if (it == 2) {
                EventViewModel.getGlobalEventViewModel()
                    .sendPaySuccess()
                showPaymentSuccess()
            }
        }

        // Codes 3 and 9 show a QR code and start polling. Codes 35 and 36 hand the payment to an
        // app SDK.
        mViewModel.payParam.observe(this) {
            when (it.payMethod) {
                3 -> {//微信支付
                    // The code image arrives as text. The part after the first comma is
                    // Base64-decoded and turned into a bitmap for the dialog.
                    val bytes = Base64.decode(
                        it.paymentParams.codeUrl.split(",")[1],
                        Base64.NO_WRAP or Base64.DEFAULT
                    )
                    val codeBitmap = BitmapFactory.decodeByteArray(
                        bytes,
                        0,
                        bytes.size
                    )
                    showQRCodePayDialog(
                        bmp = codeBitmap,
                        isAlipay = false
                    )
                    // Resets both polling flags so a new order starts its full 60-query window
                    // even after an earlier loop was stopped.
                    loopQuery = true
                    loopCount = 0
                    queryStatus(it.orderNo)
                }
                9 -> {//支付宝支付
                    val bytes = Base64.decode(
                        it.paymentParams.qrCode.split(",")[1],
                        Base64.NO_WRAP or Base64.DEFAULT
                    )
                    val codeBitmap = BitmapFactory.decodeByteArray(
                        bytes,
                        0,
                        bytes.size
                    )
                    showQRCodePayDialog(
                        bmp = codeBitmap,
                        isAlipay = true
                    )
                    loopQuery = true
                    loopCount = 0
                    queryStatus(it.orderNo)
                }
                35 -> {
                    // Only a result status of "9000" leads to the success path here. Every other
                    // status returns without a dialog. The 600 ms delay runs in lifecycleScope, so
                    // it is cancelled if the fragment is destroyed.
                    DPAlipay.pay(it.paymentParams.body) { resultInfo, resultStatus, memo ->
                        if (resultStatus == "9000") {
                            lifecycleScope.launch {
                                EventViewModel.getGlobalEventViewModel()
                                    .sendPaySuccess()
                                delay(600)
                                showPaymentSuccess()
                            }
                        }
                    }

                }
                36 -> {
                    // Sets the request type before starting the SDK call. This branch waits for no
                    // result; the fetchWechatVirtualPayAfter observer below shows success when
                    // errCode is 0 and failure otherwise.
                    DPWeChatSDKConfig.CurrentRequestType = "VirtualFragment"
                    DPWeChatSDKHelper.pay(
                        it.paymentParams.partnerId,
                        it.paymentParams.prepayId,
                        it.paymentParams.nonceStr,
                        it.paymentParams.sign,
                        it.paymentParams.timeStamp,
                        it.paymentParams.packageValue
                    )
                }
            }
        }
        // Hands each new banner list to the carousel.
        mViewModel.storeBanner.observe(this) {
            mergeMobileBinding.rvBanner.notifyDataChange(it)
        }

        EventViewModel.getGlobalEventViewModel()
            .fetchWechatVirtualPayAfter()
            .observe(this) {
                if (it.event.errCode == 0) {
                    EventViewModel.getGlobalEventViewModel()
                        .sendPaySuccess()
                    showPaymentSuccess()
                } else {
                    showPaymentFailed()
                }
            }

    }

    /**
     * Starts loading the store products and the banners. The results arrive through the observers
     * set up in initLiveDataObserve.
     */
    override fun initRequestData() {
        mViewModel.fetchAppStore(true)
        mViewModel.fetchStoreBanner()
    }

    /**
     * Records a page view on every resume, not only on the first display.
     */
    override fun onResume() {
        super.onResume()
        TrackBean("vipShop_view").putParam("from", StoreActivity.fromPage).track()
    }

    /**
     * Each round queries once, waits 1000 ms and then launches the next round in lifecycleScope.
     * The 60th round raises loopCount to 60, so the following round goes to the else branch,
     * dismisses the dialog and shows the failure popup, about a minute after the start. When
     * loopQuery is cleared first, the loop stops without any popup.
     */
    private fun queryStatus(orderNo: String) {
        lifecycleScope.launch {
            if (loopQuery && loopCount < 60) {
                loopCount++
                mViewModel.queryPaymentStatus(orderNo)
                delay(1000)
                queryStatus(orderNo)
            } else {
                if (loopCount >= 60) {
                    mViewModel.dismissDialog.value = true
                    showPaymentFailed()
                }
            }
        }
    }

    /**
     * Choice 1 maps to Alipay (35 when the app is installed, otherwise 9), and any other choice
     * maps to WeChat (36 or 3). The order is then created for the product at selectIndex, and its
     * answer comes back through payParam.
     */
    private fun showPaymentTypeDialog() {
        XPopup.Builder(currentContext())
            .isViewMode(true)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .hasNavigationBar(false)
            .hasStatusBar(false)
            .asCustom(
                ChoosePaymentTypeDialog(currentContext()) {
                    payType = if (it == 1) {
                        if (DPAlipay.isAliPayAppInstalled()) 35 else 9
                    } else {
                        if (DPWeChatSDKHelper.IsWeChatAppInstalled()) 36 else 3
                    }
                    mViewModel.createOrderAndPay(skuAdapter.getItem(selectIndex), payType)
                }
            )
            .show()
    }

    /**
     * Dismissing the QR dialog clears loopQuery, so the poller stops at its next round and shows
     * no failure popup.
     */
    private fun showQRCodePayDialog(bmp: Bitmap, isAlipay: Boolean) {
        XPopup.Builder(currentContext())
            .isViewMode(true)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .hasNavigationBar(false)
            .hasStatusBar(false)
            .asCustom(
                QRCodePaymentDialog(currentContext())
                    .initParams(bmp, isAlipay, mViewModel, this)
            )
            .apply {
                dismissWith {
                    loopQuery = false
                }
                show()
            }
    }

    /**
     * Finds which picture is nearest the current scroll position. location is the offset into
     * rvImage. For example, with pageHeight 2000, scrollHeight 3500 and child tops 0, 1200 and
     * 2400, location is 1500. Child 1 is passed, and at child 2 the distance 900 is not below 300,
     * so index 1 is preselected.
     */
    private fun showDetailsNav(data: MutableList<String>) {
        var currentIndex = 0
        var found = false
        if (scrollHeight > pageHeight) {
            val location = scrollHeight - pageHeight
            for (i in 1 until mAdapter.itemCount) {
                // get(i) returns the i-th child view of rvImage, so top is that child's offset
                // inside the list.
                if (location >= mBinding.rvImage.get(i).top) {
                    continue
                } else {
                    currentIndex =
                        if (mBinding.rvImage.get(i).top - location < location - mBinding.rvImage.get(
                                i - 1
                            ).top
                        ) {
                            i
                        } else {
                            i - 1
                        }
                    found = true
                    break
                }
            }
            // When the offset is past every child start, the last entry is used. At offsets
            // within the first screen the index stays 0.
            if (!found) {
                currentIndex = data.size - 1
            }
        }
        // Anchored under the menu button. Picking an entry scrolls to that child's top plus
        // pageHeight, which undoes the screen-height top margin of rvImage.
        XPopup.Builder(currentContext())
            .isViewMode(true)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .offsetY(currentContext().dp2px(12f))
            .isCenterHorizontal(true)
            .hasShadowBg(false)
            .borderRadius(dp2px(6f).toFloat())
            .animationDuration(360)
            .popupAnimation(PopupAnimation.NoAnimation)
            .atView(mBinding.ivMenu)
            .asCustom(
                AttachAgePopupView(currentContext(), currentIndex)
                    .customConfig(
                        R.layout._xpopup_adapter_navigation_text,
                        null
                    )
                    .initParam(data) { index, text ->
                        mBinding.rootView.smoothScrollTo(0, mBinding.rvImage.get(index).top + pageHeight)
                    })
            .show()
    }


    /**
     * Reads the product at selectIndex for tracking, so selectIndex must point at an existing
     * card. Back press and outside touch cannot close the dialog. When it is dismissed, back press
     * is sent to the current activity unless ActivityHelper reports it closed.
     */
    fun showPaymentSuccess() {
        val goodInfo = skuAdapter.getItem(selectIndex)
        TrackBean("vipPaySuccess")
            .putParam("goodsName",goodInfo.name)
            .putParam("price",goodInfo.priceString(goodInfo.skus.first().price))
            .putParam("priceValue",goodInfo.priceString(goodInfo.skus.first().price,true).toDouble())
            .putParam("from", StoreActivity.fromPage)
            .track()

        XPopup.Builder(currentContext())
            .isViewMode(true)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(PaymentSuccessDialog(true, currentContext()))
            .apply {
                dismissWith {
                    if (!ActivityHelper.isClosed()) {
                        ActivityHelper.getCurrentActivity().onBackPressed()
                    }
                }
                show()
            }

        TrackBean("vipShopSuccessPopUpShow")
            .putParam("from", StoreActivity.fromPage)
            .track()
    }

    /**
     * Tracking runs only when selectIndex is inside the adapter data. The failure dialog is shown
     * in every case.
     */
    private fun showPaymentFailed() {
        if (selectIndex != -1 && skuAdapter.data.size > selectIndex) {
            val goodsInfo = skuAdapter.getItem(selectIndex)
            TrackBean("vipPayFailed")
                .putParam("goodsName",goodsInfo.name)
                .putParam("price",goodsInfo.priceString(goodsInfo.skus.first().price))
                .putParam("from", StoreActivity.fromPage)
                .track()

            TrackBean("vipShopFailedPopUpShow")
                .putParam("goodsName",goodsInfo.name)
                .track()
        }
        XPopup.Builder(currentContext())
            .isViewMode(true)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .asCustom(
                PaymentFailedDialog(currentContext()) {
                    // A true result retries with the same product and payType when the index is
                    // still valid; otherwise it shows a toast.
                    if (it) {
                        if (selectIndex != -1 && skuAdapter.data.size > selectIndex) {
                            mViewModel.createOrderAndPay(skuAdapter.getItem(selectIndex), payType)
                        } else {
                            TalAccToastUtil.showToast(currentContext(), "支付失败")
                        }
                    }
                }
            )
            .show()
    }

    /**
     * A logged-in user must pass the parent lock first, and the payment-type dialog opens only
     * after the lock dialog closes with its callback having fired. A logged-out user is sent to
     * LoginActivity. The parent-lock tracking event is sent as soon as the dialog is shown,
     * whether or not the lock is passed.
     */
    fun startBuy() {
        if (UserInfoManager.checkLogin()) {
            var success = false
            XPopup.Builder(currentContext())
                .isViewMode(true)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .hasNavigationBar(false)
                .hasStatusBar(false)
                .asCustom(
                    ParentLock2Dialog(currentContext()) {
                        // Only sets a flag. The next step waits for dismissWith so it does not
                        // open while the lock dialog is still showing.
                        success = true
                    }
                )
                .apply {
                    dismissWith {
                        if (success) {
                            TrackBean("vipShopParentLockPass")
                                .putParam("from", StoreActivity.fromPage)
                                .track()
                            showPaymentTypeDialog()
                        }
                    }
                    show()
                }

            TrackBean("vipShopParentLock")
                .putParam("from", StoreActivity.fromPage)
                .track()

        } else {
            EventViewModel.getGlobalEventViewModel().openBtnSound()
            startActivity(
                Intent(currentContext(), LoginActivity::class.java)
            )
        }
    }

    /**
     * Inner width of the product list. It is read each time a card binds, so it depends on rvSku
     * having a measured width.
     */
    val skuRvWidth: Int
        get() {
            return mergeMobileBinding.rvSku.width - mergeMobileBinding.rvSku.paddingEnd - mergeMobileBinding.rvSku.paddingStart
        }

    val margin: Int
        get() = dp2px(6f)

    /**
     * True for the large and xlarge screen-size classes, whose mask values are at or above
     * SCREENLAYOUT_SIZE_LARGE.
     */
    val isPad: Boolean
        get() {
            val screenLayout: Int = resources.configuration.screenLayout
            return (screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
        }


    /**
     * Returning 0 sets no design size for this fragment, so AutoSize uses its global design size,
     * scaled by width as isBaseOnWidth states.
     */
    override fun getSizeInDp(): Float {
        return 0f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }
}
