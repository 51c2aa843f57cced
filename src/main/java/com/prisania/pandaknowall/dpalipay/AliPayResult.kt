/*
 * Holds the three string fields of an Alipay payment result.
 */
package com.prisania.pandaknowall.dpalipay

data class AliPayResult(
    val result: String,
    val resultStatus: String,
    val memo: String
)
