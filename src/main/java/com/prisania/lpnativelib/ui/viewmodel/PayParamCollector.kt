/*
 * Collects payment-parameter responses and forwards only the usable data into the view model's
 * _payParam.
 */
package com.prisania.lpnativelib.ui.viewmodel

import com.prisania.lpnativelib.entity.ProductPaymentParam
import com.prisania.lpnativelib.net.entity.OlaBaseResponse
import kotlinx.coroutines.flow.FlowCollector

internal class PayParamCollector(
    private val model: SkuViewModel
) : FlowCollector<OlaBaseResponse<ProductPaymentParam>> {

    override suspend fun emit(value: OlaBaseResponse<ProductPaymentParam>) {
        // 只有成功才更新到UI
        if (value.checkSuccess()) {
            // A successful response whose data is null is dropped too, so _payParam is left
            // unchanged.
            value.data?.let {
                model._payParam.postValue(it)
            }
        }
    }
}
