/*
 * Carries one SKU's id, price, sales count and optional starting sales count through an Android
 * Parcel. The Parcel constructor reads the fields back in the same order that writeToParcel writes
 * them, and CREATOR rebuilds instances from that constructor.
 */
package com.prisania.lpnativelib.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * One SKU of a product; prices in hundredths.
 */
data class SkuInfo(
    val saleSkuId: Int,
    val price: Int,
    val sales: Int,
    val initialSales: Int?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readValue(Int::class.java.classLoader) as Int?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(saleSkuId)
        parcel.writeInt(price)
        parcel.writeInt(sales)
        // writeValue tags the value's type, so a null initialSales comes back as null through
        // readValue.
        parcel.writeValue(initialSales)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SkuInfo> {
        override fun createFromParcel(parcel: Parcel): SkuInfo = SkuInfo(parcel)

        override fun newArray(size: Int): Array<SkuInfo?> = arrayOfNulls(size)
    }
}
