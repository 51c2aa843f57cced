/*
 * Pairs an image and a name; @Parcelize generates the code that writes and reads the Parcel.
 */
package com.prisania.lpnativelib.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Gift(val image: String,
                val name: String) : Parcelable
