/*
 * Collects order-creation responses and forwards only successful, non-null order data into
 * _previewOrder.
 */
package com.prisania.lpnativelib.ui.viewmodel

import com.prisania.lpnativelib.entity.PreviewOrder
import com.prisania.lpnativelib.net.entity.OlaBaseResponse
import kotlinx.coroutines.flow.FlowCollector

internal class PreviewOrderCollector(
    private val model: SkuViewModel
) : FlowCollector<OlaBaseResponse<PreviewOrder>> {

    override suspend fun emit(value: OlaBaseResponse<PreviewOrder>) {
        // 只有成功才更新到UI
        if (value.checkSuccess()) {
            // A successful response whose data is null is dropped as well.
            value.data?.let {
                model._previewOrder.postValue(it)
            }
        }
    }
}
