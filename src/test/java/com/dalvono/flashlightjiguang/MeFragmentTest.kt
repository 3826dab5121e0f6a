/*
 * Exercises the fourth tab of MainActivity: the version label, the policy and record links, and
 * the feedback form that posts to a local FeedbackServer. Before each test, ApiConstants.BASE_URL
 * is pointed at that server and ANDROID_ID is set to a known value, and then the tab is switched
 * to. opened clicks a row and returns the intent it started, which feedback and the page checks
 * build into real activities. Server replies arrive asynchronously, so toasts waits for an exact
 * toast count while idling the main looper.
 */
package com.dalvono.flashlightjiguang

import android.app.Activity
import android.content.Intent
import android.os.Looper.getMainLooper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.dalvono.flashlightjiguang.api.ApiConstants
import com.dalvono.flashlightjiguang.base.WebViewActivity
import com.dalvono.flashlightjiguang.me.FeedBackActivity
import feedback.FeedbackServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MeFragmentTest {
    /**
     * Port 0 lets the system pick a free port. Each test instance gets its own server, which is
     * stopped in tearDown.
     */
    private val server = FeedbackServer.start(0)
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        ApiConstants.BASE_URL = "http://127.0.0.1:${server.port()}"
        // A fixed id lets the posted userId be compared exactly.
        Settings.Secure.putString(getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bar = main.findViewById<ViewGroup>(R.id.easy_bars).getChildAt(1) as ViewGroup
        bar.getChildAt(3).performClick()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Index 3 of the fragment list must be the fragment that the fourth tab shows.
     */
    private fun me(id: Int): View = main.supportFragmentManager.fragments[3].requireView().findViewById(id)

    private fun opened(id: Int): Intent {
        assertTrue(me(id).performClick())
        return shadowOf(main).nextStartedActivity
    }

    private fun feedback(): Activity =
        Robolectric.buildActivity(FeedBackActivity::class.java, opened(R.id.ll_feedback)).setup().get()

    private fun Activity.submit(content: String, contact: String = "") {
        findViewById<EditText>(R.id.et_feed_back).setText(content)
        findViewById<EditText>(R.id.et_contact).setText(contact)
        findViewById<View>(R.id.btn_submit).performClick()
    }

    /**
     * Polls for up to 5 s, running posted main-looper work on each round so network callbacks can
     * show their toasts. It then demands exactly n toasts, so an extra toast also fails, and
     * returns the latest text.
     */
    private fun toasts(n: Int): String? {
        val end = System.currentTimeMillis() + 5000
        while (ShadowToast.shownToastCount() < n && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(n, ShadowToast.shownToastCount())
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun showsManifestVersion() = assertEquals("4.2", (me(R.id.tv_app_version) as TextView).text.toString())

    @Test
    fun rowsOpenPagesAndBrowser() {
        for ((row, page, title) in listOf(
            Triple(R.id.ll_agreement, "user_policy.html", "用户服务协议"),
            Triple(R.id.ll_policy, "privacy_policy.html", "隐私政策")
        )) {
            val web = Robolectric.buildActivity(WebViewActivity::class.java, opened(row)).setup().get()
            assertEquals(title, web.findViewById<TextView>(R.id.tv_title).text.toString())
            // These rows load a remote policy page with the same file name, unlike the splash
            // dialog, which opens bundled assets.
            assertEquals("http://policy.example/PrivacyPolicy/$page", shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        }
        val i = opened(R.id.tv_beian)
        assertEquals(Intent.ACTION_VIEW to "https://beian.miit.gov.cn/", i.action to i.dataString)
    }

    @Test
    fun feedbackReachesServerToastsAndCloses() {
        val fb = feedback()
        // btn_two picks the category that becomes the first '#'-separated field of info3.
        fb.findViewById<View>(R.id.btn_two).performClick()
        fb.submit("灯不亮", "qq123")
        assertEquals("反馈成功", toasts(1))
        assertTrue(fb.isFinishing)
        val kept = server.accepted().single()
        // The server keeps one record, with info3 built as category#content#contact and userId
        // taken from ANDROID_ID.
        assertEquals("闪退崩溃#灯不亮#qq123" to "a1b2c3", kept["info3"].asString to kept["userId"].asString)
    }

    @Test
    fun formRefusesBlankAndShowsServerAndNetworkErrors() {
        val fb = feedback()
        fb.submit("  ")
        assertEquals("反馈内容不能为空", toasts(1))
        // Local checks let this input through, and the server's rejection text is shown unchanged
        // as the toast.
        fb.submit("a#b")
        assertEquals("info3 must be category#content#contact", toasts(2))
        // With the server down the request fails at the network level. Nothing has been accepted,
        // since neither earlier submission was stored.
        server.stop()
        fb.submit("灯不亮")
        assertEquals("网络异常", toasts(3))
        assertTrue(server.accepted().isEmpty())
    }
}
