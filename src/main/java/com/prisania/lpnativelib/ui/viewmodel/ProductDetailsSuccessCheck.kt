/*
 * Predicate over a product-details response that returns the response's own checkSuccess result.
 */
package com.prisania.lpnativelib.ui.viewmodel

import com.prisania.lpnativelib.entity.ProductData
import com.prisania.lpnativelib.net.entity.OlaBaseResponse

internal class ProductDetailsSuccessCheck :
    suspend (OlaBaseResponse<ProductData>) -> Boolean {
    override suspend fun invoke(data: OlaBaseResponse<ProductData>): Boolean = data.checkSuccess()
}
