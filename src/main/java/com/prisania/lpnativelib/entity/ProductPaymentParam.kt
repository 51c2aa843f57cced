/*
 * Groups orderNo with payMethod, paymentParams, isZeroPay and maxWaitingSeconds.
 */
package com.prisania.lpnativelib.entity

data class ProductPaymentParam(
    val isZeroPay: Boolean,
    val maxWaitingSeconds: Int,
    val orderNo: String,
    val payMethod: Int,
    val paymentParams: PaymentParams
)
