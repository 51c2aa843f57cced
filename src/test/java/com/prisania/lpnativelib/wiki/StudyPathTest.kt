/*
 * Robolectric tests for the study path screen and its level picker, run against TestBackend, which
 * starts once for the whole class. Each test opens StudyPathActivity with a level id and name,
 * waits through TestBackend.waitFor until the card list fills, then reads views and taps rows,
 * checking the intents that the taps start. The picker is built from the very intent the path
 * started. Its result is passed back by hand with receiveResult, so the path screen's reaction to
 * a pick can be checked.
 */
package com.prisania.lpnativelib.wiki

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.TestBackend
import com.prisania.lpnativelib.app.row
import com.prisania.lpnativelib.app.started
import com.prisania.lpnativelib.app.tap
import com.prisania.lpnativelib.entity.LevelData
import com.prisania.lpnativelib.entity.MilepostCard
import com.prisania.lpnativelib.entity.MilepostSelfCard
import com.prisania.lpnativelib.entity.StudyPathCard
import com.prisania.lpnativelib.ui.audio.ListenAudioActivity
import com.prisania.lpnativelib.ui.store.StoreActivity
import com.prisania.lpnativelib.ui.video.WatchVideoActivity
import com.prisania.lpnativelib.ui.viewmodel.StudyPathViewModel
import com.prisania.lpnativelib.ui.wiki.SelectLevelActivity
import com.prisania.lpnativelib.ui.wiki.StudyPathActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StudyPathTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    /** As HomeLeveFragment opens it for a level card. */
    private fun openPath(levelId: Int, levelName: String) = Robolectric.buildActivity(
        StudyPathActivity::class.java,
        Intent(app, StudyPathActivity::class.java).putExtra("data", levelId).putExtra("data_more_1", levelName)
    ).setup()

    /**
     * The unchecked cast only reads the adapter's data list. Callers that keep this list see the
     * adapter's later changes through it, as the waitFor on cards further down relies on.
     */
    @Suppress("UNCHECKED_CAST")
    private fun cards(activity: Activity) =
        (activity.findViewById<RecyclerView>(R.id.rv_card).adapter as BaseQuickAdapter<StudyPathCard, *>).data

    /** The card row at [position], scrolled into view. */
    private fun row(activity: Activity, position: Int) = activity.findViewById<RecyclerView>(R.id.rv_card).row(position)

    @Test
    fun studyPathShowsTheLevelAndItsCardsOpenTheirScreens() {
        // setup() takes the activity through create, start and resume. The cards load after that,
        // so the test waits for them next.
        val activity = openPath(1, "第一级 小种子").get()
        TestBackend.waitFor { cards(activity).any { it is MilepostCard } }
        val cards = cards(activity)
        assertTrue(cards.first() is MilepostSelfCard)
        assertEquals(listOf(101, 102, 103), cards.filterIsInstance<MilepostCard>().map { it.id })
        assertEquals("第一级 小种子", activity.findViewById<TextView>(R.id.tv_level).text.toString())
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.rv_part).adapter!!.itemCount)
        // each card's type picture comes from /v1/home/get_type_pic
        val viewModel = ViewModelProvider(activity as StudyPathActivity)[StudyPathViewModel::class.java]
        // Card pictures arrive apart from the cards, so the test waits for each milepost card's
        // type_name to have a picture.
        TestBackend.waitFor { cards.filterIsInstance<MilepostCard>().all { viewModel.getCardPicture(it.type_name).isNotEmpty() } }

        // A card_type of 1 is shown opening WatchVideoActivity. Its tv_number reads card_num
        // followed by 集, so a card_num of 12 shows "12集".
        val video = cards.indexOfFirst { it is MilepostCard && it.card_type == 1 }
        // row() scrolls the position into view first, so its views are bound before they are read.
        assertEquals("${(cards[video] as MilepostCard).card_num}集", row(activity, video).findViewById<TextView>(R.id.tv_number).text)
        tap(row(activity, video).findViewById(R.id.layout_content))
        started().let {
            assertEquals(WatchVideoActivity::class.java.name, it.component!!.className)
            assertEquals((cards[video] as MilepostCard).id, it.getIntExtra("data", -1))
        }

        // Without this wait, the audio tap could fall inside the one-second limit and start no
        // screen.
        Thread.sleep(1100) // one card tap per second
        val audio = cards.indexOfFirst { it is MilepostCard && it.card_type == 2 }
        tap(row(activity, audio).findViewById(R.id.layout_content))
        val listen = started()
        assertEquals(ListenAudioActivity::class.java.name, listen.component!!.className)
        // The audio screen is sent a non-empty parcelable list under "data".
        assertTrue(listen.getParcelableArrayListExtra<android.os.Parcelable>("data")!!.isNotEmpty())

        tap(activity.findViewById(R.id.iv_store))
        assertEquals(StoreActivity::class.java.name, started().component!!.className)
        // The store screen learns which page opened it from the static fromPage, not from the
        // intent.
        assertEquals("LevelMap", StoreActivity.fromPage)

        // another age in the age popup shows the path of its first level
        tap(activity.findViewById(R.id.layout_age))
        activity.tapAge("4-5岁")
        assertEquals("4-5岁", activity.findViewById<TextView>(R.id.tv_age).text.toString())
        // Picking another age reloads the cards for that age's first level, here 301 to 303.
        TestBackend.waitFor { cards(activity).filterIsInstance<MilepostCard>().map { it.id } == listOf(301, 302, 303) }
        assertEquals("第三级 小树苗", activity.findViewById<TextView>(R.id.tv_level).text.toString())
        val picker = openPicker(activity).second
        // A picker opened after the age change starts at the age the path now shows.
        TestBackend.waitFor { picker.findViewById<TextView>(R.id.tv_select_age).text.toString() == "4-5岁" }
    }

    /** The level picker as the path's level button opens it, with the intent that started it. */
    private fun openPicker(path: Activity): Pair<Intent, SelectLevelActivity> {
        tap(path.findViewById(R.id.layout_level))
        val pick = started()
        assertEquals(SelectLevelActivity::class.java.name, pick.component!!.className)
        // The picker gets the exact intent the path sent. The caller keeps that intent to route
        // the result back.
        return pick to Robolectric.buildActivity(SelectLevelActivity::class.java, pick).setup().get()
    }

    @Test
    fun levelPickerListsTheAgesLevelsAndHandsThePickBack() {
        val path = openPath(1, "第一级 小种子").get()
        TestBackend.waitFor { cards(path).any { it is MilepostCard } }
        // the path opens with the age that holds its level
        TestBackend.waitFor { path.findViewById<TextView>(R.id.tv_age).text.toString() == "3-4岁" }
        val (pick, picker) = openPicker(path)
        val levels = picker.findViewById<RecyclerView>(R.id.rv_main)
        @Suppress("UNCHECKED_CAST")
        val adapter = levels.adapter as BaseQuickAdapter<LevelData, *>
        // Age 3-4岁 holds levels 1 and 2, and 4-5岁 holds levels 3 and 4.
        TestBackend.waitFor { adapter.data.map { it.id } == listOf(1, 2) }
        assertEquals("3-4岁", picker.findViewById<TextView>(R.id.tv_select_age).text.toString())
        // another age lists its own levels
        tap(picker.findViewById(R.id.tv_select_age))
        picker.tapAge("4-5岁")
        TestBackend.waitFor { adapter.data.map { it.id } == listOf(3, 4) }
        val level = adapter.data[1]
        // The click goes straight to the row, which must be laid out (row(1)).
        levels.row(1).performClick()
        assertTrue(picker.isFinishing)

        // A pick ends the picker with result code 1000.
        assertEquals(1000, shadowOf(picker).resultCode)
        // Robolectric does not pass results between activities built on their own. receiveResult
        // calls the path's onActivityResult with the request code that was used for the pick
        // intent.
        shadowOf(path).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        TestBackend.waitFor { path.findViewById<TextView>(R.id.tv_level).text.toString() == level.level_name }
        assertEquals("4-5岁", path.findViewById<TextView>(R.id.tv_age).text.toString())
        // The picked level's cards load, including card 401.
        TestBackend.waitFor { cards(path).filterIsInstance<MilepostCard>().any { it.id == 401 } }
        // the picker opens again at the age picked
        val again = openPicker(path).second
        @Suppress("UNCHECKED_CAST")
        val againLevels = again.findViewById<RecyclerView>(R.id.rv_main).adapter as BaseQuickAdapter<LevelData, *>
        TestBackend.waitFor { againLevels.data.isNotEmpty() }
        // The reopened picker starts at the age picked last, not at the one the path first opened
        // with.
        assertEquals(listOf(3, 4), againLevels.data.map { it.id })
        assertEquals("4-5岁", again.findViewById<TextView>(R.id.tv_select_age).text.toString())
    }
}

/** Taps the shown row of the age popup over this screen that reads [age]. */
private fun Activity.tapAge(age: String) {
    // The view is found inside the waitFor lambda, so it is kept in a var outside it.
    var row: View? = null
    TestBackend.waitFor {
        val found = ArrayList<View>()
        // FIND_VIEWS_WITH_TEXT matches text views whose text contains age, ignoring case, so a
        // longer label holding it would match too.
        window.decorView.rootView.findViewsWithText(found, age, View.FIND_VIEWS_WITH_TEXT)
        // Only shown views count, so hidden copies of the label are skipped.
        row = found.firstOrNull { it.isShown }
        // The label itself may take no clicks, so the search climbs its parents until it reaches
        // one with a click listener, the row.
        while (row != null && !row!!.hasOnClickListeners()) row = row!!.parent as? View
        row != null
    }
    tap(row!!)
}
