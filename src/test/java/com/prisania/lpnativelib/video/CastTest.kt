/*
 * Casts the watch screen's playback to a renderer found on the machine and checks the handover.
 * The phone pauses, the device list appears, the cast starts at the phone's position, follows to
 * the next video when the current one ends, and the UPnP service is released when the screen
 * stops. A second test turns the renderer off through a system property and waits out the
 * real-time search until the phone plays again. Media durations come from VideoScreens.media,
 * where every source plays 3 s, and pass advances the looper clock.
 */
package com.prisania.lpnativelib.video

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.impl.LoadingPopupView
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.TestBackend
import com.prisania.lpnativelib.app.popup
import com.prisania.lpnativelib.helper.UserInfoManager
import com.prisania.lpnativelib.ui.dialog.DlnaDeviceDialog
import com.prisania.lpnativelib.ui.widget.DlnaWidget
import com.prisania.lpnativelib.video.VideoScreens.openCard
import com.prisania.lpnativelib.video.VideoScreens.opened
import com.prisania.lpnativelib.video.VideoScreens.pass
import com.prisania.lpnativelib.video.VideoScreens.tap
import com.prisania.lpnativelib.video.VideoScreens.url
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.xdkj.dlna.DLNAManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Casting the watch screen's video to the stand-in renderer ("TV" on this machine). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w812dp-h375dp-land-xhdpi")
class CastTest {

    @Before
    fun backend() {
        // Unlike the user centre tests, the backend starts before every test, together with fresh
        // media info and a guest user.
        TestBackend.start()
        VideoScreens.media()
        UserInfoManager.userInfoLiveData.value = null // a guest: not logged in, no VIP
    }

    @After
    fun leave() {
        // The property set by the timeout test must not leak into the next test.
        System.clearProperty("dlna.renderer")
        VideoScreens.leave()
    }

    @Test
    fun castsFromTheLocalPositionFollowsToTheEndAndReleasesOnLeaving() {
        val screen = openCard(101)
        val watch = screen.get()
        pass(1200) // one second into 1011 on the phone
        tap(watch.findViewById(R.id.layout_screen_projection))
        // Tapping the cast button pauses the phone's player before any device is picked.
        assertFalse(GSYVideoManager.instance().isPlaying)
        pass(1000)
        val devices = watch.popup<DlnaDeviceDialog>()!!.findViewById<RecyclerView>(R.id.rv_device)
        val tv = devices.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("TV (this machine)", tv.findViewById<TextView>(R.id.tv_name).text)
        tap(tv)

        val widget = watch.findViewById<DlnaWidget>(R.id.dlna_layout)
        val progress = widget.findViewById<SeekBar>(R.id.progress)
        TestBackend.waitFor { widget.isSuccess && opened.last() == url(1011) }
        // The value 33 is one second of three as a truncated percent: 1000 * 100 / 3000.
        TestBackend.waitFor { progress.progress == 33 } // polled: 1 s of 3, where the phone was
        assertEquals("00:01", widget.findViewById<TextView>(R.id.current).text)
        assertEquals("小猫喵喵叫", widget.findViewById<TextView>(R.id.tv_title).text.toString()) // from the first cast on

        pass(2500) // the TV reaches the end: the cast goes on with the next video
        TestBackend.waitFor { opened.last() == url(1012) }

        screen.pause().stop()
        // Stopping the screen releases the UPnP service, so the manager holds none afterwards.
        assertNull(DLNAManager.getInstance().upnpService)
    }

    @Test
    fun aSearchThatFindsNothingTimesOut() {
        System.setProperty("dlna.renderer", "off")
        val watch = openCard(101).get()
        val button = watch.findViewById<View>(R.id.layout_screen_projection)
        tap(button)
        pass(1000)
        assertNotNull(watch.popup<LoadingPopupView>())
        assertNull(watch.popup<DlnaDeviceDialog>())

        // The wait limit is raised to 35 s so it outlasts the search.
        TestBackend.waitFor(35_000) { button.visibility == View.VISIBLE } // the 30 s search time is wall-clock
        // After the timeout, the cast widget stays hidden.
        assertEquals(View.GONE, watch.findViewById<View>(R.id.dlna_layout).visibility)
        TestBackend.waitFor { GSYVideoManager.instance().isPlaying } // back on the phone
    }
}
