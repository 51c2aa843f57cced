package com.lzx.starrysky.notification

import android.os.Bundle

/**
 * Stand-in for the StarrySky audio player library (com.lzx.starrysky), written from this app's calls:
 * what the player notification opens when tapped (an activity named by class, with the bundle as its
 * extras; the app's pendingIntentMode 0 = activity is the only mode, so it is not kept) and its small icon.
 */
class NotificationConfig internal constructor(
    val targetClass: String?,
    val targetClassBundle: Bundle?,
    val smallIconRes: Int
) {
    class Builder {
        private var targetClass: String? = null
        private var targetClassBundle: Bundle? = null
        private var smallIconRes = 0

        fun targetClass(block: () -> String?) {
            targetClass = block()
        }

        fun targetClassBundle(block: () -> Bundle?) {
            targetClassBundle = block()
        }

        fun pendingIntentMode(@Suppress("UNUSED_PARAMETER") block: () -> Int) {
        }

        fun smallIconRes(block: () -> Int) {
            smallIconRes = block()
        }

        fun build() = NotificationConfig(targetClass, targetClassBundle, smallIconRes)
    }

    companion object {
        fun create(init: Builder.() -> Unit): NotificationConfig = Builder().apply(init).build()
    }
}
