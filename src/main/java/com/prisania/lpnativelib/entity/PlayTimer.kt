/*
 * Sealed play timer base holding an integer type that defaults to 0.
 */
package com.prisania.lpnativelib.entity

sealed class PlayTimer(val type :Int = 0){
}
