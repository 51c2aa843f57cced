/*
 * Shows one product as a card and wires its buy label to a caller-supplied callback. initParams
 * fills the name, the price of the first SKU prefixed with ¥, and the subtitle, and picks a
 * recommended or normal background. It returns the widget itself, so creation and setup can be
 * chained.
 */
package com.prisania.lpnativelib.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.entity.ProductData
import com.prisania.lpnativelib.ktx.clickDelay

class VirtualSkuWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val ivBg: ImageView
    private val tvName: TextView
    private val tvPrice: TextView
    private val tvDescribe: TextView
    private val tvBuy: TextView

    init {
        val root = inflate(context, R.layout.view_virtual_sku, this)
        ivBg = root.findViewById(R.id.iv_bg)
        tvName = root.findViewById(R.id.tv_name)
        tvPrice = root.findViewById(R.id.tv_price)
        tvDescribe = root.findViewById(R.id.tv_describe)
        tvBuy = root.findViewById(R.id.tv_buy)
    }

    fun initParams(
        data: ProductData,
        isRecommend: Boolean,
        callback: (ProductData) -> Unit
    ): VirtualSkuWidget {
        tvName.text = data.name
        // Expects data.skus to hold at least one entry, because only the first SKU's price is
        // shown, formatted by the product's own priceString.
        tvPrice.text = "¥" + data.priceString(data.skus[0].price)
        tvDescribe.text = data.subTitle
        // The drawable is set as ivBg's background, not its image source, so any src image from
        // the layout is still drawn on top of it.
        if (isRecommend) {
            ivBg.setBackgroundResource(R.drawable.recommend_sku_bg)
        } else {
            ivBg.setBackgroundResource(R.drawable.normal_sku_bg)
        }
        tvBuy.clickDelay(delayTime = 1200) {
            callback(data)
        }
        return this
    }

}
