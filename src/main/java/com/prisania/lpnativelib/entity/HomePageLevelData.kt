/*
 * Holds one level's name, short name and four integer counts, and lets it cross Android component
 * boundaries as a Parcel. writeToParcel writes the id, the two strings and the four counts in a
 * fixed order. The nested Creator, published through CREATOR, reads them back in that same order
 * to rebuild the object.
 */
package com.prisania.lpnativelib.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class HomePageLevelData(
    val id:Int,
    val level_name:String,
    val level_name_short:String,
    val subject_knowledge_count:Int,
    val subject_knowledge_study:Int,
    val baike_knowledge_count:Int,
    val baike_knowledge_study:Int,
):Parcelable {
    class Creator : Parcelable.Creator<HomePageLevelData> {
        /**
         * Reads fields in exactly the order writeToParcel writes them; any reordering on one side
         * corrupts every later field. The two strings are asserted non-null to match their
         * declared types.
         */
        override fun createFromParcel(parcel: Parcel): HomePageLevelData {
            return HomePageLevelData(
                id = parcel.readInt(),
                level_name = parcel.readString()!!,
                level_name_short = parcel.readString()!!,
                subject_knowledge_count = parcel.readInt(),
                subject_knowledge_study = parcel.readInt(),
                baike_knowledge_count = parcel.readInt(),
                baike_knowledge_study = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<HomePageLevelData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomePageLevelData> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeInt(id)
        parcel.writeString(level_name)
        parcel.writeString(level_name_short)
        parcel.writeInt(subject_knowledge_count)
        parcel.writeInt(subject_knowledge_study)
        parcel.writeInt(baike_knowledge_count)
        parcel.writeInt(baike_knowledge_study)
    }
}
