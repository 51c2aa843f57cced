/*
 * Holds an id, a nullable name and a score, and passes them through an Android Parcel in the order
 * id, name, score, with the constructor reading them back in that same order.
 */
package com.prisania.lpnativelib.entity

import android.os.Parcel
import android.os.Parcelable

data class RadarData(
    val id: Int,
    val name: String?,
    val score: Int
): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(score)
    }

    companion object CREATOR : Parcelable.Creator<RadarData> {
        override fun createFromParcel(parcel: Parcel): RadarData {
            return RadarData(parcel)
        }

        override fun newArray(size: Int): Array<RadarData?> {
            return arrayOfNulls(size)
        }
    }
}
