package com.prisania.lpnativelib.ui.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.prisania.lpnativelib.base.BaseViewModel
import com.prisania.lpnativelib.entity.GenerateOrderStatus
import com.prisania.lpnativelib.entity.PreviewOrder
import com.prisania.lpnativelib.entity.ProductData
import com.prisania.lpnativelib.entity.ProductPaymentParam
import com.prisania.lpnativelib.entity.StoreBanner
import com.prisania.lpnativelib.entity.StoreContent
import com.prisania.lpnativelib.entity.VirtualProductPicture
import com.prisania.lpnativelib.helper.OnceLiveData
import com.prisania.lpnativelib.util.EasyLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import org.json.JSONObject

class SkuViewModel:BaseViewModel() {

    val dismissDialog = OnceLiveData<Boolean>()

    private val _productList = OnceLiveData<List<ProductData>>()
    val productList: LiveData<List<ProductData>>
        get() = _productList

    private val _showMaterial = OnceLiveData<Boolean>()
    val showMaterial: LiveData<Boolean>
        get() = _showMaterial

    private val _productPicture = OnceLiveData<List<VirtualProductPicture>>()
    val productPicture:LiveData<List<VirtualProductPicture>>
        get() = _productPicture


    private val _storeBanner = OnceLiveData<List<StoreBanner>>()
    val storeBanner: LiveData<List<StoreBanner>>
        get() = _storeBanner

    private val _previewOrder = OnceLiveData<PreviewOrder>()

    val previewOrder:LiveData<PreviewOrder>
        get() = _previewOrder

    private val _payParam = OnceLiveData<ProductPaymentParam>()
    val  payParam:LiveData<ProductPaymentParam>
        get() = _payParam

    private val _payStatus = OnceLiveData<Int>()
    val payStatus:LiveData<Int>
        get() = _payStatus


    fun fetchProductDetails(id:Int){
        viewModelScope.launch {
              flowRequest {
                setRequestUrl(baseUrl + "/rest/appApi/queryStoreList")
                  addPostParam("marketingId",id)
              }.takeWhile {
                  // The chain stops here if the store list is empty, so getStoreContent is
                  // requested only when there is a first product to use.
                  !it.toDataList<ProductData>().isNullOrEmpty()
              }.flatMapConcat {
                  return@flatMapConcat flowRequest {
                      setRequestUrl(baseUrl + "/rest/appApi/getStoreContent")
                      addPostParam("productId",it.toDataList<ProductData>()!![0].id)
                  }
              }.loading().collect {
                 // The material section is shown only when the first returned value is 1.
                 it.toModel(object :TypeToken<List<Int>>(){}).data?.let { it ->
                   _showMaterial.postValue(it[0] == 1) }
              }
          }
    }

    fun fetchProductPicture(url:String){
        viewModelScope.launch {
            flowRequest {
                setRequestUrl(url)
            }.catch {
                Log.d("test","error ${it}")
            }.collect {
               parseProductPicture(it)
            }
        }
    }

    private fun parseProductPicture(it:Any?){
        kotlin.runCatching {
            // Any malformed block throws, and runCatching then drops the whole list, because
            // nothing is posted until every block has parsed.
            val array = JSONObject(Gson().toJson(it)).getJSONObject("rawJson").getJSONArray("blocks")
            val temp  = mutableListOf<VirtualProductPicture>()
            for (i in 0 until array.length()){
                val objectJson = array.getJSONObject(i)
                val spec = objectJson.getString("linkVal")
                val image = objectJson.getJSONArray("image").getString(0) ?: continue
                // linkVal has the form "<name>_<width>*<height>"
                spec.split("_").let {
                    // For example, "box_300*200" gives the name "box", width 300 and height 200.
                    it[1].split("*").let { info->
                        temp.add(VirtualProductPicture(it[0],info[0].toInt(),info[1].toInt(),image))
                    }
                }
            }
            _productPicture.postValue(temp)
        }.onFailure {
           EasyLog.DEFAULT.e(it)
        }
    }

    fun fetchStoreBanner(){
        viewModelScope.launch {
            flowRequest {
                setRequestUrl(baseUrl+"/rest/appApi/queryBannerList")
            }.catch {
                Log.d("test","error ${it}")
            }.collect {
                kotlin.runCatching {
                    // A response that cannot be parsed as banners is dropped, and nothing is
                    // posted.
                    it.toDataList<StoreBanner>()
                }.onSuccess {
                    _storeBanner.postValue(it)
                }
            }
        }
    }

    fun createOrder(item:ProductData){
        viewModelScope.launch {
            flowRequest {
                setRequestUrl(baseUrl+"/rest/appApi/orderInfo")
                addPostParam("orderAppId","24")
                addPostParam("levelId", app.uid())
                addPostParam("payChannel", PAY_CHANNEL[app.selectedChannel()])
                addPostParam("channel_source_code","4")
                addPostParam("deliveryFeeTemplate",item.deliveryFeeTemplate)
                // The delivery and marketing parameters are sent only when a template list exists.
                // Its first entry holds the delivery id at index 0 and the address id at index 1.
                item.deliveryTemplateList?.let {
                    addPostParam("deliveryId", it[0][0])
                    addPostParam("marketingId", item.id)
                    addPostParam("deliveryAddrId", it[0][1])
                }
            }.loading().collect {
                kotlin.runCatching { it.toModelIList<PreviewOrder>()?.get(0) }.onSuccess {
                    // A missing preview order is not posted, so observers keep their last value.
                    _previewOrder.postValue(it?:return@onSuccess)
                }
            }
        }
        
    }


    fun createOrderAndPay(item:ProductData,payType:Int){
        viewModelScope.launch {
           flowRequest {
               setRequestUrl(baseUrl+"/rest/appApi/orderInfo")
               addPostParam("orderAppId","24")
               addPostParam("levelId", app.uid())
               addPostParam("payChannel", PAY_CHANNEL[app.selectedChannel()])
               addPostParam("channel_source_code","4")
               addPostParam("deliveryFeeTemplate",item.deliveryFeeTemplate)
               item.deliveryTemplateList?.let {
                   addPostParam("deliveryId", it[0][0])
                   addPostParam("marketingId", item.id)
                   addPostParam("deliveryAddrId", it[0][1])
               }
           }.takeWhile {
               !it.toModelIList<PreviewOrder>().isNullOrEmpty()
           }.flatMapConcat {
               val order = it.toModelIList<PreviewOrder>()?.get(0)
               return@flatMapConcat flowRequest {
                   setRequestUrl(baseUrl+"/rest/pageViewApi/payOrder")
                   // A payType of 2 selects the Alipay SDK. Any other value selects WeChat native
                   // pay.
                   addPostParam("payChannel",if (payType==2) "alipaysdk" else "wxnativepay")
                   addPostParam("orderAppId","19")
                   addPostParam("is_card_pay","1")
                   addPostParam("deliveryAddrId",item.deliveryTemplateList?.get(0)?.get(1))
                   addPostParam("order_no",order?.orderNo)
                   addPostParam("goPage","10")
               }
           }.loading().collect {
               _payParam.postValue(it.toModelIList<ProductPaymentParam>()?.get(0)?.apply {
                   // This reads the order number from the payment response parsed as PreviewOrder.
                   // If it is absent, toString stores the text "null".
                   generateOrderNo = it.toModelIList<PreviewOrder>()?.get(0)?.orderNo.toString()
               })
           }
        }
    }


    fun queryPaymentStatus(orderNo:String){
        viewModelScope.launch {
            flowRequest {
                setRequestUrl(baseUrl+"/rest/pageViewApi/getHistoryOrder")
                addPostParam("order","$orderNo")
            }.catch {
                EasyLog.DEFAULT.e(it)
            }.collect {
                // A parse failure posts 0. A response with no data posts null.
                kotlin.runCatching { it.toModel(object :TypeToken<List<GenerateOrderStatus>?>(){}) }.onSuccess {
                    _payStatus.postValue(it.data?.get(0)?.status)
                }.onFailure {
                    _payStatus.postValue(0)
                }
            }

        }
    }

    fun fetchAppStore(virtual: Boolean){
        viewModelScope.launch {
            flowRequest {
                setRequestUrl(baseUrl + "/rest/pageViewApi/queryShopSchool")
                addPostParam("source","4")
                addPostParam("storeId","10")
            }.flatMapConcat {
                // A failed parse leaves the list null, so nothing is posted to productList.
                val list = kotlin.runCatching { it.toDataList<ProductData>() }.getOrNull()
                // virtual products get their sku list from the store content before being delivered
                if (virtual){
                    // coroutineScope and awaitAll wait for every per-item request to finish before
                    // flowOf emits, so observers get the list with skuData already filled in.
                    coroutineScope {
                        list?.map { item->
                            async(Dispatchers.IO) {
                                flowRequest {
                                    setRequestUrl(baseUrl + "/rest/appApi/getStoreContent")
                                    addPostParam("productId", item.id)
                                }.catch {

                                }.collect{data->
                                    data.toModel(object :TypeToken<List<StoreContent>>(){}).data?.let { itO->
                                        kotlin.run {
                                            // Only type 6 products with some content become SKU
                                            // items.
                                            if (itO.isNotEmpty() && item.productType == 6) {
                                                item.showSku = true
                                                val id = itO[0].contentId.split(",")
                                                val name = itO[0].content.split(",")
                                                val sku = mutableListOf<String>()
                                                // The two comma lists are paired by index. For
                                                // example, contentId "11,12" with content "Red,Blue"
                                                // gives ["Red#11", "Blue#12"].
                                                id.indices.forEach { index ->
                                                    sku.add(name[index] + "#" + id[index])
                                                }
                                                item.skuData = sku
                                            }
                                        }

                                    }

                                }
                            }

                        }?.awaitAll()
                    }
                }
                flowOf(list)
            }.loading().collect {
                it?.let { list ->
                    _productList.postValue(list.apply {
                        // collectionCount is reset to 0 on every delivery.
                        collectionCount = 0
                    })
                }
            }
        }
    }


}
