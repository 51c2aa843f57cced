/*
 * Carries an order preview's amounts, order number and SKU list, and lets it pass through an
 * Android Parcel. writeToParcel writes discountAmount, orderNo, paidAmount, the SKU count, each
 * SKU, then totalAmount. The Parcel constructor reads them back in that same order, so the two
 * must change together. priceString formats any integer amount given in hundredths as a
 * two-decimal string.
 */
package com.prisania.lpnativelib.entity

import android.os.Parcel
import android.os.Parcelable
import java.text.DecimalFormat
import kotlinx.parcelize.parcelableCreator

data class PreviewOrder(
    val discountAmount: Int,
    val orderNo: String,
    val paidAmount: Int,
    val skus: List<OrderSku>,
    val totalAmount: Int
): Parcelable {

    /**
     * The non-null assertion throws if orderNo was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        mutableListOf<OrderSku>().apply {
            // The count written ahead of the SKUs sets how many OrderSku entries are rebuilt, each
            // reading its own fields from the same parcel.
            val size = parcel.readInt()
            repeat(size) {
                add(parcelableCreator<OrderSku>().createFromParcel(parcel))
            }
        },
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(discountAmount)
        parcel.writeString(orderNo)
        parcel.writeInt(paidAmount)
        parcel.writeInt(skus.size)
        skus.forEach { sku ->
            sku.writeToParcel(parcel, flags)
        }
        parcel.writeInt(totalAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Whole hundreds skip DecimalFormat: 300 gives "3.00". Otherwise 150 gives "1.50", while 50
     * formats as ".50", which has length 3 and so gets a leading zero to become "0.50".
     */
    fun priceString(price: Int): String {
        return if (price % 100 == 0) {
            "${price / 100}.00"
        } else {
            val format = DecimalFormat("#.00")
            val result = format.format(price / 100f)

            if (result.length == 3) "0$result" else result
        }
    }

    companion object CREATOR : Parcelable.Creator<PreviewOrder> {
        override fun createFromParcel(parcel: Parcel): PreviewOrder {
            return PreviewOrder(parcel)
        }

        override fun newArray(size: Int): Array<PreviewOrder?> {
            return arrayOfNulls(size)
        }
    }
}
