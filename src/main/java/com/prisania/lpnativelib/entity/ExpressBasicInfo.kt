package com.prisania.lpnativelib.entity

// 快递基本信息
data class ExpressBasicInfo(
        val city: String,
        val detailAddr: String,
        val district: String,
        val erpKind: String,
        val logisticsItemList: List<LogisticsItem>,
        val mobile: String,
        val orderNo: String,
        val province: String,
        val receiver: String,
        val status: Int
)
