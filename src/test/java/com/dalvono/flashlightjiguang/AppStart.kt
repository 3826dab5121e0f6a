package com.dalvono.flashlightjiguang

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.dalvono.flashlightjiguang.api.ApiConstants
import feedback.FeedbackServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The app's start here, where Robolectric is the host: `mvn -q test -Dtest=AppStart` creates the Application,
 * launches the manifest's launcher activity with the feedback service stand-in running on this machine, lets its
 * timers run for a few seconds and prints the texts the screen then shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val server = FeedbackServer.start(0)
        ApiConstants.BASE_URL = "http://127.0.0.1:${server.port()}"
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        println("Feedback service stand-in: ${ApiConstants.BASE_URL}")
        println("Screen: ${activity.javaClass.simpleName}")
        texts(activity.window.decorView)
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach {
            println("Dialog: ${it.javaClass.simpleName}")
            texts(it.window!!.decorView)
        }
        server.stop()
    }

    private fun texts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i))
    }
}
