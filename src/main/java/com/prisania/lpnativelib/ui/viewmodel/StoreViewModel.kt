package com.prisania.lpnativelib.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prisania.lpnativelib.entity.AddressBean
import com.prisania.lpnativelib.entity.AddressInfo
import com.prisania.lpnativelib.helper.OnceLiveData
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch

class StoreViewModel : SkuViewModel() {
    // Address lists already fetched, keyed by parent code
    private val _addressInfoCache = HashMap<String, List<AddressBean>>()

    private val _addressList = MutableLiveData<List<AddressBean>>()

    /**
     * List of [AddressBean]
     */
    val addressList: LiveData<List<AddressBean>> = _addressList

    private val _uiAddressInfo = MutableLiveData<List<AddressBean>>()

    val uiAddressInfo: LiveData<List<AddressBean>> = _uiAddressInfo

    private val _addressResult = OnceLiveData<AddressInfo>()

    val addressResult: LiveData<AddressInfo> = _addressResult

    private val _addressInfoList = MutableLiveData<List<AddressInfo>>()

    val addressInfoList: LiveData<List<AddressInfo>> = _addressInfoList

    private val _deleteAddressResult = OnceLiveData<Int>()

    val deleteAddressResult: LiveData<Int> = _deleteAddressResult

    /**
     * Posts the cached list for [code] if present, otherwise fetches and caches it.
     */
    fun fetchAddressBean(code: String = "0") {
        when {
            _addressInfoCache.containsKey(code) -> _addressList.postValue(_addressInfoCache[code])
            else -> {
                viewModelScope.launch {
                    loading(flowRequest {
                        emit(service.fetchAddressBean(code))
                    }).collect {
                        // Only non-null bodies are cached. A response without data is not stored,
                        // so the next call for this code fetches again.
                        it.data?.let { body ->
                            _addressInfoCache[code] = body
                            _addressList.postValue(body)
                        }
                    }
                }
            }
        }
    }

    /**
     * @param addressList List<[AddressBean]> to show in the UI.
     */
    fun setAddress(addressList: List<AddressBean>) {
        _uiAddressInfo.postValue(addressList)
    }

    /**
     * @param info [AddressInfo] address info which will be sent to server.
     * @param isDefault Boolean, 'true' to also mark the saved address as default.
     */
    fun saveAddressInfo(info: AddressInfo, isDefault: Boolean) {
        viewModelScope.launch {
            loading(flowRequest {
                emit(service.addAddress(info))
            }.takeWhile {
                it.checkSuccess()
            }.flatMapConcat { result ->
                if (isDefault) {
                    // The default-update response is only waited on, then the add result is
                    // re-emitted so the collector sees the new address. If the add response has no
                    // data, id 0 is sent.
                    flowRequest { emit(service.updateDefaultAddress(result.data?.id ?: 0)) }.flatMapConcat {
                        flowRequest { emit(result) }
                    }
                } else {
                    flowRequest { emit(result) }
                }
            }).collect {
                it.data?.let { body ->
                    _addressResult.postValue(body)
                }
            }
        }
    }

    /**
     * @param info [AddressInfo] address info which will be sent to server.
     * @param isDefault Boolean, 'true' to also mark the address as default.
     */
    fun updateAddressInfo(info: AddressInfo, isDefault: Boolean) {
        viewModelScope.launch {
            loading(flowRequest {
                emit(service.updateAddress(info))
            }.takeWhile {
                it.checkSuccess()
            }.flatMapConcat { result ->
                if (isDefault) {
                    flowRequest { emit(service.updateDefaultAddress(info.id)) }.flatMapConcat {
                        flowRequest { emit(result) }
                    }
                } else {
                    flowRequest { emit(result) }
                }
            }).collect {
                if (it.checkSuccess()) {
                    // Posts the submitted info rather than the response body, so observers get the
                    // same object that was sent.
                    _addressResult.postValue(info)
                }
            }
        }
    }

    /**
     * @param id Int, [AddressInfo.id]
     */
    fun deleteAddressInfo(id: Int) {
        viewModelScope.launch {
            loading(flowRequest {
                emit(service.deleteAddress(id))
            }).collect {
                if (it.checkSuccess()) {
                    // Posts the deleted id only on success, so observers can drop that entry from
                    // their list.
                    _deleteAddressResult.postValue(id)
                }
            }
        }
    }

    /**
     * Fetches the saved addresses; posts an empty list on error or missing data.
     */
    fun fetchAddressInfo() {
        viewModelScope.launch {
            loading(flowRequest {
                emit(service.fetchAddressInfo())
            }) { _addressInfoList.postValue(ArrayList()) }.collect {
                it.data?.let { body ->
                    _addressInfoList.postValue(body)
                } ?: _addressInfoList.postValue(ArrayList())
            }
        }
    }
}
