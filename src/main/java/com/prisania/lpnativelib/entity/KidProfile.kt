/*
 * Holds a profile's id, name, gender, birthday and age; only name is reassignable.
 */
package com.prisania.lpnativelib.entity

import androidx.annotation.Keep

@Keep
data class KidProfile(
    val id:Long?,var name:String,val gender:String?,val birthday:String?,val age:Int?
)
