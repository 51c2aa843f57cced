/*
 * Represents one ordered goods item with its SKU, prices, images and gifts, and makes it
 * Parcelable by hand. writeToParcel writes the fields in a fixed order and
 * Creator.createFromParcel reads them back in that same order, so the two methods must always
 * change together. The companion's CREATOR exposes the Creator as the field Android's Parcel
 * machinery looks up.
 */
package com.prisania.lpnativelib.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class OrderItem(
    val gifts: List<Gift>,
    val goodsId: Int,
    val goodsName: String,
    val images: List<String>,
    val originalPrice: Int,
    val price: Int,
    val skuId: Int,
    val skuName: String,
    val subTitle: String
):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The gift count goes first so the reader knows how many Gift records follow inline.
        out.writeInt(gifts.size)
        for(gift in gifts)
        {
            gift.writeToParcel(out,flags)
        }
        out.writeInt(goodsId)
        out.writeString(goodsName)
        out.writeStringList(images)
        out.writeInt(originalPrice)
        out.writeInt(price)
        out.writeInt(skuId)
        out.writeString(skuName)
        out.writeString(subTitle)
    }

    class Creator : Parcelable.Creator<OrderItem> {
        override fun createFromParcel(parcel: Parcel): OrderItem {
            val gifts = mutableListOf<Gift>()
            // The count is read once, when the range is built, before any Gift is read.
            for (i in 0 until parcel.readInt())
            {
                gifts.add(parcelableCreator<Gift>().createFromParcel(parcel))
            }
            // Kotlin evaluates named arguments in written order, so these reads match the write
            // order; reordering them would misread the parcel.
            return OrderItem(
                gifts = gifts,
                goodsId = parcel.readInt(),
                goodsName = parcel.readString()!!,
                images = parcel.createStringArrayList()!!,
                originalPrice = parcel.readInt(),
                price = parcel.readInt(),
                skuId = parcel.readInt(),
                skuName = parcel.readString()!!,
                subTitle = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OrderItem?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * Makes CREATOR a static Java field, where Android looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OrderItem> = Creator()
    }
}
