/*
 * Sends a user's birthday and id to the service and publishes whether the server accepted it.
 */
package com.prisania.lpnativelib.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prisania.lpnativelib.base.BaseViewModel
import kotlinx.coroutines.launch

class SetAgeViewModel : BaseViewModel() {

    /**
     * Holds true after a response that passes checkSuccess, false after one that fails it.
     */
    val commitState = MutableLiveData<Boolean>()

    /**
     * 提交生日
     */
    fun commitBirthday(birthday: String, uid: Long) {
        viewModelScope.launch {
            loading(
                flowRequest {
                    // Body keys are uid and date; the birthday string is sent unchanged.
                    val hashMap = hashMapOf<String, Any>(
                        "uid" to uid,
                        "date" to birthday
                    )
                    emit(service.commitBirthday(hashMap))
                }
            ).collect {
                if (it.checkSuccess())
                    commitState.postValue(true)
                else
                    commitState.postValue(false)
            }
        }
    }
}
