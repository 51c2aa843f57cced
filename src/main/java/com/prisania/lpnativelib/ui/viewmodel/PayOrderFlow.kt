package com.prisania.lpnativelib.ui.viewmodel

import com.prisania.lpnativelib.entity.PreviewOrder
import com.prisania.lpnativelib.entity.ProductData
import com.prisania.lpnativelib.net.entity.OlaBaseResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Builds the same createOrder request as collectCreateOrder: first SKU, quantity 1, plus the
 * chosen delivery address when there is one.
 */
internal suspend fun FlowCollector<OlaBaseResponse<PreviewOrder>>.collectPayOrder(
    item: ProductData,
    model: SkuViewModel,
    addressId: Int? = null
) {
    // Throws if item.skus is empty.
    val params = hashMapOf(
        "skuId" to item.skus[0].saleSkuId,
        "quantity" to 1
    )

    val map = hashMapOf<String, Any>(
        "type" to 0,
        "skuList" to params,
        "channelCode" to "huawei"
    )
    addressId?.let { map["deliveryAddrId"] = it }

    emit(model.service.createOrder(map))
}
