/*
 * Drives the home screen from a real launcher start: the guest login, the banner and level pages,
 * the buttons that open each screen, the click sound and the music. It also covers sign-in,
 * silence mode, the update offer with its download and install intent, and the offline dialog.
 * Each test asks AppRun for the home screen and checks the intents the app starts through
 * started(). Each check also reads state from TestBackend's server and from Robolectric shadows.
 */
package com.prisania.lpnativelib.app

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.media.SoundPool
import android.net.ConnectivityManager
import android.provider.Settings
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.TestBackend
import com.prisania.lpnativelib.helper.SpHelper
import com.prisania.lpnativelib.net.EventViewModel
import com.prisania.lpnativelib.ui.audio.AudioListActivity
import com.prisania.lpnativelib.ui.store.StoreActivity
import com.prisania.lpnativelib.ui.usercenter.UserCenterActivity
import com.prisania.lpnativelib.ui.usercenter.login.LoginActivity
import com.prisania.lpnativelib.usercenter.SignIn
import com.prisania.lpnativelib.ui.video.VideoListActivity
import com.prisania.lpnativelib.ui.wiki.LevelWikiActivity
import com.prisania.lpnativelib.ui.wiki.StudyPathActivity
import com.prisania.lpnativelib.ui.wiki.WikiGuideActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSoundPool

/** The home screen, the app update offer and the offline dialog, from the launcher. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    private val run = AppRun()
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun close() = run.close()

    /** The click sounds' player (one for the process, like the EventViewModel that holds it). */
    private fun clickSounds(): ShadowSoundPool {
        // EventViewModel exposes its SoundPool only through a non-public getter, so it is reached
        // by reflection.
        val getter = EventViewModel::class.java.getDeclaredMethod("getSoundPool").apply { isAccessible = true }
        return shadowOf(getter.invoke(EventViewModel.getGlobalEventViewModel()) as SoundPool)
    }

    /**
     * With no active network info, NetWorkUtil.isConnected returns false, which is what the app's
     * offline path checks.
     */
    private fun offline() =
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)

    @Test
    fun homeLogsInAsGuestShowsBannerAndLevelsAndEachButtonOpensItsScreen() {
        // The pool lives for the whole process, so sounds played in earlier tests are cleared
        // before this one checks its own.
        clickSounds().clearPlayed()
        val home = run.home()
        val pager = home.findViewById<ViewPager2>(R.id.view_pager)
        // Each call looks the page up again, because the inner RecyclerView rebinds its holders as
        // the pager moves.
        val page = { i: Int -> (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(i)!!.itemView }
        TestBackend.waitFor { page(1).findViewById<TextView>(R.id.tv_leve_name).text == "第一级 小种子" }
        val token = SpHelper.getMiddleToken()
        assertTrue(TestBackend.server.state().sessions[token]!!.guest)
        assertEquals(2, home.findViewById<ViewPager>(R.id.vp_banner).adapter!!.count)
        assertEquals(home.getString(R.string.lpnative_default_baby_name), home.findViewById<TextView>(R.id.tv_baby_name).text)
        // Only one player source was set by the time home settled, and the silenced test below
        // expects none.
        assertEquals(1, run.mediaSources.size)

        tap(home.findViewById(R.id.iv_next))
        // Waiting for SCROLL_STATE_IDLE keeps the next tap from landing while the pager is still
        // scrolling.
        TestBackend.waitFor { pager.currentItem == 2 && pager.scrollState == ViewPager2.SCROLL_STATE_IDLE }
        tap(home.findViewById(R.id.iv_previous))
        TestBackend.waitFor { pager.currentItem == 1 && pager.scrollState == ViewPager2.SCROLL_STATE_IDLE }
        tap(home.findViewById(R.id.iv_previous))
        // Going back from page 1 lands on page 6, so the pager wraps around from its first level
        // to its last.
        TestBackend.waitFor { pager.currentItem == 6 }

        val buttons = mapOf(
            R.id.iv_level_system to LevelWikiActivity::class.java, R.id.iv_wiki_animation to VideoListActivity::class.java,
            R.id.iv_wiki_story to AudioListActivity::class.java, R.id.iv_store to StoreActivity::class.java,
            R.id.iv_guide to WikiGuideActivity::class.java, R.id.cl_user_info to LoginActivity::class.java
        )
        // started() takes each intent off the started-activity queue, so every tap is checked
        // against its own screen.
        for ((id, screen) in buttons) {
            tap(home.findViewById(id))
            assertEquals(screen.name, started().component!!.className)
        }
        assertTrue(clickSounds().wasResourcePlayed(R.raw.button_click))

        tap(page(6).findViewById(R.id.fragment_content))
        val path = started()
        assertEquals(StudyPathActivity::class.java.name, path.component!!.className)
        // The level page passes its number as "data" and its name as "data_more_1", here 6 and the
        // sixth level's title.
        assertEquals(6, path.getIntExtra("data", 0))
        assertEquals("第六级 大森林", path.getStringExtra("data_more_1"))
    }

    @Test
    fun signedInTheHomeScreenShowsTheBabysNameAndOpensTheUserCentre() {
        val home = run.home()
        tap(home.findViewById(R.id.cl_user_info))
        // Signs in by SMS on the login screen opened by the tap. Home then shows the baby's name
        // from the account instead of the default.
        SignIn.bySms("13800002020", run.next() as LoginActivity)
        TestBackend.waitFor { home.findViewById<TextView>(R.id.tv_baby_name).text == "宝贝" }
        tap(home.findViewById(R.id.cl_user_info))
        assertEquals(UserCenterActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun silencedTheHomeScreenPlaysNoMusicAndNoClickSound() {
        // Silence is stored before launch, so home starts with both the music and the click sound
        // already off.
        SpHelper.saveIsSilence(true)
        clickSounds().clearPlayed()
        val home = run.home()
        tap(home.findViewById(R.id.iv_level_system))
        assertEquals(LevelWikiActivity::class.java.name, started().component!!.className)
        assertTrue(run.mediaSources.isEmpty())
        assertFalse(clickSounds().wasResourcePlayed(R.raw.button_click))
    }

    @Test
    fun aNewerVersionOnTheServerIsOfferedAndItsDownloadGoesToTheInstaller() {
        val home = run.home()
        // The update dialog appears on its own once home receives a newer version from the server.
        TestBackend.waitFor { home.shown(R.id.btn_update_now) != null }
        assertEquals("1. 新增晚安故事\n2. 修复已知问题", (home.shown(R.id.tv_content) as TextView).text)
        tap(home.shown(R.id.btn_update_now)!!)

        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
        val request = shadowOf(downloads.getRequest(0))
        assertEquals(TestBackend.server.baseUrl() + "files/app.apk", request.uri.toString())
        // Marking the download successful is what makes the app start the installer intent checked
        // next.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL)

        val install = started()
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("${app.packageName}.fileprovider", install.data!!.authority)
        assertEquals(request.destination.lastPathSegment, install.data!!.lastPathSegment)
    }

    @Test
    fun offlineTheHomeScreenShowsTheErrorDialogWhoseConfirmOpensWirelessSettingsAndCancelGoesBack() {
        // The network is taken away before home starts, so its first requests already see it
        // offline.
        offline()
        val home = run.home()
        TestBackend.waitFor { home.shown(R.id.tv_confirm) != null }
        tap(home.shown(R.id.tv_confirm)!!)
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, started().action)

        // A second home in the same process still has consent stored, so it goes straight to the
        // offline dialog again.
        val again = run.home()
        TestBackend.waitFor { again.shown(R.id.tv_cancel) != null }
        tap(again.shown(R.id.tv_cancel)!!)
        assertTrue(again.isFinishing)
    }

    @Test
    fun aScreenOpenedOfflineShowsTheErrorDialogAndCancelLeavesIt() {
        val home = run.home()
        tap(home.findViewById(R.id.iv_level_system))
        // The network goes away after the tap but before run.next() creates the wiki screen, so
        // only that screen sees it offline.
        offline()
        val wiki = run.next()
        TestBackend.waitFor { wiki.shown(R.id.tv_cancel) != null }
        tap(wiki.shown(R.id.tv_cancel)!!)
        assertTrue(wiki.isFinishing)
    }
}
