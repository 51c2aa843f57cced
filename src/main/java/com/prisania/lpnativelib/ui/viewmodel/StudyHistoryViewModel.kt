/*
 * Loads a user's study history and the audio entries of one card through the base class's service,
 * and exposes the results as LiveData. fetchStudyHistory posts the response list to the shared
 * studyDataList. fetchAudioInfo returns a new LiveData on each call: it flattens the response list
 * item by item into AudioDataImp objects and posts the accumulated list when the last index
 * arrives. Both run in viewModelScope, so the work is cancelled with the view model.
 */
package com.prisania.lpnativelib.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prisania.lpnativelib.base.BaseViewModel
import com.prisania.lpnativelib.entity.AudioDataImp
import com.prisania.lpnativelib.entity.RequestStudyHistoryData
import com.prisania.lpnativelib.entity.StudyHistoryDataItem
import com.prisania.lpnativelib.helper.UserInfoManager
import com.prisania.lpnativelib.util.EasyLog
import com.google.gson.Gson
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.launch
import org.json.JSONObject

class StudyHistoryViewModel: BaseViewModel() {

    /**
     * Holds the latest history list and can be posted null when the response has no data, because
     * of resData.data?.list.
     */
    val studyDataList = MutableLiveData<List<StudyHistoryDataItem>>()

    fun fetchStudyHistory(){
        viewModelScope.launch {
            flowRequest {
                // Any exception from this request is caught below and only logged, so
                // studyDataList keeps its previous value.
                emit(service.fetchStudyHistory(RequestStudyHistoryData(UserInfoManager.uid)))
            }.catch { exception ->
                EasyLog.DEFAULT.e(exception)
            }.collect { resData ->
                studyDataList.postValue(resData.data?.list)
            }
        }
    }

    fun fetchAudioInfo(cardId: Int):LiveData<List<AudioDataImp>>{
        // A fresh LiveData per call means observers of one card never receive another card's list.
        val data = MutableLiveData<List<AudioDataImp>>()
        viewModelScope.launch {
            val list = arrayListOf<AudioDataImp>()
            var lastIndex = 0
            loading(
                flowRequest {
                    emit(service.fetchAudioData(hashMapOf("card_id" to cardId, "uid" to UserInfoManager.uid)))
                }.flatMapConcat { resData->
                    lastIndex = resData.list!!.size - 1
                    // flatMapConcat keeps items in response order with one emission each, so
                    // collectIndexed indices match positions in resData.list.
                    resData.list!!.asFlow().flatMapConcat { item->
                        // 转成 JSON 字符串，再将数据转化成对应的 Bean
                        val gson = Gson()
                        // Each item goes through Gson to JSON so its fields can be read by key;
                        // JSONObject throws if name, pic, id, charge or duration is missing.
                        val jsonData = gson.toJson(item)
                        val jsonObject = JSONObject(jsonData)
                        val name = jsonObject.getString("name")
                        val pic = jsonObject.getString("pic")
                        val id = jsonObject.getInt("id")
                        val charge = jsonObject.getInt("charge")
                        val duration = jsonObject.getDouble("duration")
                        // Items without an is_finished key count as 0.
                        val is_finished = if (jsonObject.has("is_finished")) {
                            jsonObject.getInt("is_finished")
                        } else {
                            0
                        }
                        val audioData = AudioDataImp(
                            id,
                            name,
                            duration,
                            "item.data!!.play_urls.first().play_url",
                            pic,
                            charge,
                            is_finished,
                            "item.data!!.play_urls.first().expire_time"
                        )
                        flowRequest {
                            emit(audioData)
                        }
                    }
                }
            ).collectIndexed { index, value ->
                EasyLog.DEFAULT.e(value)
                list.add(value)
                // lastIndex holds the last index, so the list is posted once, after the final item; an
                // empty response leaves lastIndex at -1 and nothing is posted.
                if (index == lastIndex) {
                    data.postValue(list)
                }
            }

        }
        // Returned at once; the list arrives later through postValue.
        return data
    }
}
