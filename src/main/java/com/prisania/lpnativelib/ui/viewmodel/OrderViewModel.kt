/*
 * Loads a paged order list, an order's express tracking and an order's details, each in a
 * coroutine on viewModelScope. Each request is wrapped in flowRequest, and only a response that
 * passes checkSuccess and carries non-null data is posted to the LiveData for that kind of result.
 * The list fetch keeps a page counter across calls, and the express fetch chains a basic-info
 * request into a details request.
 */
package com.prisania.lpnativelib.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.prisania.lpnativelib.base.BaseViewModel
import com.prisania.lpnativelib.entity.ExpressDetailsInfo
import com.prisania.lpnativelib.entity.ExpressTrace
import com.prisania.lpnativelib.entity.OrderDetailsData
import com.prisania.lpnativelib.entity.OrderListData
import com.prisania.lpnativelib.entity.OrderListParams
import com.prisania.lpnativelib.entity.PageConfig
import com.prisania.lpnativelib.entity.StatusParam
import com.prisania.lpnativelib.helper.OnceLiveData
import com.prisania.lpnativelib.util.EasyLog
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch

class OrderViewModel: BaseViewModel() {

    private val _orderList = OnceLiveData<OrderListData>()
    val orderList: LiveData<OrderListData> = _orderList

    /**
     * Page the next fetchOrderList call asks for. Example: a refresh loads page 1 and sets this to
     * 2, so the next plain call loads page 2.
     */
    private var currentPage = 1 //第一页

    private val _expressInfo = OnceLiveData<Pair<String, List<ExpressTrace>>>()
    val expressInfo: LiveData<Pair<String, List<ExpressTrace>>> = _expressInfo

    private val _expressDetailsInfo = OnceLiveData<ExpressDetailsInfo>()
    val expressDetailsInfo: LiveData<ExpressDetailsInfo> = _expressDetailsInfo

    private val _orderDetailsData = OnceLiveData<OrderDetailsData>()
    val orderDetailsData: LiveData<OrderDetailsData> = _orderDetailsData


    /**
     * 获取订单列表
     *
     * @param needRefresh Boolean 是否需要刷新（从第一页开始?）
     */
    fun fetchOrderList(needRefresh: Boolean = false) {
        viewModelScope.launch {
            // The reset runs inside the coroutine, before the request is built.
            if (needRefresh) currentPage = 1 //刷新后跳到第一页
            flowRequest {
                // Asks for 20 items per page, filtered to order statuses 1, 2 and 3.
                val param = OrderListParams(
                    page = PageConfig(currentPage, 20),
                    params = StatusParam(orderStatus = intArrayOf(1, 2, 3) ),
                )
                emit( service.fetchOrderList(param))
            }.loading().collect {response ->
                if (response.checkSuccess()){
                    response.data?.run {
                        _orderList.postValue(this)
                        // Advances only after a page is posted, so a failed or empty response
                        // leaves the same page to be requested again.
                        currentPage++
                    }
                }
            }
        }
    }

    /**
     * 获取订单快递运送信息
     *
     * @param orderNo String
     * @param needDetails Boolean 是否需要完整的快递详情
     */
    fun fetchOrderExpressInfo(orderNo: String, needDetails: Boolean = false) {
        viewModelScope.launch {
            flowRequest {
                emit( service.fetchExpressBasic(orderNo) )
            }.takeWhile {
                // Stops at the first unsuccessful basic response, so no details request is made
                // for it.
                it.checkSuccess()
            }.flatMapConcat{ response ->
                flowRequest {
                    // Throws when the logistics list is null or empty; only the first item's
                    // express code and number are used below.
                    require( !response.data!!.logisticsItemList.isNullOrEmpty() ) {
                        "logisticsItemList can't empty!"
                    }
                    emit( service.fetchExpressDetails(
                        response.data!!.logisticsItemList.first().expressCode,
                        response.data!!.logisticsItemList.first().expressNo
                    ) )
                }
            }.catch {
                // Logs errors from the chain above and ends the flow without posting anything.
                EasyLog.DEFAULT.e(it)
            }.collect { details ->
                if (details.checkSuccess()) {
                    details.data?.run {
                        // With needDetails the full details are posted; otherwise only the
                        // non-empty trace list, paired with orderNo so observers know which order
                        // it belongs to.
                        if (needDetails) {
                            _expressDetailsInfo.postValue(this)
                        } else {
                            expressTraces?.run {
                                if (isNotEmpty()) {
                                    _expressInfo.postValue(Pair(orderNo, this))
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * 获取订单详情
     *
     * @param orderNo String
     */
    fun fetchOrderDetails(orderNo: String) {
        viewModelScope.launch {
            flowRequest {
                emit( service.fetchOrderDetails(orderNo) )
            }.loading().collect {
                // Unlike the express fetch, this request goes through loading() and has no catch.
                if (it.checkSuccess()) {
                    it.data?.run { _orderDetailsData.postValue(this) }
                }
            }
        }
    }


}
