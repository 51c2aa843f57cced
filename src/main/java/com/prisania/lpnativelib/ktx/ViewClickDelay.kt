/*
 * Holds a process-wide last click time and hash in one shared singleton.
 */
package com.prisania.lpnativelib.ktx

object ViewClickDelay {
    var lastClickTime: Long = 0
    var hash: Int = 0
}
