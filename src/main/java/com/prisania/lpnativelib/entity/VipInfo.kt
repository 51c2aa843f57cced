/*
 * Holds a resource's VIP status: expiry time, expired flag and product codes.
 */
package com.prisania.lpnativelib.entity

data class VipInfo(val resourceId:Int, val expiryTime:Long, val expired:Boolean, val productCodes:List<String>)
