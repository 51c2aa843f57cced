/*
 * Loads the base configuration once per call and returns a new LiveData created for that call,
 * through which the result is delivered.
 */
package com.prisania.lpnativelib.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prisania.lpnativelib.base.BaseViewModel
import com.prisania.lpnativelib.entity.BaseConfig
import com.prisania.lpnativelib.util.EasyLog
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

class SplashViewModel : BaseViewModel() {
    /**
     * 获取基础配置
     */
    fun fetchBaseConfig() = MutableLiveData<BaseConfig?>().also { mConfig ->
        viewModelScope.launch {
            flowRequest { emit(service.fetchBaseConfig()) }
                .catch {
                    mConfig.postValue(null)
                    EasyLog.DEFAULT.e(it)
                }
                .collect {
                    // On a failed check, or on a thrown error caught above, null is posted, so an
                    // observer gets null instead of waiting when the configuration cannot be
                    // loaded.
                    if (it.checkSuccess()) {
                        mConfig.postValue(it.data?.list)
                    } else {
                        mConfig.postValue(null)
                    }
                }
        }
    }
}
