package com.prisania.lpnativelib.app

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.TestBackend
import com.prisania.lpnativelib.helper.SpHelper
import com.prisania.lpnativelib.helper.UserInfoManager
import com.prisania.lpnativelib.ktx.ViewClickDelay
import com.prisania.lpnativelib.ui.SplashActivity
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

    fun <T : Activity> start(type: Class<T>, intent: android.content.Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { controllers += it }.setup().get()

    fun launcher(): SplashActivity {
        val app = RuntimeEnvironment.getApplication()
        return start(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
    }

    /** The next screen the app started, brought up as Android would. */
    fun next(): Activity {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: error("no screen started")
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

fun tap(view: View) {
    ViewClickDelay.lastClickTime = 0
    view.performClick()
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

/** The class name of the popup in front, if any. */
fun Activity.popup(): String? {
    var found: String? = null
    fun walk(v: View) {
        if (v is BasePopupView && v.isShown) found = v.javaClass.simpleName
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(window.decorView)
    return found
}
