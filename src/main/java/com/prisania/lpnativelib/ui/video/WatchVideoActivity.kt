package com.prisania.lpnativelib.ui.video

import android.graphics.Rect
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.databinding.ActivityWatchVideoBinding
import com.prisania.lpnativelib.entity.VideoDataImpl
import com.prisania.lpnativelib.ktx.gone
import com.prisania.lpnativelib.ktx.visible
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WatchVideoActivity {
    private suspend fun hideAudioLockAfter10s(binding: ActivityWatchVideoBinding) {
        delay(10000)
        binding.audioLockScreen.gone()
    }

    private suspend fun autoPlayOnComplete() {
        autoPlay()
    }




    inner class AudioMaskTap(private val binding: ActivityWatchVideoBinding) : () -> Unit {
        override fun invoke() {
            // While locked, a tap on the mask only shows the lock button for 5 s. Otherwise the
            // tap removes the mask, sets page state 1 and stops both timers.
            if (binding.audioLockScreen.tag == true) {
                binding.audioLockScreen.visible()
                // Cancel the pending hide so that only the newest 5 s timer runs.
                lockJob?.cancel()
                lockJob = lifecycleScope.launch {
                    delay(5000)
                    binding.audioLockScreen.gone()
                }
            } else {
                pageState.set(1)
                binding.audioMask.gone()
                binding.audioLockScreen.gone()
                unlockJob?.cancel()
                lockJob?.cancel()
            }
        }
    }

    inner class AudioLockTap(private val binding: ActivityWatchVideoBinding) : () -> Unit {
        override fun invoke() {
            // A true tag means the screen is locked. Unlocking needs the parent check; whatever it
            // returns, the lock button hides again after 5 s.
            if (binding.audioLockScreen.tag == true) {
                showParentLock {
                    if (it) {
                        binding.audioLockScreen.tag = null
                        binding.audioLockScreen.setImageResource(R.drawable.video_unlock)
                    }
                    lockJob = lifecycleScope.launch {
                        delay(5000)
                        binding.audioLockScreen.gone()
                    }
                }
            } else {
                binding.audioLockScreen.tag = true
                binding.audioLockScreen.setImageResource(R.drawable.video_lock)
                lockJob?.cancel()
                lockJob = lifecycleScope.launch {
                    delay(5000)
                    binding.audioLockScreen.gone()
                }
            }
        }
    }


    class TopMarginOffsets(private val topMargin: Int) : (Rect, Int) -> Unit {
        override fun invoke(outRect: Rect, index: Int) {
            // The first item gets no top gap, so the spacing only falls between items.
            if (index == 0) {
                outRect.set(0, 0, 0, 0)
            } else {
                outRect.set(0, topMargin, 0, 0)
            }
        }
    }

    class ItemClickAction(
        private val item: VideoDataImpl,
        private val adapter: VideoClickAdapter,
        private val holder: BaseViewHolder
    ) : () -> Unit {
        override fun invoke() {
            // Tapping the item that is already selected does nothing.
            if (item.selected) return
            // Ignore clicks that come within 1.6 s of the previous one
            if (System.currentTimeMillis() - adapter.clickTime > 1600) {
                // The time is stored only for accepted clicks, so the 1.6 s window counts from the
                // last click that went through.
                adapter.clickTime = System.currentTimeMillis()
                adapter.itemClick(holder, item)
            }
        }
    }
}
