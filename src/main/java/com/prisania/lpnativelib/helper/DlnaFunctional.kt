/*
 * Declares the operations for device search, a device-list dialog, playback control, seeking,
 * progress and connection results, and release. dlnaPlay is the only operation that returns a
 * value, an Int.
 */
package com.prisania.lpnativelib.helper

import com.xdkj.dlna.bean.DeviceInfo

interface DlnaFunctional {

    fun startSearchDevices(progress: Long)

    fun toTimeString(time: Long): String
    fun updateVideoInfo(title: String, url: String)

    fun connectSuccess()
    fun connectFailure()

    fun createDevicesDialog(list: List<DeviceInfo>)
    fun onProgressChange(progress: Int, currentText: String, totalText: String)
    fun dlnaPlay(): Int
    fun dlnaStop()
    fun seekTo(time: Long)
    fun cancelConnect()
    fun dlnaDone()
    fun release()
}
