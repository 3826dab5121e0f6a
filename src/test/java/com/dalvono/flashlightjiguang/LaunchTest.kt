/*
 * Drives the splash screen under Robolectric through consent, loading and the hand-off to
 * MainActivity, advancing the main looper in 100 ms steps so timed UI runs at its real pace. start
 * builds and sets up StartActivity and then lets 500 ms pass. dialog, click and assertOpensMain
 * read the latest shown PolicyDialog or the activity's next started intent. A default exception
 * handler is installed once per class and collects whatever reaches it, so one test can check that
 * exceptions still reach the handler that was in place first.
 */
package com.dalvono.flashlightjiguang

import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.ProgressBar
import android.widget.TextView
import com.dalvono.flashlightjiguang.base.WebViewActivity
import org.junit.Assert.*
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    companion object {
        /**
         * Thread-safe list because the uncaught exception arrives on another thread than the one
         * running the test.
         */
        private val handedOn = CopyOnWriteArrayList<Throwable>()

        // Stands for the runtime's own handler, which is in place before the app starts.
        @BeforeClass @JvmStatic fun runtimeHandler() = Thread.setDefaultUncaughtExceptionHandler { _, e -> handedOn += e }
    }

    // A frame only as the clock moves (each 100 ms step), so the loading bar takes its real time.
    @Before fun setUp() = ShadowChoreographer.setPaused(true)

    /**
     * Counts whole steps only: 150 ms gives one 100 ms step, and anything under 100 ms idles
     * nothing.
     */
    private fun idle(ms: Long) = repeat((ms / 100).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    private fun start() = Robolectric.buildActivity(StartActivity::class.java).setup().get().also { idle(500) }
    private fun dialog() = ShadowDialog.getLatestDialog() as PolicyDialog
    private fun click(id: Int) = dialog().findViewById<TextView>(id).performClick()
    /**
     * Passing needs both the finish call and MainActivity as the next started activity.
     * nextStartedActivity consumes that intent, so a later call sees only starts made after it.
     */
    private fun assertOpensMain(a: Activity) {
        assertTrue(a.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test fun firstLaunchAsksConsentThenLoadsIntoMain() {
        val a = start()
        assertTrue(dialog().isShowing)
        click(R.id.btn_agree)
        assertFalse(dialog().isShowing)
        // Together with the idle(2000) below, this bounds the loading time after consent: not
        // finished after 13 s, finished by 15 s.
        idle(13000)
        assertTrue(a.findViewById<ProgressBar>(R.id.sync_progressbar).progress in 1..99)
        assertFalse(a.isFinishing)
        idle(2000)
        assertOpensMain(a)
    }

    @Test fun loadingCancelledByTheAdLayerOpensMainOnce() {
        val a = start(); click(R.id.btn_agree); idle(1000)
        // Cancelling the loading animator must open main at once. The idle that follows shows that
        // the animator's normal end does not start MainActivity a second time.
        a.animator!!.cancel()
        assertOpensMain(a)
        idle(6000)
        assertNull(shadowOf(a).nextStartedActivity)
    }

    @Test fun uncaughtExceptionIsHandedOnAfterItsReport() {
        val e = IllegalStateException("boom")
        // join makes the thread's death, and so the handler call, complete before the assertion.
        // The test passes only if any handler installed after runtimeHandler hands the exception
        // on to it.
        Thread { throw e }.apply { start(); join() }
        assertTrue(e in handedOn)
    }

    @Test fun consentIsRememberedOnNextLaunch() {
        start(); click(R.id.btn_agree); idle(15000)
        val a = start()
        // Only the first launch's dialog has ever been shown, so the second launch goes straight
        // to loading.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        idle(15000)
        assertOpensMain(a)
    }

    @Test fun declineClosesSplash() {
        val a = start()
        click(R.id.btn_cancel)
        idle(15000)
        assertTrue(a.isFinishing)
        assertNull(shadowOf(a).nextStartedActivity)
    }

    @Test fun policyLinksOpenBundledPages() {
        val a = start()
        val tv = dialog().findViewById<TextView>(R.id.tv_desc)
        val text = tv.text as Spanned
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java)
        // The link texts must be spanned in this order, because the loop below pairs spans with
        // pages by position.
        assertEquals(listOf("《用户服务协议》", "《隐私政策》"), spans.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        for ((span, page) in spans.zip(listOf("user_policy" to "用户服务协议", "privacy_policy" to "隐私政策"))) {
            span.onClick(tv)
            val i = shadowOf(a).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, i.component!!.className)
            assertEquals("file:///android_asset/${page.first}.html", i.getStringExtra("url"))
            assertEquals(page.second, i.getStringExtra("title"))
        }
    }
}
