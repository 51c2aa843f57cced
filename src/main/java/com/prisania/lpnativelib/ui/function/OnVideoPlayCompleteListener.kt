/*
 * Callbacks for video playback completion, play clicks carrying an id, and definition clicks.
 */
package com.prisania.lpnativelib.ui.function

interface OnVideoPlayCompleteListener {

    fun onComplete()

    //播放按钮处理
    fun onPlayVideo(id: String)

    //清晰度点击按钮处理
    fun onClickDefinition()

    fun onCustomComplete()
}
