/*
 * Opens the video list with no extras and waits for its twelve cards. It then narrows them with
 * the level filter and the theme filter in turn, checking the card ids after each. Finally it taps
 * the remaining card and checks that the watch screen is started with that card's id. Filter
 * buttons are found by the entity stored in each button's tag, not by position, so the order of
 * the buttons does not matter.
 */
package com.prisania.lpnativelib.video

import android.widget.GridLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.TestBackend
import com.prisania.lpnativelib.entity.MultimediaInfo
import com.prisania.lpnativelib.entity.SimpleLevel
import com.prisania.lpnativelib.entity.ThemeData
import com.prisania.lpnativelib.ui.video.VideoListActivity
import com.prisania.lpnativelib.ui.video.WatchVideoActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The video catalogue filters by level and theme, lists the server's cards and opens the watch screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w812dp-h375dp-land-xhdpi")
class VideoCatalogueTest {

    @Before
    fun backend() {
        TestBackend.start()
    }

    @Test
    fun filtersListCardsAndOpenTheWatchScreen() {
        // the home screen's button starts the list with no extras
        val activity = Robolectric.buildActivity(VideoListActivity::class.java).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.rv_video_list)
        // This is a lambda, so each wait reads the adapter's current data rather than a snapshot.
        @Suppress("UNCHECKED_CAST")
        val cards = { (grid.adapter as BaseQuickAdapter<MultimediaInfo, *>).data.map { it.card_id } }
        TestBackend.waitFor { cards().size == 12 }

        activity.findViewById<GridLayout>(R.id.gl_age_filter).children
            .first { (it.tag as SimpleLevel).level_id == 2 }.performClick()
        // Level 2 alone leaves cards 201 and 202; the theme then keeps only 202, so the two
        // filters combine.
        TestBackend.waitFor { cards() == listOf(201, 202) }
        activity.findViewById<GridLayout>(R.id.gl_theme_filter).children
            .first { (it.tag as ThemeData).theme_name == "科学" }.performClick()
        TestBackend.waitFor { cards() == listOf(202) }

        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WatchVideoActivity::class.java.name, started.component!!.className)
        // The card id travels as the int extra "data"; a default of -1 makes a missing extra fail
        // the check.
        assertEquals(202, started.getIntExtra("data", -1))
    }
}
