/*
 * Loads home-screen data through the inherited service and exposes the results as LiveData. Each
 * fetch launches a coroutine in viewModelScope, wraps a flowRequest in loading, collects the
 * response and posts only non-null payloads. fetchAudioInfo works differently: it returns a new
 * LiveData for each call, flattens the response list into a flow of AudioDataImp items and posts
 * the collected list once. The uid comes from UserInfoManager, and the card id from SpUtils, at
 * the moment each request map is built.
 */
package com.prisania.lpnativelib.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prisania.lpnativelib.base.BaseViewModel
import com.prisania.lpnativelib.entity.AudioDataImp
import com.prisania.lpnativelib.entity.HomeMainData
import com.prisania.lpnativelib.entity.HomePageLevelData
import com.prisania.lpnativelib.helper.UserInfoManager
import com.prisania.lpnativelib.net.entity.BaseListResponse
import com.prisania.lpnativelib.net.entity.BaseResponse
import com.prisania.lpnativelib.util.SpUtils
import com.google.gson.Gson
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.launch
import org.json.JSONObject

class MainViewModel : BaseViewModel() {
    /**
     * Outside code can post to this public MutableLiveData, unlike levelDataList, which exposes
     * only a read-only view.
     */
    val homeMainData = MutableLiveData<HomeMainData>()
    private val _levelDataList = MutableLiveData<List<HomePageLevelData>>()
    val levelDataList: LiveData<List<HomePageLevelData>> = _levelDataList

    /**
     * A null data field posts nothing, so observers keep whatever value they last received.
     */
    fun fetchHomeMainData() {
        viewModelScope.launch {
            loading(flowRequest<BaseResponse<HomeMainData>> {
                emit(service.fetchHomeMainData())
            }).collect {
                it.data?.let { items -> homeMainData.postValue(items) }
            }
        }
    }

    /**
     * Nothing is posted when successListData is null.
     */
    fun fetchLevelListInfo() {
        viewModelScope.launch {
            loading(flowRequest<BaseListResponse<HomePageLevelData>> {
                emit(
                    service.fetchLevelListInfo(
                        hashMapOf("uid" to UserInfoManager.uid)
                    )
                )
            }).collect {
                it.successListData?.let { data ->
                    _levelDataList.postValue(data)
                }
            }
        }
    }

    /**
     * Each call creates a separate LiveData and starts an independent request, so callers must
     * observe the instance this call returns.
     */
    fun fetchAudioInfo(): LiveData<List<AudioDataImp>> {
        val audioList = MutableLiveData<List<AudioDataImp>>()
        viewModelScope.launch {
            val audioDataList = ArrayList<AudioDataImp>()
            // index of the last item; the list is posted once it has been collected
            var lastIndex = 0
            // card_id is -1 when no "cardId" int has been stored.
            loading(flowRequest<BaseListResponse<Any>> {
                emit(
                    service.fetchAudioData(
                        hashMapOf(
                            "card_id" to SpUtils.getInt(
                                "cardId",
                                -1
                            ), "uid" to UserInfoManager.uid
                        )
                    )
                )
            }.flatMapConcat {
                // lastIndex holds the index of the last item, e.g. 3 items give 2. An empty list gives
                // -1, which no index matches, so nothing is ever posted. A null list throws here.
                lastIndex = it.list!!.size - 1
                it.list!!.asFlow().flatMapConcat {
                    // Each untyped item is turned into JSON text by Gson and parsed into a
                    // JSONObject so its fields can be read by key. A missing or mistyped key
                    // throws JSONException.
                    val itemString = Gson().toJson(it)
                    val itemJson = JSONObject(itemString)
                    val audioData: AudioDataImp = AudioDataImp(
                        itemJson.getInt("id"),
                        itemJson.getString("name"),
                        itemJson.getDouble("duration"),
                        "item.data!!.play_urls.first().play_url",
                        itemJson.getString("pic"),
                        itemJson.getInt("charge"),
                        itemJson.getInt("is_finished"),
                        "item.data!!.play_urls.first().expire_time"
                    )
                    // Each built item is wrapped in its own flowRequest, so flatMapConcat emits
                    // the items one after another in list order.
                    flowRequest<AudioDataImp> {
                        emit(
                            audioData
                        )
                    }
                }
            }).collectIndexed { index, value ->
                audioDataList.add(value)
                // The collected list is posted once, after the item whose index equals lastIndex has
                // been added.
                if (index == lastIndex) {
                    audioList.postValue(audioDataList)
                }
            }
        }
        // This returns at once, before the request finishes, and the LiveData stays empty until
        // the item at lastIndex has been collected.
        return audioList
    }
}
