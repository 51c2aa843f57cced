/*
 * Orders keys by natural String order, so uppercase sorts before lowercase.
 */
package com.prisania.lpnativelib.util

import java.util.Comparator

//升序排序
class MapComparator : Comparator<String> {
    override fun compare(str1: String?, str2: String): Int {
        return str1!!.compareTo(str2)
    }
}
