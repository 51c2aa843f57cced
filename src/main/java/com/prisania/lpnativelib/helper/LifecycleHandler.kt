/*
 * A Handler tied to a LifecycleOwner: it registers itself as an observer when created and, when
 * the owner is destroyed, drops every queued message and callback, then unregisters.
 */
package com.prisania.lpnativelib.helper

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class LifecycleHandler(private val lifecycleOwner: LifecycleOwner, looper: Looper = Looper.getMainLooper()) :
    Handler(looper), LifecycleObserver {
    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        removeCallbacksAndMessages(null)
        lifecycleOwner.lifecycle.removeObserver(this)
    }
}
