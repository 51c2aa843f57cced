package com.prisania.lpnativelib

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.prisania.lpnativelib.app.AppRun
import com.prisania.lpnativelib.app.shown
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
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

    // Robolectric's MediaPlayer plays any source (music, launch video, songs) as a minute of media
    private val run = AppRun()

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        current = run.launcher()
        println("[launch] application=${app.javaClass.name} launcher=${current!!.javaClass.name} backend=${TestBackend.server.baseUrl()}")
        val wait = System.getProperty("launch.wait", "1500").toLong()
        settle(wait)
        dump(front())
        System.getProperty("launch.click")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.forEach { name ->
            val activity = front()
            val id = activity.resources.getIdentifier(name, "id", app.packageName)
            val view = activity.shown(id) ?: error("no @id/$name on ${activity.javaClass.simpleName}")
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
        while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) {
            activity = run.next()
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
