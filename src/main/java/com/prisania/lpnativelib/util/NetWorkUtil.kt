/*
 * Reports whether the active network is connected and opens the system wireless settings screen
 * from any context.
 */
package com.prisania.lpnativelib.util

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.provider.Settings

object NetWorkUtil {

    /**
     * True when the active network is connected.
     */
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    fun openWirelessSettings(context: Context) {
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as the application,
        // start the settings screen.
        context.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
