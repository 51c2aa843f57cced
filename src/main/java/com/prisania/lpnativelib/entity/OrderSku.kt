/*
 * Carries one ordered item's identifiers, prices, quantity and image list.
 */
package com.prisania.lpnativelib.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from these constructor properties.
 */
@Parcelize
data class OrderSku (

	val goodsId : Int,
	val goodsName : String,
	val originalPrice : Int,
	val paidAmount : Int,
	val price : Int,
	val quantity : Int,
	val skuHeaderImage : List<String>,
	val skuId : Int,
	val skuName : String
) : Parcelable
