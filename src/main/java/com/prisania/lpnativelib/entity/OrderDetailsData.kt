/*
 * Holds one order's details (address, amounts kept as integer hundredths, items, payment and
 * shipping flags, timestamps) and turns any such amount into a two-decimal display string through
 * priceString.
 */
package com.prisania.lpnativelib.entity

import java.text.DecimalFormat

data class OrderDetailsData(
    val addrInfo: AddrInfo,
    val channelCode: String,
    val discountAmount: Int,
    val expireTime: Int,
    val extOrderNo: String,
    val giftLackOfAddrFlag: Boolean,
    val goodsPrice: Int,
    val lackOfAddrFlag: Boolean,
    val orderItems: List<OrderItem>,
    val orderNo: String,
    val txNo: String,
    val paidAmount: Int,
    val payMethod: String,
    val shippingFlag: Boolean,
    val status: Int,
    val createdTime:Long,
    val paidTimestamp:Long
)
{
    // Formats an amount in hundredths as a two-decimal string, e.g. 5 -> "0.05"
    fun priceString(price:Int) : String
    {
        // Whole-hundred amounts skip floating point entirely, e.g. 1200 becomes "12.00".
        return if (price %100 == 0)
            "${price/100}.00"
        else
        {
            val formatted = DecimalFormat("#.00").format(price/100.0f)
            // The "#.00" pattern drops the leading zero below one, so 5 formats as ".05" (length
            // 3) and gets a "0" prefixed.
            if (formatted.length == 3)
                "0$formatted"
            else
                formatted
        }
    }
}
