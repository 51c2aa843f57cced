/*
 * Loads age options and per-age level lists from the service and submits a chosen birthday, age
 * and level, exposing results as LiveData. Each method launches a coroutine in viewModelScope,
 * wraps the call in flowRequest and loading from BaseViewModel, then collects the response and
 * posts it.
 */
package com.prisania.lpnativelib.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prisania.lpnativelib.base.BaseViewModel
import com.prisania.lpnativelib.entity.AgeInfo
import com.prisania.lpnativelib.entity.LevelData
import kotlinx.coroutines.launch

class SelectLevelViewModel:BaseViewModel() {

    val levelDatas = MutableLiveData<List<LevelData>>()
    val ageInfo = MutableLiveData<List<AgeInfo>>()
    /**
     * Set only to true, after a commit whose response passes checkSuccess; a failed commit leaves
     * it unchanged.
     */
    val commitState = MutableLiveData<Boolean>()

    fun fetchLevelListInfoByAge(ageType: Int) {
        viewModelScope.launch {
            loading(
                flowRequest {
                    val request = hashMapOf("age_type" to ageType)
                    emit(service.fetchLevelListInfoByAge(request))
                }
            ).collect {
                // Null data or a null list posts nothing, so observers keep the previous level
                // list.
                it.data?.let {
                    it.list?.let {
                        levelDatas.postValue(it)
                    }
                }
            }
        }
    }



    fun fetchAgeAndLevelList() {
        viewModelScope.launch {
            loading(
                flowRequest {
                    emit(service.fetchAgeInfoList())
                }
            ).collect {
                it.data?.let {
                    // Unlike the level fetch, a null list is posted whenever data is non-null.
                    ageInfo.postValue(it.list)
                }
            }
        }
    }


    fun commitAgeAndLevel(birthday: String,
                          uid: Long,
                          levelId: Int,
                          age_id: Int) {
        viewModelScope.launch {
            loading(
                flowRequest {
                    // The age_id argument goes out under the age_type key, the same key the level
                    // fetch uses.
                    val request = hashMapOf<String, Any>("uid" to uid, "date" to birthday, "level_id" to levelId, "age_type" to age_id)
                    emit(service.commitBirthday(request))
                }
            ).collect {
                if(it.checkSuccess()) {
                    commitState.postValue(true)
                }
            }
        }
    }


}
