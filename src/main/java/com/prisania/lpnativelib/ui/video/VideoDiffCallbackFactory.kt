/*
 * Creates a new VideoDiffCallback on every call, as a factory function.
 */
package com.prisania.lpnativelib.ui.video

object VideoDiffCallbackFactory : () -> VideoDiffCallback {

    override fun invoke() = VideoDiffCallback()
}
