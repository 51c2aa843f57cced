/*
 * Stores a Boolean in SpUtils under key "visitorId", defaulting to true. The getter reads storage
 * and never reads the backing field.
 */
package com.prisania.lpnativelib.helper

import com.prisania.lpnativelib.util.SpUtils

object GuideManager {

    var newInstall = true
        set(value) {
            SpUtils.put("visitorId", value)
            field = value
        }
        get() {
            return SpUtils.getBoolean("visitorId", true)
        }

}
