/*
 * Describes a product with an id, an optional image list, texts, SKUs and a status, and can be
 * written to and rebuilt from an Android Parcel. writeToParcel and the Parcel constructor share
 * one field order: id, images, infoUrl, name, the SKU count and SKUs, status, subTitle.
 * priceString turns an amount in hundredths into a two-decimal string and can leave out the
 * leading zero.
 */
package com.prisania.lpnativelib.entity

import android.os.Parcel
import android.os.Parcelable
import java.text.DecimalFormat

data class ProductData(
    val id: Int,
    val images: List<String>?,
    val infoUrl: String,
    val name: String,
    val skus: List<SkuInfo>,
    val status: Int,
    val subTitle: String
): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.createStringArrayList(),
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<SkuInfo>().apply {
            // The SKUs are rebuilt one by one through SkuInfo.CREATOR, using the count written
            // ahead of them.
            val size = parcel.readInt()
            repeat(size) {
                add(SkuInfo.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeStringList(images)
        parcel.writeString(infoUrl)
        parcel.writeString(name)
        parcel.writeInt(skus.size)
        skus.forEach { sku ->
            sku.writeToParcel(parcel, flags)
        }
        parcel.writeInt(status)
        parcel.writeString(subTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * With ignoredZero false, 50 becomes "0.50"; with ignoredZero true it stays ".50". 250 gives
     * "2.50" and 400 takes the whole-hundreds path to "4.00" either way.
     */
    fun priceString(price: Int, ignoredZero: Boolean = false): String {
        return if (price % 100 == 0) {
            "${price / 100}.00"
        } else {
            val format = DecimalFormat("#.00")
            val result = format.format(price / 100f)

            if (!ignoredZero && result.length == 3) {
                "0$result"
            } else result
        }
    }

    companion object CREATOR : Parcelable.Creator<ProductData> {
        override fun createFromParcel(parcel: Parcel): ProductData {
            return ProductData(parcel)
        }

        override fun newArray(size: Int): Array<ProductData?> {
            return arrayOfNulls(size)
        }
    }
}
