/*
 * Posts the product list from a response to the model, or an empty list when the response has no
 * success data; in virtual mode it also requests picture data for the first product.
 */
package com.prisania.lpnativelib.ui.viewmodel

import com.prisania.lpnativelib.entity.ProductData
import com.prisania.lpnativelib.net.entity.OlaBaseResponse
import kotlinx.coroutines.flow.FlowCollector

internal class AppStoreCollector(
    val model: SkuViewModel,
    val virtual: Boolean
) : FlowCollector<OlaBaseResponse<List<ProductData>>> {
    override suspend fun emit(value: OlaBaseResponse<List<ProductData>>) {
        val result = value.successData
        if (result != null) {
            model._productList.postValue(result)
            if (virtual) {
                // first() throws on an empty list, so virtual mode needs at least one product.
                val info = result.first()
                model.fetchProductPicture("${info.infoUrl}/data.json")
            }
        } else {
            model._productList.postValue(ArrayList())
        }
    }
}
