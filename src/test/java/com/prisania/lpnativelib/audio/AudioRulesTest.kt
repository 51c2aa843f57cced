/*
 * Checks the rules behind the player: the VIP branch of the song interceptor, sleep timers counted
 * in songs or minutes, and a tip held back while the screen is away. Each test opens the player
 * through openPlayerFromCatalogue, picks a timer with chooseTimer and moves the clock with pass,
 * so that song ends and timers fall at known times. Each song is 60 s long unless a test calls
 * media() again with another length.
 */
package com.prisania.lpnativelib.audio

import android.graphics.Color
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lzx.starrysky.StarrySky
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.app.popup
import com.prisania.lpnativelib.entity.UserInfo
import com.prisania.lpnativelib.helper.UserInfoManager
import com.prisania.lpnativelib.net.EventViewModel
import com.prisania.lpnativelib.ui.audio.ListenAudioActivity
import com.prisania.lpnativelib.ui.dialog.ListenCountDownDialog
import com.prisania.lpnativelib.ui.dialog.ListenListDialog
import com.prisania.lpnativelib.ui.dialog.ListenTipDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules under the audio screens: the interceptor's VIP branch, song and minute timers, the background. */
@RunWith(RobolectricTestRunner::class)
class AudioRulesTest : AudioTestBase() {

    /**
     * Opens the timer dialog from iv_countdown and taps the named row; each tap also lets 50 ms
     * pass.
     */
    private fun ListenAudioActivity.chooseTimer(name: String) {
        tap(findViewById(R.id.iv_countdown))
        tap(popup<ListenCountDownDialog>()!!.findViewById<RecyclerView>(R.id.rv_countdown).row(R.id.tv_name, name))
    }

    @Test
    fun theInterceptorLetsAChargedSongThroughWithItsUrlForAVipUser() {
        // a user whose VIP has not expired (only test code makes one)
        UserInfoManager.userInfoLiveData.value =
            UserInfo(1, "", "", "", "", "", "", "", false, arrayListOf(), Long.MAX_VALUE, false)
        val player = openPlayerFromCatalogue().second.get()
        tap(player.findViewById(R.id.layout_menu))
        val drawer = player.popup<ListenListDialog>()!!
        // Jumping straight to 砖房子 at index 2 reaches the charged song; for this user it plays from
        // the backend's URL instead of showing BuyVipDialog.
        tap(drawer.findViewById<RecyclerView>(R.id.rv_audio).row(R.id.tv_title, "砖房子").findViewById(R.id.item_root))
        waitFor { StarrySky.with().isPlaying && StarrySky.with().currentIndex == 2 }
        assertEquals(audioUrl(1033), StarrySky.with().nowPlayingSongInfo!!.songUrl)
    }

    @Test
    fun aSongTimerCountsWholeSongs() {
        val player = openPlayerFromCatalogue().second.get()
        // With 60 s songs, the first 61 s moves playback to index 1 with no tip; the next 61 s
        // ends the second song, playback goes idle and the tip names two songs.
        player.chooseTimer("播完2首后")
        pass(61_000)
        waitFor { StarrySky.with().isPlaying && StarrySky.with().currentIndex == 1 }
        assertNull(player.popup<ListenTipDialog>())
        pass(61_000)
        assertTrue(StarrySky.with().isIdle)
        assertTrue(player.popup<ListenTipDialog>()!!.findViewById<TextView>(R.id.tv_tip).text.contains("2首"))
    }

    @Test
    fun aMinuteTimerPausesTheSongWhenItsMinutesRunOut() {
        // Song 1031 is given 20 minutes so that a 15-minute timer runs out mid-song.
        media(1031, 20 * 60_000)
        val player = openPlayerFromCatalogue().second.get()
        player.chooseTimer("15分钟")
        // While a timer runs, iv_countdown2 reopens the dialog, where the chosen row is white.
        tap(player.findViewById(R.id.iv_countdown2))
        val timers = player.popup<ListenCountDownDialog>()!!
        assertEquals(Color.WHITE, (timers.findViewById<RecyclerView>(R.id.rv_countdown).row(R.id.tv_name, "15分钟") as TextView).currentTextColor)
        tap(timers.findViewById(R.id.iv_close))
        // After 14 of 15 minutes the song still plays; one more minute pauses it, paused rather
        // than idle, and shows the tip.
        pass(14 * 60_000)
        assertTrue(StarrySky.with().isPlaying)
        pass(60_000)
        assertTrue(StarrySky.with().isPaused)
        val tip = player.popup<ListenTipDialog>()!!
        assertTrue(tip.findViewById<TextView>(R.id.tv_tip).text.contains("15分钟"))
        tap(tip.findViewById(R.id.tv_submit))
        // Submitting the tip leaves the global playCountDown at 0.
        assertEquals(0, EventViewModel.globalEventViewModel.playCountDown)
    }

    @Test
    fun aTimerRunningOutInTheBackgroundShowsItsTipAtTheNextResume() {
        val screen = openPlayerFromCatalogue().second
        screen.get().chooseTimer("播完当前")
        // The screen is stopped before the timer runs out, so no tip shows then; it appears once
        // the screen restarts and resumes.
        screen.pause().stop()
        pass(61_000)
        assertTrue(StarrySky.with().isIdle)
        assertNull(screen.get().popup<ListenTipDialog>())
        screen.restart().resume()
        assertTrue(screen.get().popup<ListenTipDialog>()!!.findViewById<TextView>(R.id.tv_tip).text.contains("1首"))
    }
}
