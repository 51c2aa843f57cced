/*
 * Loads account-screen data and exposes it through four LiveData fields. Each public method
 * launches a coroutine in viewModelScope, wraps a service call in flowRequest and loading, and
 * posts the collected result to one of those fields. updateKidName also reads the shared
 * UserInfoManager user info before its request and rewrites it after a successful response.
 */
package com.prisania.lpnativelib.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prisania.lpnativelib.base.BaseViewModel
import com.prisania.lpnativelib.entity.AddressInfo
import com.prisania.lpnativelib.entity.OrderListParams
import com.prisania.lpnativelib.entity.PageConfig
import com.prisania.lpnativelib.entity.StatusParam
import com.prisania.lpnativelib.helper.UserInfoManager
import kotlinx.coroutines.launch

class AccountViewModel : BaseViewModel() {

    val uiAddressInfo = MutableLiveData<List<AddressInfo>>()
    val isUpdateKidNameSuccess = MutableLiveData<Boolean>()
    val kidBirthday = MutableLiveData<String>()
    val orderCount = MutableLiveData<Int>()

    fun fetchAddressInfo() {
        viewModelScope.launch {
            loading(flowRequest {
                emit(service.fetchAddressInfo())
            }).collect {
                // A null data body posts nothing, so observers keep the previous address list.
                it.data?.let { data ->
                    uiAddressInfo.postValue(data)
                }
            }
        }
    }

    fun fetchOrderCount() {
        viewModelScope.launch {
            loading(flowRequest {
                // Only the first page of 20 orders is requested; orderCount takes the response's
                // total rather than counting the returned items.
                emit(
                    service.fetchOrderList(
                        OrderListParams(
                            page = PageConfig(1, 20),
                            params = StatusParam(orderStatus = intArrayOf(1, 2, 3))
                        )
                    )
                )
            }).collect {
                if (it.checkSuccess()) {
                    orderCount.postValue(it.data?.total)
                }
            }
        }
    }

    fun getKidBirthday(uid: Long) {
        viewModelScope.launch {
            loading(flowRequest {
                emit(service.fetchUserBirthdayByUid(hashMapOf("uid" to uid)))
            }).collect {
                // Posts without checking success, so a response without data posts null.
                kidBirthday.postValue(it.data?.birthday_date)
            }
        }
    }

    fun updateKidName(newName: String) {
        // Only the first kid profile is renamed; copy leaves the stored profile unchanged until
        // the server confirms.
        val renamedProfile = UserInfoManager.userInfoLiveData.value?.kidProfileDatas?.get(0)?.copy(name = newName)
        // With no user info or no profile list, failure is reported at once and no request is
        // sent.
        if (renamedProfile==null) {
            isUpdateKidNameSuccess.postValue(false)
            return
        }
        viewModelScope.launch {
            loading(
                flowRequest { emit(service.updateKidsInfo(renamedProfile)) },
                onError = { isUpdateKidNameSuccess.postValue(false) }
            ).collect {
                // An unsuccessful response or an error posts false, but a successful response with
                // null data posts nothing.
                if (it.checkSuccess()) {
                    it.data?.let { kidProfile ->
                        UserInfoManager.userInfoLiveData.value?.kidProfileDatas?.get(0)?.name = kidProfile.name
                        UserInfoManager.userInfoLiveData.postValue(UserInfoManager.userInfoLiveData.value)
                        isUpdateKidNameSuccess.postValue(true)
                    }
                } else isUpdateKidNameSuccess.postValue(false)
            }
        }
    }
}
