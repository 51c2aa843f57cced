/*
 * Checks the knowledge system pages against the shared test backend. It covers the level page with
 * its tabs, stats, radar and video list, the parent guide with its level tags, and how the VIP
 * offer follows the user's status. The backend starts once per class, and each test clears the
 * cached user and records consent before signing in as a guest or by SMS. The last test changes
 * server state directly, marking the user as paid, and builds fresh activities afterwards to see
 * the change.
 */
package com.prisania.lpnativelib.wiki

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.TestBackend
import com.prisania.lpnativelib.app.started
import com.prisania.lpnativelib.app.tap
import com.prisania.lpnativelib.entity.VideoDataNet
import com.prisania.lpnativelib.helper.UserInfoManager
import com.prisania.lpnativelib.ui.store.StoreActivity
import com.prisania.lpnativelib.ui.video.WatchVideoActivity
import com.prisania.lpnativelib.ui.wiki.LevelWikiActivity
import com.prisania.lpnativelib.ui.wiki.StudyPathActivity
import com.prisania.lpnativelib.ui.wiki.WikiGuideActivity
import com.prisania.lpnativelib.usercenter.SignIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class KnowledgeSystemTest {
    companion object {
        /**
         * Runs once per class, so all three tests share one backend.
         */
        @BeforeClass @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // Clearing the cached user makes each test start signed out before its own sign-in.
        UserInfoManager.userInfoLiveData.value = null
        SignIn.consent()
    }

    private fun wiki() = Robolectric.buildActivity(LevelWikiActivity::class.java).setup().get()

    private fun guide() = Robolectric.buildActivity(WikiGuideActivity::class.java).setup().get()

    @Test
    fun knowledgeSystemShowsLevelTabsRadarStatsAndVideosAndOffersTheStoreToAGuest() {
        SignIn.asGuest()
        val wiki = wiki()
        val tabs = wiki.findViewById<TabLayout>(R.id.tab_layout)
        // Six tabs are expected once the level list arrives.
        TestBackend.waitFor { tabs.tabCount == 6 }
        // The tab text is read from the label inside the tab's custom view.
        assertEquals("第一级 小种子", tabs.getTabAt(0)!!.customView!!.findViewById<TextView>(R.id.tv_selected).text)
        val videos = wiki.findViewById<RecyclerView>(R.id.recycler_view)
        // A bound holder at position 0 is needed as well as a count, since the first row is read
        // next.
        TestBackend.waitFor { (videos?.adapter?.itemCount ?: 0) > 0 && videos.findViewHolderForAdapterPosition(0) != null }
        // Non-empty subject text marks that the stats are in before both counts are compared.
        TestBackend.waitFor { wiki.findViewById<TextView>(R.id.tv_other_knowledge_point).text.isNotEmpty() }
        assertEquals("百科知识点：4个", wiki.findViewById<TextView>(R.id.tv_wiki_knowledge_point).text.toString())
        assertEquals("学科知识点：2个", wiki.findViewById<TextView>(R.id.tv_other_knowledge_point).text.toString())
        assertEquals(View.VISIBLE, wiki.findViewById<View>(R.id.radar_view).visibility)
        @Suppress("UNCHECKED_CAST")
        val first = (videos.adapter as BaseQuickAdapter<VideoDataNet, *>).data[0]
        val row = videos.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(first.name, row.findViewById<TextView>(R.id.tv_name).text.toString())
        // Tapping the row's root starts the watch screen for that row's card.
        tap(row.findViewById(R.id.root_view))
        started().let {
            assertEquals(WatchVideoActivity::class.java.name, it.component!!.className)
            assertEquals(first.card_id, it.getIntExtra("data", -1))
        }

        val buy = wiki.findViewById<TextView>(R.id.btn_buy)
        // The buy button is awaited until shown; for a guest, it offers a VIP purchase.
        TestBackend.waitFor { buy.isShown }
        assertEquals(app.getString(R.string.lpnative_buy_vip_immediately), buy.text.toString())
        tap(buy)
        assertEquals(StoreActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun parentGuideShowsTheServersGuideAndOpensALevelsPath() {
        SignIn.asGuest()
        val guide = guide()
        // The cover turning enabled and the video name being set mark that the guide data has
        // loaded.
        TestBackend.waitFor { guide.findViewById<View>(R.id.layout_cover).isEnabled && guide.videoName.isNotEmpty() }
        assertEquals("家长指南：怎样陪孩子看百科", guide.videoName)
        TestBackend.waitFor { guide.findViewById<View>(R.id.tv_buy_now).isShown }
        // Level 3's tag opens the study path with the level number as "data" and the level's title
        // as "data_more_1".
        tap(guide.findViewById(R.id.level3_tag))
        started().let {
            assertEquals(StudyPathActivity::class.java.name, it.component!!.className)
            assertEquals(3, it.getIntExtra("data", -1))
            assertEquals("第三级 小树苗", it.getStringExtra("data_more_1"))
        }
    }

    @Test
    fun theVipOfferFollowsTheServersStatusAndTheTrialClaimIsRefused() {
        SignIn.bySms("13600000001")
        val wiki = wiki()
        val buy = wiki.findViewById<TextView>(R.id.btn_buy)
        // A user signed in by SMS, not yet in the paid set, is offered the seven-day trial along
        // with the limit label.
        TestBackend.waitFor { buy.text.toString() == app.getString(R.string.lpnative_new_user_seven_day_vip) }
        assertTrue(wiki.findViewById<View>(R.id.iv_limit_label).isShown)
        tap(buy)
        // The trial claim is refused, and the refusal shows up as this toast.
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() == "体验会员暂不可领取，请购买会员" }
        // After the refusal, the user stays expired and without VIP.
        assertTrue(UserInfoManager.userInfoLiveData.value!!.isExpired)
        assertFalse(UserInfoManager.isVipAvailable())
        val guide = guide()
        // The guide page shows the new-user offer as well.
        TestBackend.waitFor { guide.findViewById<View>(R.id.tv_new_user).isShown }

        // Marks the uid as paid on the server; only the screens built after this point are checked
        // for the new status.
        TestBackend.server.state().paidUsers.add(UserInfoManager.getUid())
        val paidWiki = wiki()
        val paidGuide = guide()
        TestBackend.waitFor { paidGuide.videoName.isNotEmpty() }
        // The assertions below check that views are absent, which a wait cannot confirm, so 500 ms
        // of looper time is given for the status to apply.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertFalse(paidWiki.findViewById<View>(R.id.btn_buy).isShown)
        assertFalse(paidGuide.findViewById<View>(R.id.tv_new_user).isShown)
        assertFalse(paidGuide.findViewById<View>(R.id.tv_buy_now).isShown)
    }
}
