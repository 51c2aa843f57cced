package com.prisania.lpnativelib.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A level by id and name; id 0 stands for all levels in the filters.
 */
@Parcelize
data class SimpleLevel(val level_id: Int, val level_name: String) : Parcelable
