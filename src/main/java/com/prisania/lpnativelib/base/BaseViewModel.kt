/*
 * Base view model that gives subclasses a lazily created ApiService and two LiveData fields that
 * request flows report to. flowRequest makes a cold flow whose block runs on Dispatchers.Default.
 * loading wraps a flow so that its start posts true to isLoading, an upstream error reaches the
 * callback, requestError and the log, and completion posts false.
 */
package com.prisania.lpnativelib.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.prisania.lpnativelib.helper.OnceLiveData
import com.prisania.lpnativelib.net.ApiService
import com.prisania.lpnativelib.net.NetServiceCreator
import com.prisania.lpnativelib.util.EasyLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

open class BaseViewModel : ViewModel() {
    val service by lazy {
        NetServiceCreator.create(ApiService::class.java)
    }

    /**
     * Flow.loading加载状态 需绑定的liveData
     */
    val isLoading = OnceLiveData<Boolean>()

    /**
     * The property getter already compiles to isLoading(), so this function needs another JVM name
     * to avoid a clash.
     */
    @JvmName("isLoadingOf")
    fun isLoading() = isLoading

    /**
     * 请求二次封装的异常信息
     */
    val requestError = MutableLiveData<Throwable>()

    /**
     * Flow.loading加载状态 绑定LiveData
     * @receiver Flow<T>
     * @param errorBlock Function1<Throwable, Unit>?
     * @return Flow<T>
     */
    fun <T : Any?> Flow<T>.loading(errorBlock: ((Throwable) -> Unit)? = null): Flow<T> = this
        .onStart {
            //主线程 发出value
            isLoading.postValue(true)
        }.catch {
            // The error is consumed here: the flow then ends without throwing, and onCompletion
            // still posts false.
            errorBlock?.invoke(it)
            //主线程 发出value
            requestError.postValue(it)
            EasyLog.DEFAULT.e("catch", it)
        }.onCompletion {
            //主线程 发出value
            isLoading.postValue(false)
        }

    /**
     * The extension above compiles to the same loading(Flow, Function1) signature, hence the
     * distinct JVM name.
     */
    @JvmName("loadingOf")
    fun <T : Any?> loading(flow: Flow<T>, onError: ((Throwable) -> Unit)? = null): Flow<T> = flow.loading(onError)

    /**
     * 将一个可挂起flow Block 转为一个flow
     * 工作上下文到默认线程
     * @param requestBlock suspend FlowCollector<T>.() -> Unit
     * @return Flow<T>
     */
    fun <T : Any?> flowRequest(
        requestBlock: suspend FlowCollector<T>.() -> Unit,
    ): Flow<T> = flow(requestBlock).flowOn(Dispatchers.Default)
}
