/*
 * Carries one order's identifiers, amounts, flags, line items and optional express traces, and
 * moves them across Android Parcels. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in exactly that order, so adding, removing or
 * reordering a field in one must be mirrored in the other. Lists go out as a count followed by
 * each element, and traces get a leading 0/1 marker. priceString turns an integer amount in
 * hundredths into a two-decimal string.
 */
package com.prisania.lpnativelib.entity

import android.os.Parcel
import android.os.Parcelable
import java.text.DecimalFormat
import kotlinx.parcelize.parcelableCreator

data class OrderData(
    val campaignId: String,
    val channelCode: String,
    val discountAmount: Int,
    val extOrderFlag: Boolean,
    val extOrderNo: String,
    val giftLackOfAddrFlag: Boolean,
    val orderItems: List<OrderItem>,
    val orderNo: String,
    val paidAmount: Int,
    val refundFlag: Boolean,
    val shippingFlag: Boolean,
    val shippingType: Int,
    val status: Int,
    val totalRefundAmount: Int,
    var expressTraces: MutableList<ExpressTrace>? = ArrayList()
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderData> = Creator()
    }

    /**
     * Treats price as hundredths: 700 takes the integer branch and gives "7.00", while 250 goes
     * through DecimalFormat as 2.5 and gives "2.50".
     */
    fun priceString(price: Int): String {
        return if (price % 100 == 0) {
            "${price / 100}.00"
        } else {
            DecimalFormat("#.00").format(price / 100f).let {
                // "#.00" prints no leading zero, so 5 formats as ".05"; the three-character result
                // gets "0" prepended to yield "0.05".
                if (it.length == 3) "0$it" else it
            }
        }
    }

    class Creator : Parcelable.Creator<OrderData> {
        override fun createFromParcel(parcel: Parcel): OrderData {
            // The non-null assertions throw if the parcel holds a null string where a non-null
            // field is expected.
            val campaignId = parcel.readString()!!
            val channelCode = parcel.readString()!!
            val discountAmount = parcel.readInt()
            val extOrderFlag = parcel.readInt() != 0
            val extOrderNo = parcel.readString()!!
            val giftLackOfAddrFlag = parcel.readInt() != 0
            val orderItemCount = parcel.readInt()
            val orderItems = ArrayList<OrderItem>(orderItemCount)
            repeat(orderItemCount) { orderItems.add(OrderItem.CREATOR.createFromParcel(parcel)) }
            val orderNo = parcel.readString()!!
            val paidAmount = parcel.readInt()
            val refundFlag = parcel.readInt() != 0
            val shippingFlag = parcel.readInt() != 0
            val shippingType = parcel.readInt()
            val status = parcel.readInt()
            val totalRefundAmount = parcel.readInt()
            var expressTraces: ArrayList<ExpressTrace>? = null
            // A 0 here means the list was null when written; otherwise a count and that many
            // traces follow.
            if (parcel.readInt() != 0) {
                val traceCount = parcel.readInt()
                val traces = ArrayList<ExpressTrace>(traceCount)
                repeat(traceCount) { traces.add(parcelableCreator<ExpressTrace>().createFromParcel(parcel)) }
                expressTraces = traces
            }
            return OrderData(
                campaignId, channelCode, discountAmount, extOrderFlag, extOrderNo, giftLackOfAddrFlag, orderItems,
                orderNo, paidAmount, refundFlag, shippingFlag, shippingType, status,
                totalRefundAmount, expressTraces
            )
        }

        override fun newArray(size: Int): Array<OrderData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(campaignId)
        parcel.writeString(channelCode)
        parcel.writeInt(discountAmount)
        parcel.writeInt(if (extOrderFlag) 1 else 0)
        parcel.writeString(extOrderNo)
        parcel.writeInt(if (giftLackOfAddrFlag) 1 else 0)
        parcel.writeInt(orderItems.size)
        orderItems.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(orderNo)
        parcel.writeInt(paidAmount)
        parcel.writeInt(if (refundFlag) 1 else 0)
        parcel.writeInt(if (shippingFlag) 1 else 0)
        parcel.writeInt(shippingType)
        parcel.writeInt(status)
        parcel.writeInt(totalRefundAmount)
        // The 0/1 marker lets the reader restore null rather than an empty list.
        if (expressTraces == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(expressTraces!!.size)
            expressTraces!!.forEach { it.writeToParcel(parcel, flags) }
        }
    }
}
