/*
 * Turns an incoming broadcast into a logout event of type LOGIN_ON_OTHER_DEVICE and posts it on
 * the global EventViewModel. The event carries the intent's "msg" extra.
 */
package com.prisania.lpnativelib.talusercenter.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.prisania.lpnativelib.entity.LogoutEventData
import com.prisania.lpnativelib.entity.LogoutType
import com.prisania.lpnativelib.net.EventViewModel
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class LogoutBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // Passes the broadcast to the analytics SDK's push auto-tracking hook before handling it.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        // A null intent or a missing extra gives an empty message, never null.
        val msg = intent?.getStringExtra("msg") ?: ""
        EventViewModel.getGlobalEventViewModel().postLogoutEvent(
            LogoutEventData(
                type = LogoutType.LOGIN_ON_OTHER_DEVICE,
                msg
            )
        )
    }
}
