/*
 * Reports whether a preview-order response succeeded, delegating entirely to checkSuccess.
 */
package com.prisania.lpnativelib.ui.viewmodel

import com.prisania.lpnativelib.entity.PreviewOrder
import com.prisania.lpnativelib.net.entity.OlaBaseResponse

internal suspend fun isPreviewSuccess(response: OlaBaseResponse<PreviewOrder>): Boolean {
    return response.checkSuccess()
}
