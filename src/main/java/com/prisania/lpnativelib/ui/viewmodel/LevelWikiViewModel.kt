/*
 * Loads a level list, the user's VIP status and a free-VIP claim for a screen, each into its own
 * LiveData. Every fetch launches a coroutine in viewModelScope, wraps a service call in
 * flowRequest and loading, then collects the emitted response and posts the result. The fetches
 * share no state and can be called in any order.
 */
package com.prisania.lpnativelib.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prisania.lpnativelib.appContext
import com.prisania.lpnativelib.base.BaseViewModel
import com.prisania.lpnativelib.entity.SimpleLevel
import com.prisania.lpnativelib.helper.OnceLiveData
import com.prisania.lpnativelib.helper.UserInfoManager
import com.prisania.lpnativelib.util.EasyLog
import com.google.gson.Gson
import com.tal.user.fusion.util.TalAccToastUtil
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.json.JSONObject

class LevelWikiViewModel : BaseViewModel() {

    val simpleLeveList = MutableLiveData<List<SimpleLevel>>()

    val vipState = MutableLiveData<Int>()

    private val _fetchFreeVipSuccess = OnceLiveData<Boolean>()
    /**
     * Exposed as read-only LiveData so only this class can post claim results.
     */
    val fetchFreeVipSuccess: LiveData<Boolean> = _fetchFreeVipSuccess

    fun fetchAgeAndLevelList() {
        viewModelScope.launch {
            loading(flowRequest {
                emit(service.fetchSimpleLevelList())
            }).collect {
                // Each emitted response's successListData replaces the whole list.
                simpleLeveList.postValue(it.successListData)
            }
        }
    }

    fun fetchUserCharacter() {
        viewModelScope.launch {
            loading(flowRequest {
                // The uid is read from UserInfoManager each time the request runs.
                val param = hashMapOf("uid" to UserInfoManager.uid)
                emit(service.fetchUserCharacter(param))
            }).collect {
                // Malformed or missing "status" data is ignored
                try {
                    if (it.checkSuccess()) {
                        // Data is re-serialized with Gson so "status" can be read whatever type
                        // data was parsed into.
                        val dataJson = JSONObject(Gson().toJson(it.data))
                        vipState.postValue(dataJson.getInt("status"))
                    }
                } catch (e: Throwable) {
                }
            }
        }
    }

    fun fetchFreeVip() {
        viewModelScope.launch {
            loading(flowRequest {
                val param = hashMapOf("uid" to UserInfoManager.uid)
                emit(service.fetchFreeVip(param))
            }).collect {
                if (it.checkSuccess()) {
                    _fetchFreeVipSuccess.postValue(true)
                } else {
                    // Failure posts false, then logs the message and shows it as a toast.
                    _fetchFreeVipSuccess.postValue(false)
                    EasyLog.DEFAULT.e(it.message)
                    TalAccToastUtil.showToast(appContext, it.message)
                }
            }
        }
    }
}
