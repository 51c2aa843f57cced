/*
 * Flow builder body that fetches details for the one product id given at construction and emits
 * the service response unchanged to the collector.
 */
package com.prisania.lpnativelib.ui.viewmodel

import com.prisania.lpnativelib.entity.ProductData
import com.prisania.lpnativelib.net.entity.OlaBaseResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ProductDetailsFetcher(
    val model: SkuViewModel,
    val id: Int
) : suspend (FlowCollector<OlaBaseResponse<ProductData>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<OlaBaseResponse<ProductData>>) {
        collector.emit(model.service.fetchProductDetails(id))
    }
}
