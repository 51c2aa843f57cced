package com.prisania.lpnativelib.audio

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lzx.starrysky.StarrySky
import com.prisania.lpnativelib.NativeApp
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.TestBackend
import com.prisania.lpnativelib.helper.UserInfoManager
import com.prisania.lpnativelib.net.EventViewModel
import com.prisania.lpnativelib.ui.audio.AudioListActivity
import com.prisania.lpnativelib.ui.audio.ListenAudioActivity
import com.zj.easyfloat.floatingview.FloatingView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/**
 * What the audio tests share: the backend stand-in, media for the audio URLs it hands out (card 103: two free
 * songs and a charged one), the screens opened as the system opens them, and the popups shown over them.
 */
abstract class AudioTestBase {
    protected val app get() = RuntimeEnvironment.getApplication() as NativeApp
    private val screens = mutableListOf<ActivityController<*>>()
    private val services = mutableListOf<ServiceController<*>>()
    private var recordsBefore = 0

    @Before
    fun backendAndMedia() {
        TestBackend.start()
        // frames (the player's endless cover turn) run only as the test lets time pass, not on every idle
        ShadowChoreographer.setPaused(true)
        for (id in 1031..1033) media(id, 60_000)
        // A phone has one application, so NativeApp's EventViewModel is the companion's; the test JVM makes an
        // application per test while the companion keeps the first one it made, so the new one is given it.
        NativeApp::class.java.getDeclaredField("mViewModel\$delegate").apply { isAccessible = true }
            .set(app, lazyOf(EventViewModel.globalEventViewModel))
        EventViewModel.globalEventViewModel.setPlayTimer(0)
        EventViewModel.globalEventViewModel.showBackgroundPopView = -1
        UserInfoManager.userInfoLiveData.value = null
        recordsBefore = TestBackend.server.state().records.size
    }

    @After
    fun closeScreens() {
        StarrySky.with().stopMusic()
        screens.reversed().forEach { runCatching { it.pause() }; runCatching { it.stop() }; runCatching { it.destroy() } }
        services.forEach { it.destroy() }
        FloatingView.get().remove()
        ShadowChoreographer.setPaused(false)
    }

    /** The listen records the backend stand-in received in this test: (audio id, proportion). */
    protected fun listens() = TestBackend.server.state().records.drop(recordsBefore).map { it.itemId to it.proportion }

    protected fun audioUrl(id: Int) = TestBackend.server.baseUrl() + "files/audio.mp3?id=$id"

    protected fun media(id: Int, durationMs: Int) =
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audioUrl(id)), ShadowMediaPlayer.MediaInfo(durationMs, 0))

    /** Starts the screen for this intent as the system does; it is closed after the test. */
    protected fun <T : Activity> open(cls: Class<T>, intent: Intent): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).also { screens += it }.setup().also { withDisplay(it.get()) }

    // Robolectric gives an activity a base context of the non-UI kind, whose getDisplay() throws where a phone's
    // activity has its display (FloatService reads it); the kind is set to an activity's (2).
    private fun withDisplay(activity: Activity) = activity.baseContext.let { base ->
        base.javaClass.getDeclaredField("mContextType").apply { isAccessible = true }.setInt(base, 2)
    }

    /** Starts the screen the app asked for last, which must be of this class. */
    protected fun <T : Activity> openNext(cls: Class<T>): ActivityController<T> {
        val next = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, next?.component?.className)
        return open(cls, next)
    }

    protected fun startService(intent: Intent): ServiceController<*> {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<android.app.Service>
        return Robolectric.buildService(cls, intent).also { services += it }.create().startCommand(0, 1)
    }

    /** The story cards as the home screen's button opens them; then card 103 tapped, its player opened. */
    protected fun openPlayerFromCatalogue(): Pair<ActivityController<AudioListActivity>, ActivityController<ListenAudioActivity>> {
        val list = open(AudioListActivity::class.java, Intent(app, AudioListActivity::class.java))
        val cards = list.get().findViewById<RecyclerView>(R.id.rv_video_list)
        waitFor { cards.adapter!!.itemCount == 6 }
        pass(100)
        tap(cards.getChildAt(0))
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        list.pause()
        val player = openNext(ListenAudioActivity::class.java)
        list.stop()
        waitFor { StarrySky.with().isPlaying }
        return list to player
    }

    /** Runs the main looper until the condition holds (network answers come in real time). */
    protected fun waitFor(condition: () -> Boolean) = TestBackend.waitFor() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        condition()
    }

    /** Lets this much of the app's time pass, in steps, so each tick and timer runs at its time. */
    protected fun pass(ms: Long) = repeat((ms / 100).toInt().coerceAtLeast(1)) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(ms, 100)))
    }

    /** A user's tap, later than the app's double-tap guard. */
    protected fun tap(view: View) {
        assertTrue(com.prisania.lpnativelib.app.tap(view))
        pass(50)
    }

    /** The row of this list (laid out) whose view with this id shows this text. */
    protected fun RecyclerView.row(id: Int, text: String): View {
        pass(50)
        return (0 until childCount).map { getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(id).text.toString() == text }
    }
}
