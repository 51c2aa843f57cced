package com.prisania.lpnativelib.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One resource of a home category: its picture and name.
 */
@Parcelize
data class ResourceDetail(val headUrl: String, val name: String) : Parcelable
