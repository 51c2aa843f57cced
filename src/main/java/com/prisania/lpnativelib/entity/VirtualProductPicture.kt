/*
 * Holds a picture's size and URL; calculate is declared in the body, so equals ignores it.
 */
package com.prisania.lpnativelib.entity

data class VirtualProductPicture(
    val name: String,
    val width: Int,
    var height: Int,
    val url: String,
) {
    var calculate = false
}
