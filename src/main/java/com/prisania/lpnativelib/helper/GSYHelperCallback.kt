/*
 * Callback contract with one Boolean query and three notifications about confirmation and
 * fullscreen.
 */
package com.prisania.lpnativelib.helper

interface GSYHelperCallback {
    fun checkInPlayingState(): Boolean
    fun confirmDialog()
    fun onEnterFullscreen()
    fun startWindowFullscreen()
}
