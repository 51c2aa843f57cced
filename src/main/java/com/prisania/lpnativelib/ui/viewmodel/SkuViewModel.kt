/*
 * Backs the store and product screens: each fetch method launches a request flow in
 * viewModelScope, and results reach screens through read-only LiveData views over OnceLiveData
 * fields. Several methods chain requests with flatMapConcat, so a follow-up request starts only
 * after the first answer has been emitted. Several steps are handed to helper objects that receive
 * this view model, and some backing fields are internal rather than private. A purchase starts
 * with createOrder or createOrderAndPay, and queryPaymentStatus takes an order number and reports
 * its status.
 */
package com.prisania.lpnativelib.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.prisania.lpnativelib.base.BaseViewModel
import com.prisania.lpnativelib.entity.PreviewOrder
import com.prisania.lpnativelib.entity.ProductData
import com.prisania.lpnativelib.entity.ProductPaymentParam
import com.prisania.lpnativelib.entity.StoreBanner
import com.prisania.lpnativelib.entity.VirtualProductPicture
import com.prisania.lpnativelib.helper.OnceLiveData
import com.prisania.lpnativelib.util.EasyLog
import com.google.gson.Gson
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.takeWhile
import org.json.JSONObject

/**
 * Open, so a subclass can extend it; each private or internal OnceLiveData field is exposed
 * through a getter typed as plain LiveData.
 */
open class SkuViewModel : BaseViewModel() {

    /**
     * Set to true by queryPaymentStatus when the payment status is 2; unlike the other fields it
     * is public and has no read-only view.
     */
    val dismissDialog = OnceLiveData<Boolean>()

    /**
     * Internal rather than private, so other code in this module can post the product list, while
     * screens read it through productList.
     */
    internal val _productList = OnceLiveData<List<ProductData>>()
    val productList: LiveData<List<ProductData>>
        get() = _productList

    internal val _showMaterial = OnceLiveData<Boolean>()
    val showMaterial: LiveData<Boolean>
        get() = _showMaterial

    private val _productPicture = OnceLiveData<List<VirtualProductPicture>>()
    val productPicture:LiveData<List<VirtualProductPicture>>
        get() = _productPicture


    private val _storeBanner = OnceLiveData<List<StoreBanner>>()
    val storeBanner: LiveData<List<StoreBanner>>
        get() = _storeBanner

    internal val _previewOrder = OnceLiveData<PreviewOrder>()

    val previewOrder:LiveData<PreviewOrder>
        get() = _previewOrder

    internal val _payParam = OnceLiveData<ProductPaymentParam>()
    val  payParam:LiveData<ProductPaymentParam>
        get() = _payParam

    private val _payStatus = OnceLiveData<Int>()
    val payStatus:LiveData<Int>
        get() = _payStatus


    fun fetchProductDetails(id:Int){
        viewModelScope.launch {
            // The chain stops here if the details request fails, so the pictures are requested
            // only when there is a product to use.
            flowRequest(ProductDetailsFetcher(this@SkuViewModel, id))
                .takeWhile(ProductDetailsSuccessCheck())
                .flatMapConcat(ProductPictureFlow(this@SkuViewModel))
                .loading().collect(ProductPictureCollector(this@SkuViewModel))
        }
    }

    fun fetchProductPicture(url:String){
        viewModelScope.launch {
            // Unlike fetchProductDetails, this path has no loading() step, and a thrown error is
            // handed to ProductPictureErrorHandler.
            flowRequest(ProductPictureFetcher(this@SkuViewModel, url))
                .catch(ProductPictureErrorHandler())
                .collect(ProductPictureCollector(this@SkuViewModel))
        }
    }

    internal fun parseProductPicture(response:Any?){
        kotlin.runCatching {
            // The response is serialized back to JSON with Gson so org.json can walk it; a missing
            // rawJson or blocks key throws and lands in onFailure.
            val array = JSONObject(Gson().toJson(response)).getJSONObject("rawJson").getJSONArray("blocks")
            val pictures  = mutableListOf<VirtualProductPicture>()
            for (i in 0 until array.length()){
                val objectJson = array.getJSONObject(i)
                val spec = objectJson.getString("linkVal")
                val image = objectJson.getJSONArray("image").getString(0) ?: continue
                // linkVal has the form "<name>_<width>*<height>"
                spec.split("_").let {
                    // Only the first two parts are read: for linkVal "poster_750*420" the picture
                    // gets name poster, width 750 and height 420; a name with its own underscore
                    // makes it[1] part of the name, and toInt then throws.
                    it[1].split("*").let { info->
                        pictures.add(VirtualProductPicture(it[0],info[0].toInt(),info[1].toInt(),image))
                    }
                }
            }
            // Posted only after every block parses; one bad block drops the whole list, and only
            // the error is logged.
            _productPicture.postValue(pictures)
        }.onFailure {
           EasyLog.DEFAULT.e(it)
        }
    }

    /**
     * 获取商店 Banner
     */
    fun fetchStoreBanner() {
        viewModelScope.launch {
            // Errors from the banner request are only logged, and nothing is posted.
            flowRequest { emit(service.fetchStoreBanner()) }
                .catch {
                    EasyLog.DEFAULT.e(it)
                }
                .collect {
                    // A response without successData posts nothing, so any banners posted earlier
                    // stay in place.
                    val banners = it.successData?.bananer ?: return@collect
                    _storeBanner.postValue(banners)
                }
        }
    }

    fun createOrder(item:ProductData){
        viewModelScope.launch {
            flowRequest { collectCreateOrder(item, this@SkuViewModel) }
                .loading().collect(PreviewOrderCollector(this@SkuViewModel))
        }
        
    }


    /**
     * addressId defaults to null and is passed unchanged to collectPayOrder.
     */
    fun createOrderAndPay(item:ProductData,payType:Int,addressId:Int? = null){
        viewModelScope.launch {
           // The pay request is made only after a successful order preview; it carries the
           // previewed order number and the pay method.
           flowRequest { collectPayOrder(item, this@SkuViewModel, addressId) }
               .takeWhile { isPreviewSuccess(it) }
               .flatMapConcat { payParamRequest(item, it, payType) }
               .loading().collect(PayParamCollector(this@SkuViewModel))
        }
    }

    /**
     * 订单支付状态查询
     * orderNo 订单ID
     */
    fun queryPaymentStatus(orderNo: String) {
        viewModelScope.launch {
            flowRequest { emit(service.queryPaymentStatus(orderNo)) }
                .catch { EasyLog.DEFAULT.e(it) }
                .collect {
                    // Responses that fail checkSuccess post nothing at all.
                    if (it.checkSuccess()) {
                        //支付状态为 2 时关闭弹窗
                        if (it.data?.paymentStatus == 2) dismissDialog.postValue(true)
                        // Posted after dismissDialog, and for every status, including 2.
                        it.data?.let { data -> _payStatus.postValue(data.paymentStatus) }
                    }
                }
        }
    }

    fun fetchAppStore(virtual: Boolean){
        viewModelScope.launch {
            // The store list names the product ids; their details are requested next, and the
            // virtual store also fetches the first product's pictures.
            flowRequest<Any> { collectAppStore(this@SkuViewModel) }
                .flatMapConcat(AppStoreRequest(this@SkuViewModel, virtual))
                .loading().collect(AppStoreCollector(this@SkuViewModel, virtual))
        }
    }


}
