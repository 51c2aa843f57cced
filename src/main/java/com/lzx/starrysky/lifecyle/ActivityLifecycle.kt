/*
 * Adds nullable current and stack-top activity lookups to activity lifecycle callbacks.
 */
package com.lzx.starrysky.lifecyle

import android.app.Activity
import android.app.Application

interface ActivityLifecycle : Application.ActivityLifecycleCallbacks {
    fun getCurrentActivity(): Activity?

    fun getStackTopActivity(): Activity?
}
