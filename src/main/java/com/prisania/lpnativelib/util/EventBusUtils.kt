/*
 * Wraps the default greenrobot EventBus, registering each subscriber at most once and passing
 * posts and sticky-event calls straight through.
 */
package com.prisania.lpnativelib.util

import org.greenrobot.eventbus.EventBus

object EventBusUtils {
    /**
     * Holds the objects registered through this wrapper, so a repeated register, or an unregister
     * of an unknown object, skips the EventBus call; matching uses the subscriber's equals.
     */
    private val subscribers: MutableList<Any> = ArrayList()
    fun register(subscriber: Any) {
        if (!subscribers.contains(subscriber)) {
            EventBus.getDefault().register(subscriber)
            subscribers.add(subscriber)
        }
    }

    fun unRegister(subscriber: Any) {
        if (subscribers.contains(subscriber)) {
            EventBus.getDefault().unregister(subscriber)
            subscribers.remove(subscriber)
        }
    }

    fun postEvent(event: Any) {
        EventBus.getDefault().post(event)
    }

    fun postStickyEvent(stickyEvent: Any) {
        EventBus.getDefault().postSticky(stickyEvent)
    }

    fun <T> getStickyEvent(stickyEventType: Class<T>): T {
        return EventBus.getDefault().getStickyEvent(stickyEventType)
    }

    fun <T> removeStickyEvent(stickyEventType: Class<T>): T {
        return EventBus.getDefault().removeStickyEvent(stickyEventType)
    }
}
