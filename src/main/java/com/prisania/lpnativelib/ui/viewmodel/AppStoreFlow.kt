/*
 * Emits the app store response fetched from the SKU link to the collector.
 */
package com.prisania.lpnativelib.ui.viewmodel

import com.prisania.lpnativelib.net.NetUrl
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any>.collectAppStore(
    model: SkuViewModel
) {
    emit(model.service.fetchAppStore(NetUrl.SKU_LINK))
}
