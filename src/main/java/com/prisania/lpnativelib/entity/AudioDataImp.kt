/*
 * Wraps one audio item as an AudioData and a Parcelable. getSongInfo builds a SongInfo for the
 * player on its first call and caches it, so the VIP check and field values inside it stay fixed
 * after that. The done and selected flags can change after creation. writeToParcel and CREATOR
 * must keep the same field order, and the selected flag is not parceled.
 */
package com.prisania.lpnativelib.entity

import android.os.Parcel
import android.os.Parcelable
import com.prisania.lpnativelib.helper.UserInfoManager
import com.prisania.lpnativelib.ui.function.AudioData
import com.lzx.starrysky.SongInfo

data class AudioDataImp(
        private val id: Int,
        val name: String,
        val duration: Double,
        val url: String,
        val pic: String,
        val is_free: Int, // 1-viponly, 0-freeuse;
        var is_finished: Int, // taskstatus； 1-finished；
        val expire_time: String = "" // 过期时间
) : AudioData, Parcelable {

    private var mSongInfo: SongInfo? = null
    override fun getSongInfo(): SongInfo {
        // The elvis with also stores the freshly built value, so transform runs at most once per
        // instance.
        return mSongInfo ?: transform().also { mSongInfo = it }
    }

    val numericId: Int
        get() = id
    override fun getId(): String {
        return numericId.toString()
    }
    override val audioLength: Double
        get() = duration
    override val coverUrl: String
        get() = pic
    override val audioName: String
        get() = name
    override val audioUrl: String
        get() = url

    override fun checkResource(): Boolean {
        // Items marked 0 are playable by anyone; any other value needs UserInfoManager to report
        // VIP access.
        return is_free == 0 || UserInfoManager.isVipAvailable()
    }

    override fun isFree(): Boolean {
        return is_free==0;
    }

    override fun checkDone(): Boolean {
        return is_finished == 1
    }

    override fun updateDone() {
        is_finished = 1
    }

    /**
     * Not written to the parcel, so a copy rebuilt by CREATOR starts unselected.
     */
    private var checked: Boolean = false
    override val selected: Boolean
        get() = checked

    override fun setSelect(select: Boolean) {
        checked = select
    }


    //--- impl os Parcelable
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write order must match the argument order read in createFromParcel; swapping two writes
        // shifts every later read.
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeDouble(duration)
        parcel.writeString(url)
        parcel.writeString(pic)
        parcel.writeInt(is_free)
        parcel.writeInt(is_finished)
        parcel.writeString(expire_time)
    }

    private fun transform(): SongInfo {
        // Duration is multiplied by 1000 and truncated, e.g. 12.5 gives 12500; the access check is
        // passed as the string "true" or "false".
        return SongInfo(id.toString(), url, name, checkResource().toString(), pic, (duration * 1000).toLong())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioDataImp> = object : Parcelable.Creator<AudioDataImp> {
            override fun createFromParcel(parcel: Parcel): AudioDataImp {
                return AudioDataImp(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readDouble(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<AudioDataImp?> {
                return arrayOfNulls(size)
            }
        }
    }
}
