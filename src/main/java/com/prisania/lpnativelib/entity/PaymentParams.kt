/*
 * Bundles the fields returned for starting a payment, including signing values, a code URL and a
 * QR code.
 */
package com.prisania.lpnativelib.entity

data class PaymentParams(
    val appId: String,
    val nonceStr: String,
    val packageValue: String,
    val partnerId: String,
    val prepayId: String,
    val sign: String,
    val timeStamp: String,
    val codeUrl:String,
    val qrCode:String,
    val body:String
)
