package com.prisania.lpnativelib.audio

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.GridLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lzx.starrysky.StarrySky
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.app.popup
import com.prisania.lpnativelib.entity.AudioDataImp
import com.prisania.lpnativelib.entity.MediaTrackParam
import com.prisania.lpnativelib.entity.SimpleLevel
import com.prisania.lpnativelib.entity.ThemeData
import com.prisania.lpnativelib.service.FloatService
import com.prisania.lpnativelib.ui.audio.AudioListActivity
import com.prisania.lpnativelib.ui.audio.ListenAudioActivity
import com.prisania.lpnativelib.ui.audio.PlaceHolderActivity
import com.prisania.lpnativelib.ui.dialog.BuyVipDialog
import com.prisania.lpnativelib.ui.dialog.ListenCountDownDialog
import com.prisania.lpnativelib.ui.dialog.ListenListDialog
import com.prisania.lpnativelib.ui.dialog.ListenTipDialog
import com.prisania.lpnativelib.ui.store.StoreActivity
import com.zj.easyfloat.floatingview.FloatingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The audio catalogue, the player, the sleep timer, the floating player, the notification. */
@RunWith(RobolectricTestRunner::class)
class AudioJobsTest : AudioTestBase() {
    @Test
    fun catalogueFiltersTheCardsAndACardOpensThePlayerWithItsList() {
        val list = open(AudioListActivity::class.java, Intent(app, AudioListActivity::class.java)).get()
        val cards = list.findViewById<RecyclerView>(R.id.rv_video_list)
        waitFor { cards.adapter!!.itemCount == 6 }
        val themes = list.findViewById<GridLayout>(R.id.gl_theme_filter)
        // Theme chips carry their ThemeData in the view tag, so the chip is found by theme_id
        // rather than by position; theme 5 narrows six cards to two.
        tap((0 until themes.childCount).map { themes.getChildAt(it) }.first { (it.tag as ThemeData).theme_id == 5 })
        waitFor { cards.adapter!!.itemCount == 2 }
        val levels = list.findViewById<GridLayout>(R.id.gl_age_filter)
        // Level chips carry SimpleLevel tags; with theme 5 still chosen, level 2 brings the count
        // from two to one.
        tap((0 until levels.childCount).map { levels.getChildAt(it) }.first { (it.tag as SimpleLevel).level_id == 2 })
        waitFor { cards.adapter!!.itemCount == 1 }
        // Lets the list lay out its remaining child before its name is read.
        pass(100)
        assertEquals("小星星", cards.getChildAt(0).findViewById<TextView>(R.id.tv_card_name).text.toString())

        tap(cards.getChildAt(0))
        // The tap makes the app start the player, so the test waits for the started intent and
        // checks its extras without opening it.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val player = shadowOf(app).nextStartedActivity
        assertEquals(ListenAudioActivity::class.java.name, player.component!!.className)
        // The card's songs arrive in order as a parcelable list under "data", and the card id,
        // 203, under "data_more_2".
        assertEquals(listOf("一闪一闪", "两只老虎", "找朋友"),
            player.getParcelableArrayListExtra<AudioDataImp>("data")!!.map { it.name })
        assertEquals(203, player.getParcelableExtra<MediaTrackParam>("data_more_2")!!.cardId)
    }

    @Test
    fun playerPlaysWithTheServersUrlObeysItsControlsRecordsListensAndHoldsAChargedSong() {
        val player = openPlayerFromCatalogue().second.get()
        val title = player.findViewById<TextView>(R.id.tv_title)
        // The song plays from the URL the backend gave for audio 1031, the same URL media()
        // registered 60 s of media for.
        assertEquals(audioUrl(1031), StarrySky.with().nowPlayingSongInfo!!.songUrl)
        assertEquals("草房子", title.text.toString())

        // iv_play toggles: the first tap pauses at once, while resuming needs the looper to run
        // before isPlaying holds.
        tap(player.findViewById(R.id.iv_play))
        assertTrue(StarrySky.with().isPaused)
        tap(player.findViewById(R.id.iv_play))
        waitFor { StarrySky.with().isPlaying }
        tap(player.findViewById(R.id.iv_next))
        waitFor { StarrySky.with().isPlaying && StarrySky.with().currentIndex == 1 }
        assertEquals("木房子", title.text.toString())
        tap(player.findViewById(R.id.iv_previous))
        waitFor { StarrySky.with().isPlaying && StarrySky.with().currentIndex == 0 }
        // Each song that began playing is recorded with proportion 1; listens() counts only
        // records made since this test began.
        waitFor { listens().toSet() == setOf(1031 to 1, 1032 to 1) }

        // seek near the end: the song completes, its whole listen is recorded and the next one plays
        pass(1000)
        val seekbar = player.findViewById<SeekBar>(R.id.seekbar)
        // Progress is in milliseconds: 58,000 of a 60,000 ms song leaves 2 s, which the 2.5 s
        // passed below covers, so the song ends and playback moves to index 1.
        seekbar.progress = 58_000
        // The player learns of the seek through the listener's onStopTrackingTouch, the call a
        // lifted finger makes.
        shadowOf(seekbar).onSeekBarChangeListener.onStopTrackingTouch(seekbar)
        pass(2500)
        waitFor { StarrySky.with().isPlaying && StarrySky.with().currentIndex == 1 }
        // A song played to its end is recorded with proportion 100.
        waitFor { 1031 to 100 in listens() }

        tap(player.findViewById(R.id.layout_menu))
        // layout_menu opens the playlist drawer; picking 草房子 jumps back to index 0, and the
        // drawer's index follows.
        val drawer = player.popup<ListenListDialog>()!!
        tap(drawer.findViewById<RecyclerView>(R.id.rv_audio).row(R.id.tv_title, "草房子").findViewById(R.id.item_root))
        waitFor { StarrySky.with().isPlaying && StarrySky.with().currentIndex == 0 }
        assertEquals(0, drawer.index)

        // the charged song, reached by the list playing on, is held for a user without VIP
        tap(player.findViewById(R.id.iv_next))
        waitFor { StarrySky.with().currentIndex == 1 && StarrySky.with().isPlaying }
        tap(player.findViewById(R.id.iv_next))
        // From index 1 the next tap reaches 1033, the charged song; with no user info set,
        // playback stops and BuyVipDialog is shown.
        waitFor { player.popup<BuyVipDialog>() != null }
        assertFalse(StarrySky.with().isPlaying || StarrySky.with().isBuffering)
        // The third entry does not carry the backend's URL for 1033 while the song is held.
        assertNotEquals(audioUrl(1033), StarrySky.with().playList[2].songUrl)
        tap(player.popup<BuyVipDialog>()!!.findViewById(R.id.tv_buy))
        // tv_buy starts StoreActivity and records the player as the page it came from in
        // StoreActivity.fromPage.
        assertEquals(StoreActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals("AudioPlayer", StoreActivity.fromPage)
    }

    @Test
    fun thisSongTimerStopsPlaybackAtTheSongsEndAndShowsTheTip() {
        val player = openPlayerFromCatalogue().second.get()
        tap(player.findViewById(R.id.iv_countdown))
        val timers = player.popup<ListenCountDownDialog>()!!.findViewById<RecyclerView>(R.id.rv_countdown)
        // Before any choice, the 不限制 row is drawn white, the mark of the timer in force.
        assertEquals(Color.WHITE, (timers.row(R.id.tv_name, "不限制") as TextView).currentTextColor)
        // Choosing 播完当前 makes iv_countdown2 visible while the timer runs; once it fires,
        // iv_countdown is visible again.
        tap(timers.row(R.id.tv_name, "播完当前"))
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.iv_countdown2).visibility)

        // 61 s covers the rest of the 60 s song, so the timer fires at its end: playback goes idle
        // at index 0 instead of moving on, and the tip names one song.
        pass(61_000)
        val tip = player.popup<ListenTipDialog>()!!
        assertTrue(tip.findViewById<TextView>(R.id.tv_tip).text.contains("1首"))
        assertTrue(StarrySky.with().isIdle)
        assertEquals(0, StarrySky.with().currentIndex)
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.iv_countdown).visibility)
    }

    @Test
    fun backFromThePlayerLeavesTheFloatingPlayerWhichPausesResumesAndReopensThePlayer() {
        val (list, player) = openPlayerFromCatalogue()
        // Leaving the player by back asks the app to start FloatService; the test starts it from
        // the recorded intent.
        player.get().onBackPressed()
        val float = shadowOf(app).nextStartedService
        assertEquals(FloatService::class.java.name, float.component!!.className)
        startService(float)
        // Pause the player, resume the list, then destroy the player, in the order Android moves
        // between two activities.
        player.pause()
        list.restart().resume()
        player.stop().destroy()
        pass(300)

        val view = FloatingView.get().view!!
        // The floating view is attached to the content view of the list, the activity now in
        // front.
        assertEquals(list.get().findViewById<View>(android.R.id.content), view.parent)
        assertEquals("草房子", view.findViewById<TextView>(R.id.tv_name).text.toString())
        tap(view.findViewById(R.id.iv_control))
        assertTrue(StarrySky.with().isPaused)
        tap(view.findViewById(R.id.iv_control))
        waitFor { StarrySky.with().isPlaying }

        // Tapping the name asks for the player again; once it is opened, the floating view is
        // removed and detached from the list.
        tap(view.findViewById(R.id.tv_name))
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        list.pause()
        openNext(ListenAudioActivity::class.java)
        pass(300)
        assertNull(FloatingView.get().view)
        assertNull(view.parent)
    }

    @Test
    fun aFloatingPlayerStartedTwiceAndThenStoppedShowsOnNoScreen() {
        val (list, player) = openPlayerFromCatalogue()
        player.get().onBackPressed()
        // A second start command (start id 2) followed by destroy must leave no floating view,
        // even after the list resumes.
        startService(shadowOf(app).nextStartedService).startCommand(0, 2).destroy()
        player.pause()
        list.restart().resume()
        player.stop().destroy()
        pass(300)
        assertNull(FloatingView.get().view)
    }

    @Test
    fun notificationTapOpensThePlaceholderWhichFetchesTheListAndOpensThePlayer() {
        val (_, player) = openPlayerFromCatalogue()
        player.get().onBackPressed()
        player.pause().stop().destroy()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The single notification's content intent is a PendingIntent; its saved intent shows the
        // screen a tap would open.
        val tap = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent
        assertEquals(PlaceHolderActivity::class.java.name, tap.component!!.className)

        // The placeholder shows bg while it fetches the list, then starts the player with the
        // whole card, 1031 to 1033, and data_more_1 true, and finishes itself.
        val placeholder = open(PlaceHolderActivity::class.java, tap).get()
        assertEquals(View.VISIBLE, placeholder.findViewById<View>(R.id.bg).visibility)
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertTrue(placeholder.isFinishing)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ListenAudioActivity::class.java.name, next.component!!.className)
        assertEquals(listOf(1031, 1032, 1033), next.getParcelableArrayListExtra<AudioDataImp>("data")!!.map { it.numericId })
        assertTrue(next.getBooleanExtra("data_more_1", false))
        assertNotNull(next.getParcelableExtra<MediaTrackParam>("data_more_2"))
    }
}
