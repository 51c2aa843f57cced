package com.prisania.lpnativelib.entity

/**
 * Body of the update check: the app id, the channel code and the installed version name.
 */
data class RequestUpdate(val appid: Int, val channel: Int, val oldVersion: String?)
