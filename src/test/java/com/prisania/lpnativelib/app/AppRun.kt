package com.prisania.lpnativelib.app

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.TestBackend
import com.prisania.lpnativelib.helper.SpHelper
import com.prisania.lpnativelib.helper.UserInfoManager
import com.prisania.lpnativelib.ktx.ViewClickDelay
import com.prisania.lpnativelib.ui.SplashActivity
import com.prisania.lpnativelib.ui.dialog.ParentLock2Dialog
import com.prisania.lpnativelib.ui.privacyTag
import com.prisania.lpnativelib.util.SpUtils
import com.lxj.xpopup.core.BasePopupView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer

/** The app started as a phone starts it: the launcher activity, then each screen the app starts in turn. */
class AppRun {
    private val controllers = ArrayList<ActivityController<out Activity>>()

    /** Data sources handed to a MediaPlayer since the run began (Robolectric plays each as 60 s). */
    val mediaSources = ArrayList<Any>()

    init {
        ShadowMediaPlayer.setMediaInfoProvider { mediaSources += it; ShadowMediaPlayer.MediaInfo(60_000, 0) }
    }

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { controllers += it }.setup().get()

    fun launcher(): SplashActivity {
        val app = RuntimeEnvironment.getApplication()
        return start(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
    }

    /** The next screen the app started, brought up as Android would. */
    fun next(): Activity {
        val intent = started()
        @Suppress("UNCHECKED_CAST")
        return start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /** Consent already given, launcher started, skip tapped: the home screen, logged in as a guest. */
    fun home(): Activity {
        SpUtils.put(privacyTag, true)
        val splash = launcher()
        TestBackend.waitFor { splash.findViewById<View>(R.id.tv_skip).isEnabled }
        tap(splash.findViewById(R.id.tv_skip))
        return next().also { TestBackend.waitFor { SpHelper.getGuestId() != 0L && !UserInfoManager.checkLogin() } }
    }

    fun close() {
        controllers.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
    }
}

/** A user's tap, later than the app's double-tap guard (clickDelay); true if the view took it. */
fun tap(view: View): Boolean {
    ViewClickDelay.lastClickTime = 0
    return view.performClick()
}

/** The next screen the app started, once it has started one. */
fun started(): Intent {
    var next: Intent? = null
    TestBackend.waitFor { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
    return next!!
}

/** The row at [position] of this list, scrolled into view. */
fun RecyclerView.row(position: Int): View {
    scrollToPosition(position)
    var holder: RecyclerView.ViewHolder? = null
    TestBackend.waitFor { holder = findViewHolderForAdapterPosition(position); holder != null }
    return holder!!.itemView
}

/** The last shown view with [id] on the screen (popups lie over the page). */
fun Activity.shown(id: Int): View? {
    var found: View? = null
    fun walk(v: View) {
        if (v.id == id && v.isShown) found = v
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(window.decorView)
    return found
}

/** The popup of this class in front over the activity, if one is shown. */
inline fun <reified T : BasePopupView> Activity.popup(): T? =
    (window.decorView as ViewGroup).let { d -> (0 until d.childCount).map { d.getChildAt(it) } }
        .filterIsInstance<T>().lastOrNull { it.isShow }

/** The class name of the popup in front, if any. */
fun Activity.popup(): String? = popup<BasePopupView>()?.javaClass?.simpleName

/** Answers the parent check (ParentLock2Dialog) over the activity with the grid button that holds the result. */
fun Activity.passParentLock() {
    TestBackend.waitFor { popup<ParentLock2Dialog>() != null }
    val check = popup<ParentLock2Dialog>()!!
    val (a, b) = listOf(R.id.tv_number_first, R.id.tv_number_second).map { check.findViewById<TextView>(it).text.toString().toInt() }
    val answer = when (check.findViewById<TextView>(R.id.tv_symbol).text) { "+" -> a + b; "-" -> a - b; "x" -> a * b; else -> a / b }
    tap(listOf(R.id.grid_one, R.id.grid_two, R.id.grid_three, R.id.grid_four, R.id.grid_five, R.id.grid_six,
        R.id.grid_seven, R.id.grid_eight, R.id.grid_nine).map { check.findViewById<View>(it) }.first { it.tag == answer })
}
