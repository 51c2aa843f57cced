/*
 * Turns any input into SKU ids by converting it to JSON with Gson and parsing that with fastjson,
 * then emits the product details fetched for those ids inside the model's flowRequest block.
 */
package com.prisania.lpnativelib.ui.viewmodel

import com.alibaba.fastjson.JSONObject
import com.prisania.lpnativelib.entity.ProductData
import com.prisania.lpnativelib.net.entity.OlaBaseResponse
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow

internal class AppStoreRequest(
    val model: SkuViewModel,
    val virtual: Boolean
) : suspend (Any) -> Flow<OlaBaseResponse<List<ProductData>>> {
    override suspend fun invoke(data: Any) = model.flowRequest<OlaBaseResponse<List<ProductData>>> {
        val json = Gson().toJson(data)
        val jsonObject = JSONObject.parseObject(json)
        val skuIDs: List<Int>
        // Virtual mode reads ids from the first storeData entry and posts showMaterial as true
        // exactly when the second entry's list is empty; otherwise ids come from the second entry.
        if (virtual) {
            val array = jsonObject.getJSONArray("storeData")
            val skuArray = array.getJSONObject(0).getJSONArray("storeData")
            val showMaterial = array.getJSONObject(1).getJSONArray("storeData").size == 0
            model._showMaterial.postValue(showMaterial)
            skuIDs = skuArray.toJavaList(Int::class.java)
        } else {
            skuIDs = jsonObject.getJSONArray("storeData").getJSONObject(1)
                .getJSONArray("storeData").toJavaList(Int::class.java)
        }
        emit(model.service.fetchListProductDetails(skuIDs))
    }
}
