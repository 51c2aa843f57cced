/*
 * Requests payment parameters for an already created order and emits the response to the
 * collector.
 */
package com.prisania.lpnativelib.ui.viewmodel

import com.prisania.lpnativelib.entity.PreviewOrder
import com.prisania.lpnativelib.entity.ProductData
import com.prisania.lpnativelib.entity.ProductPaymentParam
import com.prisania.lpnativelib.net.entity.OlaBaseResponse
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<OlaBaseResponse<ProductPaymentParam>>.collectPayParam(
    item: ProductData,
    response: OlaBaseResponse<PreviewOrder>,
    payType: Int,
    model: SkuViewModel
) {
    // Same SKU list as in createOrder: first SKU only, quantity 1.
    val params = hashMapOf(
        "skuId" to item.skus[0].saleSkuId,
        "quantity" to 1
    )

    // response.data must be non-null here; orderNo links this payment to the created order.
    val map = hashMapOf<String, Any>(
        "type" to 0,
        "skuList" to params,
        "channelCode" to "huawei",
        "orderNo" to response.data!!.orderNo,
        "payMethod" to payType
    )

    emit(model.service.fetchPayParam(map))
}
