/*
 * Plays a looping asset track as background music while this activity is resumed, and gives way to
 * the app's StarrySky player. StarrySky playback-state changes are reduced to a 0/1 flag in
 * audioPlayState. The flag decides whether the lifecycle callbacks and a delayed coroutine stop
 * the MediaPlayer or restart it. Each restart goes through playBackgroundMusic, which reloads the
 * asset from getMusicPath() unless SpHelper reports silence.
 */
package com.prisania.lpnativelib.base

import android.media.MediaPlayer
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.prisania.lpnativelib.helper.SpHelper
import com.prisania.lpnativelib.util.EasyLog
import com.lzx.starrysky.StarrySky
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BackgroundMusicActivity<VB : ViewBinding, VM : ViewModel> : BaseFrameActivity<VB, VM>() {
    private val backgroundMusicPlayer: MediaPlayer by lazy { MediaPlayer() }
    /**
     * 1 while StarrySky is switching, buffering or playing, 0 otherwise. Background music may only
     * play when this is 0.
     */
    private var audioPlayState = 0
    /**
     * An asset path opened with assets.openFd. An empty string turns background music off for the
     * subclass.
     */
    abstract fun getMusicPath(): String

    override fun initLiveDataObserve() {
        StarrySky.with().playbackState().observe(this) { playbackStage ->
            // 1 while the StarrySky player is switching, buffering or playing, otherwise 0
            val playState = when (playbackStage.stage) {
                "SWITCH", "BUFFERING", "PLAYING" -> 1
                else -> 0
            }
            if (playState != audioPlayState) {
                // This logs the previous flag value, because the assignment comes after it.
                EasyLog.DEFAULT.e("playbackState $audioPlayState")
                audioPlayState = playState
                lifecycleScope.launch {
                    // After 500 ms the coroutine reads audioPlayState again, so rapid flips act on
                    // the latest state. Nothing happens if the activity has left RESUMED by then.
                    delay(500L)
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        if (audioPlayState == 1) {
                            backgroundMusicPlayer.stop()
                        } else {
                            playBackgroundMusic()
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (audioPlayState == 0) backgroundMusicPlayer.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (audioPlayState == 0) backgroundMusicPlayer.stop()
        // The player is released here and is not recreated, because the lazy value is already set.
        backgroundMusicPlayer.release()
    }

    override fun onResume() {
        super.onResume()
        if (audioPlayState == 0) playBackgroundMusic()
    }

    private fun playBackgroundMusic() {
        if (!SpHelper.isSilence() && !TextUtils.isEmpty(getMusicPath())) {
            val assetFileDescriptor = assets.openFd(getMusicPath())
            backgroundMusicPlayer.apply {
                // stop() leaves the player in the Stopped state, and reset() returns it to Idle so
                // that setDataSource is allowed again.
                reset()
                setDataSource(
                    assetFileDescriptor.fileDescriptor,
                    assetFileDescriptor.startOffset,
                    assetFileDescriptor.length
                )
                assetFileDescriptor.close()
                isLooping = true
                // prepare() is synchronous and runs on the calling thread, which here is the main
                // thread.
                prepare()
                start()
            }
        }
    }
}
