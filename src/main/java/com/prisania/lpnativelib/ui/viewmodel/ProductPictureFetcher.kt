/*
 * Flow builder body that fetches picture data from the URL given at construction and emits the raw
 * result to the collector.
 */
package com.prisania.lpnativelib.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class ProductPictureFetcher(
    val model: SkuViewModel,
    val url: String
) : suspend (FlowCollector<Any>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any>) {
        collector.emit(model.service.fetchProductDetailsPicture(url))
    }
}
