/*
 * Shows one product's pictures and a pay button, and drives its purchase. The product comes either
 * as the "data" extra or is fetched by the id in "data_more_1", and initRequestData picks which.
 * SkuViewModel LiveData report back the product, its pictures, the loading state and a preview
 * order. Tapping the price creates an order when logged in and opens login otherwise. The preview
 * order opens PaymentActivity, and a RESULT_OK result from it closes this screen.
 */
package com.prisania.lpnativelib.ui.store

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseFrameActivity
import com.prisania.lpnativelib.databinding.ActivityMaterialDetailsBinding
import com.prisania.lpnativelib.entity.ProductData
import com.prisania.lpnativelib.ktx.clickDelay
import com.prisania.lpnativelib.net.EventViewModel
import com.prisania.lpnativelib.sensorsdata.TrackBean
import com.prisania.lpnativelib.ui.usercenter.login.LoginActivity
import com.prisania.lpnativelib.ui.viewmodel.SkuViewModel
import com.prisania.lpnativelib.helper.UserInfoManager

class MaterialDetailsActivity : BaseFrameActivity<ActivityMaterialDetailsBinding, SkuViewModel>() {
    /**
     * Set up in parseIntent and launched by the previewOrder observer, so parseIntent must run
     * before any order preview arrives.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * 商品id，未传入商品数据时用于拉取商品详情
     */
    private var productId = 0

    private val mAdapter by lazy { MaterialPictureAdapter(R.layout.item_virtual_sku_subtitle_layout) }
    /**
     * Stays null until the extra or the productList observer fills it; while it is null, tapping
     * the price does nothing.
     */
    private var mData: ProductData? = null

    override fun parseIntent() {
        super.parseIntent()
        val data = intent.getParcelableExtra<ProductData>("data")
        data?.let { mData = it }
        // Falls back to 0 when the extra is missing.
        productId = intent.getIntExtra("data_more_1", 0)

        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == RESULT_OK) {
                    finish()
                }
            }
    }

    override fun ActivityMaterialDetailsBinding.initView() {
        hideSystemUI()

        ivBack.clickDelay {
            onBackPressed()
        }

        tvPrice.clickDelay {
            TrackBean("toyShopBuyNow_click")
                .putParam("from", StoreActivity.fromPage)
                .track()
            mData?.apply {
                if (UserInfoManager.checkLogin()) {
                    mViewModel.createOrder(this)
                } else {
                    EventViewModel.globalEventViewModel.openBtnSound()
                    startActivity(Intent(this@MaterialDetailsActivity, LoginActivity::class.java))
                }
            }
        }

        rvList.run {
            setHasFixedSize(false)
            adapter = mAdapter
        }
    }

    override fun initLiveDataObserve() {
        super.initLiveDataObserve()
        mViewModel.isLoading.observe(this) {
            if (it) {
                // Toggles only on a change of state, so repeated true or false values don't flip
                // the dialog the wrong way.
                if (mLoading.isDismiss()) mLoading.toggle()
            } else if (mLoading.isShow()) {
                mLoading.toggle()
            }
        }
        mViewModel.productList.observe(this) {
            // Only the first product and its first sku set the price; an empty list makes first()
            // throw.
            it.first().apply {
                mData = this
                mBinding.tvPrice.text =
                    "确认支付 ¥" + priceString(skus[0].price)
            }
        }
        mViewModel.productPicture.observe(this) {
            mAdapter.setNewInstance(it.toMutableList())
        }

        mViewModel.previewOrder.observe(this) {
            EventViewModel.globalEventViewModel.openBtnSound()
            val intent = Intent(this, PaymentActivity::class.java)
                .putExtra("data", mData)
                .putExtra("data_more_1", it)
            resultLauncher.launch(intent)
        }
    }

    override fun initRequestData() {
        mData?.let {
            // With a passed product, pictures load from its infoUrl plus "/data.json", so ".../p1"
            // gives ".../p1/data.json". Otherwise the product is fetched by id, and the
            // productList observer sets mData and the price.
            mViewModel.fetchProductPicture("${it.infoUrl}/data.json")
            mBinding.tvPrice.text =
                "确认支付 ¥" + it.priceString(it.skus[0].price)
        } ?: run {
            mViewModel.fetchProductDetails(productId)
        }
    }
}
