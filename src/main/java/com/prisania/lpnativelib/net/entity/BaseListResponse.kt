/*
 * A response whose data wraps a list. list reads that list directly, and successListData returns
 * it only when checkSuccess passes.
 */
package com.prisania.lpnativelib.net.entity

/**
 * 网络接口列表数据的Json格式
 * @param T 列表元素类型
 */
class BaseListResponse<T> : BaseResponse<ListResponse<T>>() {
    val list: List<T>?
        get() = data?.list
    val successListData: List<T>?
        get() = if (checkSuccess()) list else null
}
