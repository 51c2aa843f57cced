/*
 * Reports an order number with integer status, shipping and type codes.
 */
package com.prisania.lpnativelib.entity

data class PaymentResult (
	val orderNo:String,
	val paymentStatus:Int,
	val shippingType:Int,
	val type:Int
)
