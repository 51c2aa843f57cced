/*
 * Error callback for picture flows that ignores the throwable and emits nothing to the collector.
 */
package com.prisania.lpnativelib.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class ProductPictureErrorHandler :
    suspend (FlowCollector<Any>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any>, e: Throwable) {
        // Picture loading errors are ignored.
    }
}
