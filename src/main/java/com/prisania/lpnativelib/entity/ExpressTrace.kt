package com.prisania.lpnativelib.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// 快递物流轨迹
@Parcelize
data class ExpressTrace(val status: String,
                   val time: String,
                   val remark: String = "") :Parcelable
