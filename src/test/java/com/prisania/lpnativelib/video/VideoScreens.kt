package com.prisania.lpnativelib.video

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.TestBackend
import com.prisania.lpnativelib.app.row
import com.prisania.lpnativelib.entity.MultimediaInfo
import com.prisania.lpnativelib.ui.video.VideoListActivity
import com.prisania.lpnativelib.ui.video.WatchVideoActivity
import com.shuyu.gsyvideoplayer.GSYVideoManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/** Test support for the video screens: media the player and the renderer can open, and the way a user gets there. */
object VideoScreens {
    /** Every media source opened, in order; each plays 3 s. */
    val opened = mutableListOf<DataSource>()

    fun media() {
        opened.clear()
        ShadowMediaPlayer.setMediaInfoProvider { source: DataSource ->
            opened.add(source)
            ShadowMediaPlayer.MediaInfo(3000, 0)
        }
    }

    /** The server's play URL of a video in a definition. */
    fun url(videoId: Int, definition: String = "SD"): DataSource =
        DataSource.toDataSource("${TestBackend.server.baseUrl()}files/video.mp4?id=$videoId&definition=$definition")

    /** From the home screen's video list: taps the card and opens the watch screen with the intent the list starts. */
    fun openCard(cardId: Int): ActivityController<WatchVideoActivity> {
        val list = Robolectric.buildActivity(VideoListActivity::class.java).setup().get()
        val grid = list.findViewById<RecyclerView>(R.id.rv_video_list)
        @Suppress("UNCHECKED_CAST")
        val adapter = { grid.adapter as BaseQuickAdapter<MultimediaInfo, *> }
        TestBackend.waitFor { adapter().data.any { it.card_id == cardId } && grid.childCount > 0 }
        grid.row(adapter().data.indexOfFirst { it.card_id == cardId }).performClick()
        val watch = watch(list)
        TestBackend.waitFor { GSYVideoManager.instance().isPlaying }
        return watch
    }

    /** Opens the watch screen this screen started, once its list of videos is there. */
    fun watch(from: Activity): ActivityController<WatchVideoActivity> {
        val watch = Robolectric.buildActivity(WatchVideoActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        watching = watch
        val videos = watch.get().findViewById<RecyclerView>(R.id.rv_video)
        TestBackend.waitFor { videos.adapter!!.itemCount > 0 }
        return watch
    }

    private var watching: ActivityController<WatchVideoActivity>? = null

    /** Leaves the watch screen opened last (it lets go of the player). */
    fun leave() {
        watching?.pause()?.stop()?.destroy()
        watching = null
    }

    /** Runs the main looper with the clock forward, as time passes for the player. */
    fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Taps are throttled on the wall clock: waits it out, then taps. */
    fun tap(view: View, throttleMs: Long = 1100) {
        Thread.sleep(throttleMs)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun find(view: View, match: (View) -> Boolean): View? =
        if (match(view)) view else (view as? ViewGroup)?.children?.firstNotNullOfOrNull { find(it, match) }
}
