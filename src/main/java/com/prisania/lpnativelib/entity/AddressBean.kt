package com.prisania.lpnativelib.entity

import com.google.gson.annotations.SerializedName

/**
 * 地址实体bean
 */

 data class AddressBean (
    @SerializedName("id")
    val code: String,
    @SerializedName("areaName")
    val value: String,
    @SerializedName("parentid")
    val parentCode: String
)
