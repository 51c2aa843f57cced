/*
 * Declares a playback-completion hook whose implementation returns a Boolean.
 */
package com.lzx.starrysky.control

interface OnPlayCompleteCallback {
    fun onPlaybackCompletion(): Boolean
}
