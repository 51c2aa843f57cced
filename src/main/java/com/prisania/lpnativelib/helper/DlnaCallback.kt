/*
 * Callback contract for connection outcomes, integer state codes, progress text and completion.
 */
package com.prisania.lpnativelib.helper

interface DlnaCallback {

    fun connectSuccess()
    fun connectFailure()
    fun cancelConnect()
    fun dlnaState(state: Int)
    fun onProgressChange(progress: Int, currentText: String, totalText: String)
    fun dlnaDone()
}
