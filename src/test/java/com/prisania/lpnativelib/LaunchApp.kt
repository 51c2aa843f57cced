package com.prisania.lpnativelib

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

/**
 * Starts the app as a phone would, under Robolectric, against the backend stand-in: launches the launcher
 * activity, prints the view tree with its texts, clicks views by id name in order (-Dlaunch.click=a,b,c; a name
 * is looked up on the screen in front at that moment, then the main looper runs -Dlaunch.wait ms, default 1500)
 * and saves a screenshot (-Dlaunch.png, default target/launch.png). Not a test (its name is not *Test):
 *   mvn -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false [-Dlaunch.click=...]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w812dp-h375dp-land-xhdpi")
class LaunchApp {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    @Test
    fun launch() {
        // Robolectric's MediaPlayer plays any source (music, launch video, songs) as 30 s of media
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(30_000, 10) }
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        println("[launch] application=${app.javaClass.name} launcher=${intent.component?.className} backend=${TestBackend.server.baseUrl()}")
        @Suppress("UNCHECKED_CAST")
        current = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<out Activity>, intent).setup().get()
        val wait = System.getProperty("launch.wait", "1500").toLong()
        settle(wait)
        dump(front())
        System.getProperty("launch.click")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.forEach { name ->
            val activity = front()
            val id = activity.resources.getIdentifier(name, "id", app.packageName)
            val view = findShown(activity.window.decorView.rootView, id) ?: error("no @id/$name on ${activity.javaClass.simpleName}")
            println("[launch] click @id/$name on ${activity.javaClass.simpleName}")
            view.performClick()
            settle(wait)
            dump(front())
        }
        val root = front().window.decorView.rootView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File(System.getProperty("launch.png", "target/launch.png")).absoluteFile
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[launch] screenshot ${root.width}x${root.height} -> $png")
    }

    /** The activity in front: the last one started and not finished. */
    private fun front(): Activity {
        var activity: Activity? = null
        val app = RuntimeEnvironment.getApplication()
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<out Activity>, next).setup().get()
            settle(300)
        }
        if (activity != null) current = activity
        return current ?: error("no activity")
    }

    private var current: Activity? = null

    private fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        do {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(50)
        } while (System.currentTimeMillis() < end)
    }

    private fun findShown(v: View, id: Int): View? {
        if (v.id == id && v.isShown) return v
        if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) findShown(v.getChildAt(i), id)?.let { return it }
        return null
    }

    private fun dump(activity: Activity) {
        println("[launch] == ${activity.javaClass.simpleName}")
        fun walk(v: View, depth: Int) {
            if (v.visibility != View.VISIBLE) return
            val id = if (v.id != View.NO_ID) runCatching { " @id/" + activity.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
            val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
            println("[launch] " + "  ".repeat(depth) + v.javaClass.simpleName + id + text)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), depth + 1)
        }
        walk(activity.window.decorView.rootView, 0)
    }
}
