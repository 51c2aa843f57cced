@file:JvmName("ViewKtxKt")

package com.prisania.lpnativelib.ktx

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/**
 * A click listener that drops taps on this view within [delayTime] ms of its last accepted tap;
 * with [clickLimit], taps on any view within [delayTime] ms of the last accepted tap are dropped.
 * The last tap is kept in [ViewClickDelay].
 */
fun View.clickDelay(clickLimit: Boolean = false, delayTime: Long = 500, block: () -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        if ((clickLimit || ViewClickDelay.hash == hashCode()) && now - ViewClickDelay.lastClickTime < delayTime) {
            return@setOnClickListener
        }
        ViewClickDelay.hash = hashCode()
        ViewClickDelay.lastClickTime = now
        block()
    }
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.isVisible(): Boolean = visibility == View.VISIBLE

/**
 * Widens the touch area by [dx] px left and right and [dy] px up and down, through the parent's
 * TouchDelegate (one per parent).
 */
fun View.expand(dx: Int, dy: Int) {
    val parentView = parent as? View ?: return
    parentView.post {
        val rect = Rect()
        getHitRect(rect)
        rect.inset(-dx, -dy)
        parentView.touchDelegate = TouchDelegate(rect, this)
    }
}
