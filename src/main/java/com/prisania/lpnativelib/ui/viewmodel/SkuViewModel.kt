package com.prisania.lpnativelib.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.prisania.lpnativelib.base.BaseViewModel
import com.prisania.lpnativelib.util.EasyLog
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

class SkuViewModel : BaseViewModel() {

    fun fetchProductPicture() {
        viewModelScope.launch {
            // Errors are only logged; nothing is posted for them.
            flowRequest { emit(service.fetchProductPicture()) }
                .catch { EasyLog.DEFAULT.e(it) }
                .collect { parseProductPicture(it) }
        }
    }

    /**
     * 获取商店 Banner
     */
    fun fetchStoreBanner() {
        viewModelScope.launch {
            flowRequest { emit(service.fetchStoreBanner()) }
                .catch {
                    EasyLog.DEFAULT.e(it)
                }
                .collect {
                    // A missing banner ends this emission without posting, so any banner already
                    // in _storeBanner stays.
                    val url = it.successData?.bananer ?: return@collect
                    _storeBanner.postValue(url)
                }
        }
    }

    /**
     * 订单支付状态查询
     * orderNo 订单ID
     */
    fun queryPaymentStatus(orderNo: String) {
        viewModelScope.launch {
            flowRequest { emit(service.queryPaymentStatus(orderNo)) }
                .catch { EasyLog.DEFAULT.e(it) }
                .collect {
                    if (it.checkSuccess()) {
                        //支付状态为 2 时关闭弹窗
                        if (it.data?.paymentStatus == 2) dismissDialog.postValue(true)
                        // Every status from a successful response is posted, including 2; failed
                        // responses and errors are only logged, leaving _payStatus unchanged.
                        it.data?.let { data -> _payStatus.postValue(data.paymentStatus) }
                    }
                }
        }
    }

}
