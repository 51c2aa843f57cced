/*
 * Describes a group of videos with their URLs and durations, and can travel between Android
 * components as a Parcel. writeToParcel and Creator.createFromParcel must handle the fields in
 * exactly the same order. The checked flag is never written, so a group rebuilt from a parcel
 * starts unchecked.
 */
package com.prisania.lpnativelib.entity

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class VideoDataGroup(
    val id: Int,
    val name: String,
    val url: List<String>,
    val durations: List<Int>,
    val pic: String,
    val is_free:Int,
    val knowledge_desc:String?=null
):Parcelable{
    /**
     * Declared outside the constructor, so data-class equals, hashCode and copy ignore it.
     */
    var checked:Boolean=false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeStringList(url)
        // The count goes first so the reader knows how many ints follow; for example, [30, 45] is
        // written as 2, 30, 45.
        dest.writeInt(durations.size)
        durations.forEach {
            dest.writeInt(it)
        }
        dest.writeString(pic)
        dest.writeInt(is_free)
        dest.writeString(knowledge_desc)
    }

    class Creator : Parcelable.Creator<VideoDataGroup> {
        override fun createFromParcel(parcel: Parcel): VideoDataGroup {
            val id = parcel.readInt()
            val name = parcel.readString()!!
            val url = parcel.createStringArrayList()!!
            val size = parcel.readInt()
            val durations = ArrayList<Int>(size)
            repeat(size) {
                durations.add(parcel.readInt())
            }
            val pic = parcel.readString()!!
            val isFree = parcel.readInt()
            val knowledgeDesc = parcel.readString()
            return VideoDataGroup(id, name, url, durations, pic, isFree, knowledgeDesc)
        }

        override fun newArray(size: Int): Array<VideoDataGroup?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoDataGroup> = Creator()
    }
}
