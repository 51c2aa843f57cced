/*
 * Maps a product-details response to a picture flow by posting its single product as the model's
 * product list, then requesting data.json under that product's infoUrl.
 */
package com.prisania.lpnativelib.ui.viewmodel

import com.prisania.lpnativelib.entity.ProductData
import com.prisania.lpnativelib.net.entity.OlaBaseResponse
import kotlinx.coroutines.flow.Flow

internal class ProductPictureFlow(
    val model: SkuViewModel
) : suspend (OlaBaseResponse<ProductData>) -> Flow<Any> {
    override suspend fun invoke(data: OlaBaseResponse<ProductData>): Flow<Any> {
        // Throws if the response holds no product, so the response must already carry data.
        model._productList.postValue(mutableListOf(data.data!!))
        return model.flowRequest<Any> {
            emit(model.service.fetchProductDetailsPicture("${data.data!!.infoUrl}/data.json"))
        }
    }
}
