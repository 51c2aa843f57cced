/*
 * Pairs a name with an integer score as an immutable value.
 */
package com.prisania.lpnativelib.entity

import androidx.annotation.Keep

@Keep
data class KnowledgeStat(val name:String,val score:Int)
