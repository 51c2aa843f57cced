/*
 * Loads a card's videos, resolves each one's play URLs, and publishes the list and the position of
 * a previously watched video through one-shot LiveData. fetchVideoData requests the card's video
 * list and builds one VideoDataImpl per entry from a second URL request. It then starts
 * refreshMediaResource, which every 35 minutes re-requests play URLs into the companion's shared
 * refreshData and records the outcome in refreshResult. uploadVideoRecord sends a watch record
 * only after startTime() has stored a start timestamp.
 */
package com.prisania.lpnativelib.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.prisania.lpnativelib.base.BaseViewModel
import com.prisania.lpnativelib.entity.MediaTrackParam
import com.prisania.lpnativelib.entity.VideoDataImpl
import com.prisania.lpnativelib.helper.OnceLiveData
import com.prisania.lpnativelib.helper.UserInfoManager
import com.prisania.lpnativelib.util.EasyLog
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import org.json.JSONObject

class WatchVideoViewModel : BaseViewModel() {
    var cardId = -1
    private var startTime: Long = 0

    private val _pageData = OnceLiveData<List<VideoDataImpl>>()
    val pageData: LiveData<List<VideoDataImpl>> = _pageData

    private val _lastIndex = OnceLiveData<Int>()
    val lastIndex: LiveData<Int> = _lastIndex

    /**
     * The JSON getters throw if a required key is missing; only is_finished is optional and
     * defaults to 0.
     */
    private suspend fun createVideoDataImplFlow(videoData: JSONObject): Flow<VideoDataImpl> {
        val videoId = videoData.getInt("id")
        val videoName = videoData.getString("name")
        val videoImgUrl = videoData.getString("pic")
        val charge = videoData.getInt("charge")
        val isFinished = if (videoData.has("is_finished")) videoData.getInt("is_finished") else 0
        return flowRequest {
            service.fetchVideoUrl(hashMapOf("video_id" to videoId)).let { emit(it) }
        }.takeWhile {
            it.checkSuccess()
        }.flatMapConcat {
            flowRequest {
                val playUrls = it.data!!.play_urls
                // The SD entry supplies the default URL and expiry, falling back to the first
                // entry; first() throws if play_urls is empty.
                val playUrl = playUrls.find { it.definition == "SD" } ?: playUrls.first()
                val definitionUrls = HashMap<String, String>()
                // If two entries share a definition, the later URL wins.
                for (mUrl in playUrls) {
                    definitionUrls[mUrl.definition] = mUrl.play_url
                }
                val dataImpl = VideoDataImpl(videoId.toString(), isFinished, videoName, playUrl.play_url, videoImgUrl, charge, playUrl.expire_time)
                dataImpl.definitionList.putAll(definitionUrls)
                emit(dataImpl)
            }
        }
    }

    fun getVideoDataImplByIndex(index: Int): VideoDataImpl? {
        // Null only while pageData has no value; an out-of-range index throws.
        return pageData.value?.get(index)
    }

    fun fetchVideoData(lastVideoId: String = "") {
        viewModelScope.launch {
            // flatMapConcat handles one video at a time, so dataList keeps the server's order
            // minus skipped videos.
            val dataList = mutableListOf<VideoDataImpl>()
            isLoading.postValue(true)
            flowRequest {
                service.fetchVideoData(hashMapOf("card_id" to cardId, "uid" to UserInfoManager.uid)).let { emit(it) }
            }.takeWhile {
                it.checkSuccess()
            }.flatMapConcat {
                val videoListData = it.list!!
                videoListData.asFlow().flatMapConcat {
                    // Each list item is round-tripped through Gson so its fields can be read by
                    // key.
                    createVideoDataImplFlow(JSONObject(Gson().toJson(it)))
                }
            }.catch {
                EasyLog.DEFAULT.e(it)
            }.collectIndexed { index, value ->
                dataList.add(value)
                // index counts emitted videos, not server positions: if the second of three fails,
                // the third gets index 1, which matches its place in dataList.
                if (lastVideoId == value.id) {
                    _lastIndex.postValue(index)
                }
            }
            // An empty result publishes nothing and starts no refresh loop.
            if (dataList.isNotEmpty()) {
                _pageData.postValue(dataList)
                val videoIds = dataList.map { it.id.toInt() }
                refreshMediaResource(videoIds)
            }
            isLoading.postValue(false)

        }
    }


    /**
     * Each call starts its own endless loop, so repeated fetches run several loops writing the
     * same shared refreshData.
     */
    fun refreshMediaResource(idList: List<Int>) {
        viewModelScope.launch(Dispatchers.Default) {
            refreshResult = 1
            // re-fetch the play urls after 35 minutes
            delay(2_100_000)
            // refreshData lives in the companion object and is shared by every instance, so all
            // access locks on it.
            synchronized(refreshData) {
                refreshData.clear()
            }
            idList.asFlow().flatMapConcat { createVideoUrlFlow(it) }.onEach {
                synchronized(refreshData) {
                    refreshData.add(it)
                }
            }.catch {
                // An error stops the pass and leaves refreshData holding only the pairs fetched so
                // far.
                refreshResult = 0
            }.collect {
                refreshResult = 1
            }
            // Runs the next cycle inside the same coroutine, so the loop lasts until
            // viewModelScope is cancelled.
            refreshMediaResource(idList)
        }
    }

    private suspend fun createVideoUrlFlow(videoId: Int): Flow<Pair<String, String>> {
        return flowRequest {
            service.fetchVideoUrl(hashMapOf("video_id" to videoId)).let { emit(it) }
        }.takeWhile {
            it.checkSuccess()
        }.flatMapConcat {
            flowRequest {
                // Takes the first URL, not the SD choice used at load time.
                emit(Pair(videoId.toString(), it.data!!.play_urls.first().play_url))
            }
        }
    }

    fun uploadVideoRecord(data: VideoDataImpl?, progress: Pair<Long, Int>, trackParam: MediaTrackParam) {
        // Nothing is sent until startTime() has been called.
        if (null == data || startTime == 0L) {
            return
        }
        val costTime = System.currentTimeMillis() - startTime
        val content = hashMapOf(
            "title" to data.name,
            "id" to data.id.toInt(),
            "cardId" to cardId,
            "levelName" to trackParam.levelName,
            "chapterCategory" to trackParam.chapterCategory,
            "chapterName" to trackParam.chapterName
        )
        // play_place is progress.first scaled by this percentage: (600000, 25) gives 150000.
        val proportion = progress.second
        val param = hashMapOf<String, Any>("content_id" to data.id.toInt(),
            "content" to Gson().toJson(content),
            "category_id" to 1,
            "app_id" to 1005166,
            "proportion" to proportion,
            "play_place" to progress.first * proportion / 100,
            "extra" to cardId.toString(),
            "uid" to UserInfoManager.uid,
            "score" to 1,
            "is_init" to 1,
            "event_id" to 1,
            "cost_time" to costTime / 1000)
        // The result and any failure are discarded.
        viewModelScope.launch(Dispatchers.Default) {
            flowRequest {
                service.uploadMediaRecord(param).let { emit(it) }
            }.catch { }.collect {

            }
        }
    }

    fun startTime() {
        startTime = System.currentTimeMillis()
    }

    companion object {
        /**
         * -1 until a refresh loop starts, then 1 after successful emissions and 0 after a failed
         * pass.
         */
        var refreshResult = -1
        val refreshData = mutableListOf<Pair<String, String>>()
    }
}
