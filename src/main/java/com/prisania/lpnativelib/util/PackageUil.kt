/*
 * Reads the running app's own versionCode from PackageManager and returns 0 when the lookup throws
 * NameNotFoundException.
 */
package com.prisania.lpnativelib.util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

object PackageUil {

    fun packageCode(context: Context):Int{
        val manager: PackageManager = context.getPackageManager()
        // Stays 0 when the lookup fails.
        var code:Int = 0
        try {
            val info: PackageInfo = manager.getPackageInfo(context.getPackageName(), 0)
            code = info.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return code
    }
}
