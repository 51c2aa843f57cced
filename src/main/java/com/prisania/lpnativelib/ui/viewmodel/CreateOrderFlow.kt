/*
 * Builds a createOrder request for one product and emits the service's response to the collector.
 */
package com.prisania.lpnativelib.ui.viewmodel

import com.prisania.lpnativelib.entity.PreviewOrder
import com.prisania.lpnativelib.entity.ProductData
import com.prisania.lpnativelib.net.entity.OlaBaseResponse
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<OlaBaseResponse<PreviewOrder>>.collectCreateOrder(
    item: ProductData,
    model: SkuViewModel
) {
    // Only the first SKU is ordered, with quantity 1; an empty skus list throws.
    val params = hashMapOf(
        "skuId" to item.skus[0].saleSkuId,
        "quantity" to 1
    )

    val map = hashMapOf<String, Any>(
        "type" to 0,
        "skuList" to params,
        "channelCode" to "huawei"
    )

    emit(model.service.createOrder(map))
}
