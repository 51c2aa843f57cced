/*
 * Adapts a video record to the VideoData interface and makes it Parcelable; the eight constructor
 * values are written and read back in the same order, while the selection flag and definitionList
 * stay with each instance.
 */
package com.prisania.lpnativelib.entity

import android.os.Parcel
import android.os.Parcelable
import com.prisania.lpnativelib.helper.UserInfoManager
import com.prisania.lpnativelib.ui.function.VideoData

data class VideoDataImpl(
    val id: String,
    var is_finished: Int,
    val name: String,
    val url: String,
    val pic: String,
    val is_free: Int,
    val expire_time: String = "",
    val knowledge_desc : String = "",
) : VideoData, Parcelable {
    /**
     * Not parceled, so a copy made by createFromParcel starts with an empty map.
     */
    val definitionList = HashMap<String, String>()

    override val videoId: String
        get() = id

    override val videoUrl: String get() = url

    override val videoName: String get() = name

    /**
     * The video is usable when is_free is 0; otherwise it is usable only if the user's VIP is
     * available.
     */
    override fun checkResource(): Boolean = (is_free == 0 || UserInfoManager.isVipAvailable())

    override val coverUrl: String get() = pic

    private var checked = false
    override val selected: Boolean get() = checked

    override fun setSelect(select: Boolean) {
        checked = select
    }

    /**
     * Compares against the part of this id before the first "-": with id "12-3", "12-7" gives
     * false and "15-1" gives true.
     */
    override fun needNextUi(id: String): Boolean {
        return !id.startsWith(this.id.split("-")[0])
    }

    fun checkDone():Boolean {
        return is_finished == 1
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(is_finished)
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeString(pic)
        parcel.writeInt(is_free)
        parcel.writeString(expire_time)
        parcel.writeString(knowledge_desc)
    }

    companion object CREATOR : Parcelable.Creator<VideoDataImpl> {
        override fun createFromParcel(parcel: Parcel): VideoDataImpl {
            // Reads values in the same order writeToParcel writes them; any null string makes !!
            // throw.
            return VideoDataImpl(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<VideoDataImpl?> {
            return arrayOfNulls(size)
        }
    }
}
