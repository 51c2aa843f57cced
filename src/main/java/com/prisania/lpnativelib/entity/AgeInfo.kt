package com.prisania.lpnativelib.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 年龄实体
 */

 @Parcelize
 data class AgeInfo(
     val id: Int,
     val age_type: String,
     val level_list: List<SimpleLevel>?
) : Parcelable
