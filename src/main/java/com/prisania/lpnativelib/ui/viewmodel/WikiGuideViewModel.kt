/*
 * Loads guide content, per-level info, a user status code and a free VIP grant over the service
 * owned by BaseViewModel, exposing results as read-only LiveData backed by private OnceLiveData
 * fields. Every request runs in viewModelScope through flowRequest and, except the first step of
 * the guide chain, through loading(). Failures are shown as toasts, and some are also logged. Both
 * the guide chain and fetchUserCharacter write to the same status field. Level data is cached in
 * memory, so later lookups need no network call.
 */
package com.prisania.lpnativelib.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.prisania.lpnativelib.appContext
import com.prisania.lpnativelib.base.BaseViewModel
import com.prisania.lpnativelib.entity.HomePageLevelData
import com.prisania.lpnativelib.entity.WikiGuideData
import com.prisania.lpnativelib.helper.OnceLiveData
import com.prisania.lpnativelib.helper.UserInfoManager
import com.prisania.lpnativelib.util.EasyLog
import com.google.gson.Gson
import com.tal.user.fusion.util.TalAccToastUtil
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import org.json.JSONObject

class WikiGuideViewModel : BaseViewModel() {

    /**
     * Set when the guide request returns success data; the status code arrives separately on
     * _status.
     */
    private val _wikiGuideData = OnceLiveData<WikiGuideData>()
    val wikiGuideData: LiveData<WikiGuideData> = _wikiGuideData

    private val _status = OnceLiveData<Int>()
    val status: LiveData<Int> = _status

    /**
     * Filled by the first successful level fetch and read directly on later calls to
     * fetchLevelListInfo.
     */
    private val _levelDataList = OnceLiveData<List<HomePageLevelData>>()

    private val _fetchFreeVipSuccess = OnceLiveData<Boolean>()
    val fetchFreeVipSuccess: LiveData<Boolean> = _fetchFreeVipSuccess

    fun fetchWikiGuide() {
        viewModelScope.launch {
            flowRequest { emit(service.fetchWikiGuide()) }
                // Only go on to the user character request when the guide request succeeded
                .takeWhile {
                    // A response without success data only shows its message; the result of
                    // checkSuccess alone decides whether the chain goes on.
                    it.successData?.let { data ->
                        _wikiGuideData.postValue(data)
                    } ?: TalAccToastUtil.showToast(appContext, it.message)
                    it.checkSuccess()
                }
                .flatMapConcat {
                    // Runs once for each guide response that passed takeWhile, sending the current
                    // uid.
                    flowRequest { emit(service.fetchUserCharacter(hashMapOf("uid" to UserInfoManager.uid))) }
                }.loading()
                .collect {
                    if (it.checkSuccess()) {
                        // The payload is turned back into JSON with Gson so its "status" integer
                        // can be read without a typed model.
                        val jsonObject = JSONObject(Gson().toJson(it.data))
                        _status.postValue(jsonObject.getInt("status"))
                    } else {
                        TalAccToastUtil.showToast(appContext, it.message)
                        EasyLog.DEFAULT.e(it.message)
                    }
                }
        }
    }

    /**
     * level is used as a zero-based index into the list, so level 2 gives the third entry; it must
     * be within the list's bounds.
     */
    fun fetchLevelListInfo(level: Int, callback: (HomePageLevelData) -> Unit) {
        if (_levelDataList.value == null) {
            viewModelScope.launch {
                flowRequest {
                    emit(service.fetchLevelListInfo(
                        hashMapOf(
                            "uid" to UserInfoManager.uid
                        )
                    ))
                }
                    .loading()
                    .collect {
                        it.successListData?.let { data ->
                            _levelDataList.postValue(data)
                            // The callback is invoked inside the collector, so it runs only after
                            // the fetch has finished.
                            callback(data[level])
                        } ?: TalAccToastUtil.showToast(appContext, it.message)
                    }
            }
        } else {
            // This path calls back synchronously from the cached list, with no loading step.
            callback(_levelDataList.value!![level])
        }
    }

    fun fetchUserCharacter() {
        viewModelScope.launch {
            flowRequest {
                emit(service.fetchUserCharacter(
                    hashMapOf(
                        "uid" to UserInfoManager.uid
                    )
                ))
            }
                .loading()
                .collect {
                    if (it.checkSuccess()) {
                        // Reads status the same way as the guide chain, so both paths feed the
                        // same observers.
                        _status.postValue(JSONObject(Gson().toJson(it.data)).getInt("status"))
                    } else {
                        TalAccToastUtil.showToast(appContext, it.message)
                        EasyLog.DEFAULT.e(it.message)
                    }
                }
        }
    }

    /**
     * Only success is posted, as true; a failure posts nothing and only logs and toasts.
     */
    fun fetchFreeVip() {
        viewModelScope.launch {
            flowRequest {
                emit(service.fetchFreeVip(
                    hashMapOf(
                        "uid" to UserInfoManager.uid
                    )
                ))
            }
                .loading()
                .collect {
                    if (it.checkSuccess()) {
                        _fetchFreeVipSuccess.postValue(true)
                    } else {
                        EasyLog.DEFAULT.e(it.message)
                        TalAccToastUtil.showToast(appContext, it.message)
                    }
                }
        }
    }

}
