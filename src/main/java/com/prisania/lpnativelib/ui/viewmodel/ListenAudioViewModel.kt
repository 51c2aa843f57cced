/*
 * Keeps the audio list for a listening screen, matches it to the StarrySky player's current index,
 * and publishes the current item and playback progress as LiveData. initData must run first,
 * because getAudioData, playAudio and currentSongName index mAudioList by StarrySky's
 * currentIndex. Those three back out when the list is empty or the index is past its end. Previous
 * and next stop playback, wait 300 ms in viewModelScope, then skip and refresh the current item.
 * The companion turns entity data into a StarrySky playlist and stores the card id, while play
 * mode is saved in MMKV under "PlayMode".
 */
package com.prisania.lpnativelib.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.prisania.lpnativelib.base.BaseViewModel
import com.prisania.lpnativelib.entity.AudioDataImp
import com.prisania.lpnativelib.entity.NoneTimer
import com.prisania.lpnativelib.entity.PlayTimer
import com.prisania.lpnativelib.helper.OnceLiveData
import com.prisania.lpnativelib.helper.UserInfoManager
import com.prisania.lpnativelib.ui.function.AudioData
import com.prisania.lpnativelib.util.EasyLog
import com.prisania.lpnativelib.util.SpUtils
import com.lzx.starrysky.OnPlayProgressListener
import com.lzx.starrysky.SongInfo
import com.lzx.starrysky.StarrySky
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ListenAudioViewModel : BaseViewModel() {
    /**
     * Positions here are read with StarrySky's currentIndex, so the order must match the player's
     * playlist.
     */
    private val mAudioList = mutableListOf<AudioData>()

    private val _currentAudio = OnceLiveData<AudioData>()
    val currentAudio: LiveData<AudioData> get() = _currentAudio

    private val _progressValue = OnceLiveData<Pair<Long, Long>>()
    val progressValue: LiveData<Pair<Long, Long>> get() = _progressValue

    /**
     * Starts as NoneTimer's type, and getPlayTimer returns it.
     */
    private var playCountDown = NoneTimer().type

    private var currentSongCountdownEnable = true
    val audioList: List<AudioData> get() = mAudioList
    fun getPlayTimer(): Int = playCountDown
    fun initData(list: List<AudioData>) {
        mAudioList.clear()
        mAudioList.addAll(list)
    }

    /**
     * The seek goes through only when the current playlist entry's artist field is the string
     * "true" or the user has VIP; otherwise the call does nothing.
     */
    fun setProgress(progress: Long) {
        if (StarrySky.with().playList[StarrySky.with().currentIndex].artist == "true"
            || UserInfoManager.isVipAvailable()
        ) {
            StarrySky.with().seekTo(progress)
        }
    }

    fun onPlayStart() {
        currentSongCountdownEnable = true
        getAudioData(false)
    }

    /**
     * Posts the item at the player's index and replaces the progress listener, so each tick posts
     * (position, duration) to progressValue.
     */
    fun getAudioData(initProgress: Boolean = true) {
        val currentIndex = StarrySky.with().currentIndex
        if (mAudioList.isEmpty() || currentIndex >= mAudioList.size) {
            EasyLog.DEFAULT.d("getAudioData 数据异常")
            return
        }
        val audioData = mAudioList[currentIndex]
        _currentAudio.postValue(audioData)
        StarrySky.with().setOnPlayProgressListener(object : OnPlayProgressListener {
            override fun onPlayProgress(currPos: Long, duration: Long) {
                _progressValue.postValue(Pair(currPos, duration))
            }
        })
    }


    /**
     * Falls back to 100 when no mode is stored; with update true it also applies the mode to
     * StarrySky.
     */
    fun getPlayMode(update: Boolean = false): Int {
        val playMode = MMKV.defaultMMKV().decodeInt("PlayMode", 100)
        if (update) {
            StarrySky.with().setRepeatMode(playMode, true)
        }
        return playMode
    }

    /**
     * The mode is applied and then saved, so a later getPlayMode(true) restores it.
     */
    fun setPlayMode(@MediaType mode: Int) {
        StarrySky.with().setRepeatMode(mode, true)
        MMKV.defaultMMKV().encode("PlayMode", mode)
    }

    /**
     * The skip and onPlayStart run after a 300 ms delay, so currentAudio is posted only once the
     * player has moved back.
     */
    fun playPrevious() {
        if (StarrySky.with().isPlaying) {
            StarrySky.with().stopMusic()
        }
        viewModelScope.launch {
            delay(300)
            StarrySky.with().skipToPrevious()
            onPlayStart()
        }
    }

    /**
     * Returns 0 after a pause or resume, -1 when there is no item at the current index, and 1 when
     * that item fails checkResource, in which case nothing is resumed.
     */
    fun playAudio(): Int {
        if (StarrySky.with().isPlaying) {
            StarrySky.with().pauseMusic()
        } else {
            val currentIndex = StarrySky.with().currentIndex
            if (mAudioList.isEmpty() || currentIndex >= mAudioList.size) return -1
            val status = mAudioList[currentIndex].checkResource()
            if (!status) {
                return 1
            } else {
                StarrySky.with().restoreMusic()
            }
        }
        return 0
    }


    /**
     * Mirrors playPrevious, but skips forward.
     */
    fun playNext() {
        if (StarrySky.with().isPlaying) {
            StarrySky.with().stopMusic()
        }
        viewModelScope.launch {
            delay(300)
            StarrySky.with().skipToNext()
            onPlayStart()
        }
    }

    val currentSongName: String get() {
        val currentIndex = StarrySky.with().currentIndex
        // Gives a single space when no item matches the current index.
        return if (mAudioList.isNotEmpty() && currentIndex < mAudioList.size) mAudioList[currentIndex].audioName else " "
    }

    companion object {
        /**
         * parseAudioResource sets this to true when the first source item fails checkResource.
         */
        var showInterceptorDialog = false// 是否弹出拦截窗口
        var lastCountdown: PlayTimer = NoneTimer()
        /**
         * playLocation ends as the index of the last item whose numericId equals audioId, or 0
         * when none does. The method returns true only when the player is already playing a list
         * whose first song id matches the new first song; it then just stores cardId and calls the
         * callback. Otherwise it plays from playLocation, or, if the first item's resource is
         * unavailable, loads the list without playing and flags the dialog.
         */
        fun parseAudioResource(src: List<AudioDataImp>, audioId: Int, cardId: Int, callback: (() -> Unit)? = null): Boolean {
            val songInfoList = mutableListOf<SongInfo>()
            var playLocation = 0
            src.forEachIndexed { index, data ->
                songInfoList.add(data.getSongInfo())
                if (data.numericId == audioId) {
                    playLocation = index
                }
            }
            if (StarrySky.with().isPlaying) {
                if (StarrySky.with().playList.first().getSongId() == songInfoList.first().getSongId()) {
                    SpUtils.put("cardId", cardId)
                    callback?.invoke()
                    return true
                } else {
                    StarrySky.with().restCurrentIndex()
                    val isMediaAvailable = src.first().checkResource()
                    if (isMediaAvailable) {
                        showInterceptorDialog = false
                        StarrySky.with().playMusic(songInfoList, playLocation)
                    } else {
                        showInterceptorDialog = true
                        StarrySky.with().pauseMusic()
                        StarrySky.with().updatePlayList(songInfoList)
                    }
                    SpUtils.put("cardId", cardId)
                    return false
                }
            } else {
                SpUtils.put("cardId", cardId)
                val isMediaAvailable = src.first().checkResource()
                if (isMediaAvailable) {
                    showInterceptorDialog = false
                    StarrySky.with().playMusic(songInfoList, playLocation)
                } else {
                    showInterceptorDialog = true
                    StarrySky.with().updatePlayList(songInfoList)
                }
            }
            return false
        }
    }

    fun date2String(date: Long): String {
        // Input is in milliseconds, and hours do not wrap at 24, so 90,000,000 ms gives
        // "25:00:00".
        val second = (date / 1000) % 60
        val minute = (date / 1000 / 60) % 60
        val hour = date / 1000 / 3600
        // Hours appear from one hour up, e.g. 3,725,000 ms gives "01:02:05" and 125,000 ms
        // gives "02:05".
        return if (date / 1000 >= 3600) {
            String.format("%02d:%02d:%02d", hour, minute, second)
        } else {
            String.format("%02d:%02d", minute, second)
        }
    }
}
