/*
 * Card data that Android components pass through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must use the same field order, because a Parcel is read back by
 * position, not by name.
 */
package com.prisania.lpnativelib.entity

import android.os.Parcel
import android.os.Parcelable

data class MultimediaInfo(
    val type_name: String,
    val card_id: Int,
    val card_name: String,
    val pic: String,
    val card_type: Int,
    val age_level: String,
    val charge: Int,
    var levelName: String = ""//年纪标签
) : Parcelable {
    /**
     * Returning 0 means the parceled content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A field added, removed or reordered here must change the same way in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type_name)
        out.writeInt(card_id)
        out.writeString(card_name)
        out.writeString(pic)
        out.writeInt(card_type)
        out.writeString(age_level)
        out.writeInt(charge)
        out.writeString(levelName)
    }

    companion object CREATOR : Parcelable.Creator<MultimediaInfo> {
        override fun createFromParcel(parcel: Parcel): MultimediaInfo {
            // Each readString()!! throws if the matching string came back null, and the parceled
            // levelName replaces its default.
            return MultimediaInfo(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MultimediaInfo?> {
            return arrayOfNulls(size)
        }
    }
}
