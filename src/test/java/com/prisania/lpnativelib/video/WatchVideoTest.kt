/*
 * Exercises the watch screen against the test backend with media that play 3 s each. It opens card
 * 101 from the list or directly, checks which URLs the player opened, and drives the list, the VIP
 * gate, quality switching, the fullscreen lock, audio-only mode and the knowledge-system entry.
 * Before each test the backend starts, the record of opened media is cleared and the user is a
 * guest. After each test, VideoScreens.leave tears down the last screen opened. Time moves by pass
 * for the player and by wall-clock sleeps inside tap for throttled clicks.
 */
package com.prisania.lpnativelib.video

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.TestBackend
import com.prisania.lpnativelib.app.passParentLock
import com.prisania.lpnativelib.app.popup
import com.prisania.lpnativelib.app.row
import com.prisania.lpnativelib.helper.UserInfoManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prisania.lpnativelib.entity.VideoDataNet
import com.prisania.lpnativelib.ui.dialog.BuyVipDialog
import com.prisania.lpnativelib.ui.dialog.ParentLock2Dialog
import com.prisania.lpnativelib.ui.dialog.VideoDescriptionExpandDialog
import com.prisania.lpnativelib.ui.store.StoreActivity
import com.prisania.lpnativelib.ui.video.WatchVideoActivity
import com.prisania.lpnativelib.ui.widget.CustomGSYVideoPlayer
import com.prisania.lpnativelib.ui.wiki.LevelWikiActivity
import com.prisania.lpnativelib.video.VideoScreens.find
import com.prisania.lpnativelib.video.VideoScreens.openCard
import com.prisania.lpnativelib.video.VideoScreens.opened
import com.prisania.lpnativelib.video.VideoScreens.pass
import com.prisania.lpnativelib.video.VideoScreens.tap
import com.prisania.lpnativelib.video.VideoScreens.url
import com.shuyu.gsyvideoplayer.GSYVideoManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The watch screen lists a card's videos, plays them with the server's URLs and stops at the VIP gate. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w812dp-h375dp-land-xhdpi")
class WatchVideoTest {

    @Before
    fun backend() {
        TestBackend.start()
        VideoScreens.media()
        UserInfoManager.userInfoLiveData.value = null // a guest: not logged in, no VIP
    }

    @After
    fun leave() = VideoScreens.leave()

    @Test
    fun playsTheCardsVideosUntilTheChargedOne() {
        // card 101: two free videos, then a charged one; the user is a guest without VIP
        val screen = openCard(101)
        val watch = screen.get()
        val list = watch.findViewById<RecyclerView>(R.id.rv_video)
        // The three rows are the two free videos and the charged one.
        assertEquals(3, list.adapter!!.itemCount)
        // The first video opens at SD, the default definition of url.
        assertEquals(url(1011), opened.last())

        // Tapping row 1 switches the source to 1012, and tapping row 0 goes back to 1011.
        tap(list.findViewHolderForAdapterPosition(1)!!.itemView)
        TestBackend.waitFor { opened.last() == url(1012) && GSYVideoManager.instance().isPlaying }
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        TestBackend.waitFor { opened.last() == url(1011) && GSYVideoManager.instance().isPlaying }
        // 3500 ms rather than 3000 leaves room past the 3 s end of the media.
        pass(3500) // the end of 1011: the next one plays
        TestBackend.waitFor { opened.last() == url(1012) && GSYVideoManager.instance().isPlaying }

        pass(3500) // the end of 1012: the next one is charged
        // Instead of opening 1013, the screen shows the VIP layout, and the login prompt is
        // visible because the user is a guest.
        TestBackend.waitFor { watch.findViewById<View>(R.id.layout_vip).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, watch.findViewById<View>(R.id.tv_login).visibility)
        assertFalse(GSYVideoManager.instance().isPlaying)
        // The charged source is never opened, so no media info was requested for it.
        assertFalse(opened.contains(url(1013)))

        // The buy button of the gate's dialog starts the store.
        tap(watch.popup<BuyVipDialog>()!!.findViewById(R.id.tv_buy))
        assertEquals(StoreActivity::class.java.name, shadowOf(watch).nextStartedActivity.component!!.className)
        // a free video picked after the gate plays, and pauses when the screen is left
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        TestBackend.waitFor { opened.last() == url(1011) && GSYVideoManager.instance().isPlaying }
        // Pausing the controller, without finishing the activity, is enough to pause the player.
        screen.pause()
        assertFalse(GSYVideoManager.instance().isPlaying)
        // watch records of both videos reached the server, none of the charged one that did not play
        TestBackend.waitFor { TestBackend.server.state().records.map { it.itemId }.containsAll(listOf(1011, 1012)) }
        assertFalse(TestBackend.server.state().records.any { it.itemId == 1013 })
    }

    @Test
    fun aCardStartedWithoutTrackingDataPlays() {
        // A bare Activity acts as the caller of the static start, so no list screen's extras are
        // involved; watch then builds the screen from the intent that start queued.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        WatchVideoActivity.start(from, 101)
        VideoScreens.watch(from)
        TestBackend.waitFor { GSYVideoManager.instance().isPlaying }
        assertEquals(url(1011), opened.last())
    }

    @Test
    fun aChargedVideoTappedInTheListPausesAtTheVipGuide() {
        val watch = openCard(101).get()
        // Position 2 is the charged video.
        tap(watch.findViewById<RecyclerView>(R.id.rv_video).findViewHolderForAdapterPosition(2)!!.itemView)
        assertFalse(GSYVideoManager.instance().isPlaying)
        assertEquals(View.VISIBLE, watch.findViewById<View>(R.id.layout_vip).visibility)
        // The player view turns INVISIBLE, not GONE, while the guide is up.
        assertEquals(View.INVISIBLE, watch.findViewById<View>(R.id.detail_player).visibility)
        assertNotNull(watch.popup<BuyVipDialog>())
        assertFalse(opened.contains(url(1013)))
    }

    @Test
    fun switchesQuality() {
        val player = openCard(101).get().findViewById<CustomGSYVideoPlayer>(R.id.detail_player)
        // Opens the definition menu, then picks HD.
        tap(player.findViewById(R.id.tv_definition))
        tap(player.findViewById(R.id.hd))
        // 600 ms of looper time lets the switch reach the player before the wait.
        pass(600)
        TestBackend.waitFor { opened.last() == url(1011, "HD") && GSYVideoManager.instance().isPlaying }
        assertEquals("高清", player.findViewById<TextView>(R.id.tv_definition).text)
    }

    @Test
    fun goesFullscreenLocksOnlyUntilTheParentCheckAndComesBack() {
        val watch = openCard(101).get()
        val surface = watch.findViewById<CustomGSYVideoPlayer>(R.id.detail_player).findViewById<View>(R.id.surface_container)
        // Both events share one timestamp and one point, so they read as a tap rather than a move.
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { surface.dispatchTouchEvent(MotionEvent.obtain(now, now, it, 10f, 10f, 0)) }
        pass(600) // a single tap on the picture
        assertTrue(GSYVideoManager.isFullState(watch))

        // In fullscreen the player in use is currentPlayer, so the lock button is looked up on it.
        val full = watch.findViewById<CustomGSYVideoPlayer>(R.id.detail_player).currentPlayer
        val lock = full.findViewById<ImageView>(R.id.lock_screen)
        tap(lock)
        // The drawable's resource id tells the locked state from the unlocked one.
        assertEquals(R.drawable.video_lock, shadowOf(lock.drawable).createdFromResId)
        tap(lock) // unlocking pauses and asks the parent
        assertFalse(GSYVideoManager.instance().isPlaying)
        // passParentLock answers the parent check; after that, playback resumes and the icon
        // returns to unlocked.
        watch.passParentLock()
        pass(500)
        assertEquals(R.drawable.video_unlock, shadowOf(lock.drawable).createdFromResId)
        assertTrue(GSYVideoManager.instance().isPlaying)

        // Back first leaves fullscreen rather than finishing the activity.
        watch.onBackPressed()
        assertFalse(GSYVideoManager.isFullState(watch))
        assertFalse(watch.isFinishing)
    }

    @Test
    fun playsAudioOnlyBehindTheMaskUntilTheParentCheck() {
        val watch = openCard(101).get()
        // Audio-only mode raises a mask over the screen while the sound keeps playing.
        tap(watch.findViewById(R.id.layout_only_audio))
        val mask = watch.findViewById<View>(R.id.audio_mask)
        assertEquals(View.VISIBLE, mask.visibility)
        assertTrue(GSYVideoManager.instance().isPlaying)
        watch.onBackPressed() // swallowed behind the mask
        assertFalse(watch.isFinishing)

        // Tapping the mask pauses playback and opens the parent check.
        tap(mask)
        assertFalse(GSYVideoManager.instance().isPlaying)
        // the parent check closed unanswered keeps the mask up and the video paused
        TestBackend.waitFor { watch.popup<ParentLock2Dialog>() != null }
        // Dismissed without an answer, the check leaves the mask and the pause as they were.
        watch.popup<ParentLock2Dialog>()!!.dismiss()
        pass(600)
        assertEquals(View.VISIBLE, mask.visibility)
        assertFalse(GSYVideoManager.instance().isPlaying)
        // A second tap opens the check again, which is then passed, so the mask drops and playback
        // resumes.
        tap(mask)
        watch.passParentLock()
        pass(100)
        assertEquals(View.GONE, mask.visibility)
        assertTrue(GSYVideoManager.instance().isPlaying)
    }

    @Test
    fun aKnowledgeVideosDescriptionShowsItsTextAndOpensItsCard() {
        // A predicate that accepts every video picks the first one.
        val (wiki, first) = knowledgeVideo { true }
        tap(first.findViewById(R.id.tv_expand))
        val video = wiki.videos()[0]

        val description = wiki.popup<VideoDescriptionExpandDialog>()!!
        assertEquals(video.knowledge_desc, description.findViewById<TextView>(R.id.tv_description).text.toString())
        tap(description.findViewById(R.id.btn_discovery))
        val started = shadowOf(wiki).nextStartedActivity
        assertEquals(WatchVideoActivity::class.java.name, started.component!!.className)
        // The card id is an int extra, while the video id goes as the string extra "data_more_3".
        assertEquals(video.card_id, started.getIntExtra("data", -1))
        assertEquals(video.id.toString(), started.getStringExtra("data_more_3"))
    }

    @Test
    fun aChargedVideoOpenedFromTheKnowledgeSystemStopsAtTheVipGuide() {
        // the watch screen opens on 1013 (charged) of card 101, whose first video is free
        val (wiki, charged) = knowledgeVideo { it.id == 1013 }
        tap(charged.findViewById(R.id.root_view))
        // watch builds the screen from the intent the wiki page started.
        val watch = VideoScreens.watch(wiki).get()
        assertEquals(View.VISIBLE, watch.findViewById<View>(R.id.layout_vip).visibility)
        assertNotNull(watch.popup<BuyVipDialog>())
        assertFalse(opened.contains(url(1013)))
    }

    /** The knowledge system's first level page and the row of the first video that matches. */
    private fun knowledgeVideo(match: (VideoDataNet) -> Boolean): Pair<LevelWikiActivity, View> {
        // Builds the first level page; the wait below needs both the video list and the stats
        // text.
        val wiki = Robolectric.buildActivity(LevelWikiActivity::class.java).setup().get()
        // a row opens its video once the level's stats are in as well (two requests)
        TestBackend.waitFor {
            // find walks from the decor view depth-first and returns the first view matching both
            // the id and isShown.
            wiki.videos().any(match) &&
                (find(wiki.window.decorView) { it.id == R.id.tv_other_knowledge_point && it.isShown } as TextView).text.isNotEmpty()
        }
        // The row is taken at the index of the first match in the adapter's data.
        return wiki to wiki.list().row(wiki.videos().indexOfFirst(match))
    }

    /**
     * Like videos, this finds the first shown recycler under the decor view, but it throws if none
     * is shown, while videos returns an empty list.
     */
    private fun LevelWikiActivity.list() = find(window.decorView) { it.id == R.id.recycler_view && it.isShown } as RecyclerView

    /**
     * Returns an empty list until a shown recycler exists, so the waits can poll it without
     * throwing.
     */
    @Suppress("UNCHECKED_CAST")
    private fun LevelWikiActivity.videos() =
        (find(window.decorView) { it.id == R.id.recycler_view && it.isShown } as RecyclerView?)
            ?.let { (it.adapter as BaseQuickAdapter<VideoDataNet, *>).data } ?: emptyList()
}
