/*
 * Fetches theme and age-level lists, filtered media lists and per-card audio data from `service`,
 * and exposes the results as LiveData. Each fetch launches in `viewModelScope`, wraps a
 * `flowRequest` in `loading(...)` and posts the collected response. `fetchAudioInfo` differs: it
 * returns its own LiveData for each call instead of writing a shared field.
 */
package com.prisania.lpnativelib.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prisania.lpnativelib.base.BaseViewModel
import com.prisania.lpnativelib.entity.AudioDataImp
import com.prisania.lpnativelib.entity.MultimediaInfo
import com.prisania.lpnativelib.entity.SimpleLevel
import com.prisania.lpnativelib.entity.ThemeData
import com.prisania.lpnativelib.helper.OnceLiveData
import com.prisania.lpnativelib.helper.UserInfoManager
import com.google.gson.Gson
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.launch
import org.json.JSONObject

class VideoListViewModel : BaseViewModel() {
    val themeList = MutableLiveData<List<ThemeData>>()
    val aggregationData = MutableLiveData<List<MultimediaInfo>>()

    /**
     * Reused buffer: each theme fetch clears and refills it, and the same list instance is posted
     * to `_ageInfoList` every time.
     */
    private val ageList = mutableListOf<SimpleLevel>()
    private val _ageInfoList = OnceLiveData<List<SimpleLevel>>()
    val ageInfoList: LiveData<List<SimpleLevel>> = _ageInfoList

    fun fetchThemeList(type: Int) {
        viewModelScope.launch {
            loading(flowRequest {
                emit(service.fetchVideoOrAudioThemeList(hashMapOf("card_type" to type)))
            }).collect {
                // If the response has no data, null is posted here.
                themeList.postValue(it.data?.theme_list)
                // Clearing first drops levels from the previous fetch, so a null `level_list`
                // posts an empty list rather than null.
                ageList.clear()
                it.data?.level_list?.let { levels -> ageList.addAll(levels) }
                _ageInfoList.postValue(ageList)
            }
        }
    }

    fun fetchList(levelId: Int, themeId: Int, cardType: Int) {
        viewModelScope.launch {
            loading(flowRequest {
                emit(service.fetchVideoOrAudioListByCondition(hashMapOf("level_id" to levelId, "theme_id" to themeId, "card_type" to cardType)))
            }).collect {
                aggregationData.postValue(it.data?.list)
            }
        }
    }

    fun fetchAudioInfo(cardId: Int): LiveData<List<AudioDataImp>> {
        // A new LiveData is made for each call, so callers must observe the returned object.
        val data = MutableLiveData<List<AudioDataImp>>()
        viewModelScope.launch {
            // index of the last item; the list is posted once it has been collected
            var lastIndex = 0
            val list = mutableListOf<AudioDataImp>()
            loading(flowRequest {
                emit(service.fetchAudioData(hashMapOf("card_id" to cardId, "uid" to UserInfoManager.uid)))
            }.flatMapConcat { response ->
                lastIndex = response.list!!.size - 1
                response.list!!.asFlow().flatMapConcat {
                    // Each item is serialised with Gson and read back by field name. A missing
                    // `is_finished` defaults to 0, while a missing id, name, pic, charge or
                    // duration makes JSONObject throw.
                    val json = Gson().toJson(it)
                    val audioInfo = JSONObject(json)
                    val id = audioInfo.getInt("id")
                    val name = audioInfo.getString("name")
                    val pic = audioInfo.getString("pic")
                    val charge = audioInfo.getInt("charge")
                    val isFinished = if (audioInfo.has("is_finished")) audioInfo.getInt("is_finished") else 0
                    val audioDataImp = AudioDataImp(
                        id,
                        name,
                        audioInfo.getDouble("duration"),
                        "item.data!!.play_urls.first().play_url",
                        pic,
                        charge,
                        isFinished,
                        "item.data!!.play_urls.first().expire_time"
                    )
                    // Wrapping each item in its own flow lets `flatMapConcat` emit the items one
                    // after another, in the order of the response list.
                    flowRequest { emit(audioDataImp) }
                }
            }).collectIndexed { i, value ->
                list.add(value)
                // collectIndexed counts every audio item across the whole flow, so i reaches lastIndex
                // only after the last item has been added. For example, three items give lastIndex 2
                // and a single post of all three. An empty list sets lastIndex to -1, so nothing is
                // ever posted.
                if (i == lastIndex) {
                    data.postValue(list)
                }
            }
        }
        // This returns before the request completes; the list arrives later through `postValue`.
        return data
    }

    companion object {
        const val TYPE_VIDEO = 1
        const val TYPE_AUDIO = 2
    }
}
