/*
 * Taps the first level card on the home screen and checks the homepagePediaLevel event that
 * reaches SensorsData: its level name and the login, VIP, user id, test-mode and channel
 * properties. A track callback on the SDK's shared instance records every event as a name and
 * property pair. TestBackend.waitFor then runs the main looper until that event shows up.
 */
package com.prisania.lpnativelib.app

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.TestBackend
import com.prisania.lpnativelib.helper.UserInfoManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList

/** The app's tracked events reach the analytics SDK (SensorsData) with their properties and the public ones. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    private val run = AppRun()

    @After
    fun close() = run.close()

    @Test
    fun aTappedLevelCardReachesTheSdkWithItsLevelAndThePublicProperties() {
        val home = run.home()
        val events = CopyOnWriteArrayList<Pair<String, JSONObject>>()
        // The properties are parsed into a new JSONObject, so the captured values stay as they
        // were at this point; the callback answers true for every event.
        SensorsDataAPI.sharedInstance().setTrackEventCallBack { name, properties ->
            events += name to JSONObject(properties.toString())
            true
        }
        val pager = home.findViewById<ViewPager2>(R.id.view_pager)
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0. Adapter position 1 is
        // the page HomeTest reads as the first level.
        val card = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView
        // The tap only counts once the level name has loaded and a uid is set, so the event can
        // carry the level name and account_userId.
        TestBackend.waitFor { card.findViewById<TextView>(R.id.tv_leve_name).text.isNotEmpty() && UserInfoManager.uid != 0L }
        tap(card.findViewById(R.id.fragment_content))

        TestBackend.waitFor { events.any { it.first == "homepagePediaLevel" } }
        val properties = events.first { it.first == "homepagePediaLevel" }.second
        assertEquals("第一级 小种子", properties.getString("levelName"))
        assertEquals("free", properties.getString("vipType"))
        assertTrue(properties.getBoolean("isLogin"))
        assertEquals(UserInfoManager.uid, properties.getLong("account_userId"))
        assertFalse(properties.getBoolean("isTestMode"))
        assertTrue(properties.has("channelId"))
    }
}
