package com.prisania.lpnativelib.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 地址收货信息
 */

 @Parcelize
 data class AddressInfo (
    val id: Int = 0,
    val receiver: String,
    val provinceId: Int,
    val province: String,
    val city: String,
    val cityId: Int,
    val area: String,
    val areaId: Int,
    val mobile: String,
    val addr: String,
    var commonAddr : Int,
) : Parcelable {
    // Selection state only; not part of equality and not parcelled.
    var checked = false
}
