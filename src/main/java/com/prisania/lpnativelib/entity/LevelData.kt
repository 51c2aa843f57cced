/*
 * Carries one level's details as a Parcel, including optional radar chart entries and two video
 * lists. writeToParcel writes the scalar fields first. It then writes each list as a presence flag
 * (0 for null, 1 otherwise), followed by the list's size and each element's own parcel form.
 * Creator.createFromParcel reads the same sequence back and hands each element to the RadarData,
 * VideoDataGroup or VideoDataImpl creator. Any change to field order must be made in both methods.
 */
package com.prisania.lpnativelib.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * The three lists default to empty but accept null, and the parcel format keeps null distinct from
 * empty.
 */
@Keep
data class LevelData(
    val id:Int,
    val level_name:String?,
    val level_info_pic:String,
    val subject_knowledge_count:Int,
    val subject_knowledge_desc:String?,
    val baike_knowledge_count:Int,
    val baike_knowledge_desc:String?,
    val radar_chart:List<RadarData>?=ArrayList(),
    val video_list:List<VideoDataGroup>?=ArrayList(),
    var videoList:List<VideoDataImpl>?=ArrayList()
):Parcelable {
    class Creator : Parcelable.Creator<LevelData> {
        /**
         * Only level_info_pic is asserted non-null here; the other strings and all three lists may
         * come back null.
         */
        override fun createFromParcel(parcel: Parcel): LevelData {
            return LevelData(
                id = parcel.readInt(),
                level_name = parcel.readString(),
                level_info_pic = parcel.readString()!!,
                subject_knowledge_count = parcel.readInt(),
                subject_knowledge_desc = parcel.readString(),
                baike_knowledge_count = parcel.readInt(),
                baike_knowledge_desc = parcel.readString(),
                radar_chart = if(parcel.readInt()==0) null else { val count = parcel.readInt(); ArrayList<RadarData>(count).apply { for(i in 0 until count){add(
                    RadarData.CREATOR.createFromParcel(parcel)
                )} } },
                video_list = if(parcel.readInt()==0) null else { val count = parcel.readInt(); ArrayList<VideoDataGroup>(count).apply { for(i in 0 until count){add(
                    VideoDataGroup.CREATOR.createFromParcel(parcel)
                )} } },
                videoList = if(parcel.readInt()==0) null else { val count = parcel.readInt(); ArrayList<VideoDataImpl>(count).apply { for(i in 0 until count){add(
                    VideoDataImpl.CREATOR.createFromParcel(parcel)
                )} } }
            )
        }

        override fun newArray(size: Int): Array<LevelData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LevelData> = Creator()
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
        parcel.writeString(level_info_pic)
        parcel.writeInt(subject_knowledge_count)
        parcel.writeString(subject_knowledge_desc)
        parcel.writeInt(baike_knowledge_count)
        parcel.writeString(baike_knowledge_desc)
        // Example: a two-entry radar_chart writes 1, then 2, then both entries, while a null list
        // writes just 0, so the reader skips the size.
        if(radar_chart==null){parcel.writeInt(0)}else{
            parcel.writeInt(1)
            parcel.writeInt(radar_chart.size)
            radar_chart.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if(video_list==null){parcel.writeInt(0)}else{
            parcel.writeInt(1)
            parcel.writeInt(video_list.size)
            video_list.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if(videoList==null){parcel.writeInt(0)}else{
            parcel.writeInt(1)
            // videoList is a var, so the compiler cannot smart-cast it after the null check; the
            // !! assertions stand in for that.
            parcel.writeInt(videoList!!.size)
            videoList!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }
}
