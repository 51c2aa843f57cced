/*
 * Passes every emitted picture payload, of any type, to the model's parseProductPicture.
 */
package com.prisania.lpnativelib.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class ProductPictureCollector(
    val model: SkuViewModel
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        model.parseProductPicture(value)
    }
}
