/*
 * Holds level, chapter and chapter-category names plus a card id, which defaults to -1, and moves
 * them through a Parcel. writeToParcel and Creator are written by hand, so both must use the same
 * field order.
 */
package com.prisania.lpnativelib.entity

import android.os.Parcel
import android.os.Parcelable

data class MediaTrackParam(
    val levelName:String, //层级名称
    val chapterName:String, //章节名称
    val chapterCategory:String, // 章节类型
    var cardId:Int = -1
):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(levelName)
        parcel.writeString(chapterName)
        parcel.writeString(chapterCategory)
        parcel.writeInt(cardId)
    }

    override fun describeContents(): Int =0

    class Creator : Parcelable.Creator<MediaTrackParam> {
        /**
         * Reads the fields back in the order writeToParcel wrote them. A null string throws here
         * because of the non-null assertions.
         */
        override fun createFromParcel(parcel: Parcel): MediaTrackParam {
            return MediaTrackParam(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MediaTrackParam?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaTrackParam> = Creator()
    }
}
