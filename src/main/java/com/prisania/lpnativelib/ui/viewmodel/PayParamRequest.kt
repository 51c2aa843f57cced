/*
 * Wraps collectPayParam in a Flow so callers can request payment parameters for a created order.
 */
package com.prisania.lpnativelib.ui.viewmodel

import com.prisania.lpnativelib.entity.PreviewOrder
import com.prisania.lpnativelib.entity.ProductData
import com.prisania.lpnativelib.entity.ProductPaymentParam
import com.prisania.lpnativelib.net.entity.OlaBaseResponse
import kotlinx.coroutines.flow.Flow

internal fun SkuViewModel.payParamRequest(
    item: ProductData,
    response: OlaBaseResponse<PreviewOrder>,
    payType: Int
): Flow<OlaBaseResponse<ProductPaymentParam>> {
    return flowRequest {
        // The view model itself is passed as model, so the request goes through its service.
        collectPayParam(
            item = item,
            response = response,
            payType = payType,
            model = this@payParamRequest
        )
    }
}
