/*
 * Checks MainActivity's tab switching and its exit dialog. Consent is recorded before every launch
 * so the activity starts without the policy flow, and the exit dialog is reached through a back
 * press. The end of the process is observed by a temporary SecurityManager that turns System.exit
 * into a SecurityException carrying the exit status.
 */
package com.dalvono.flashlightjiguang

import android.view.View
import android.view.ViewGroup
import com.brivatec.gremorelib.risk.SaveInfoManager
import com.dalvono.flashlightjiguang.danmu.DanmuFragment
import com.dalvono.flashlightjiguang.light.LightFragment
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.security.Permission

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var a: MainActivity

    @Before fun setUp() {
        SaveInfoManager.doAgreePolicy()
        a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun exitDialog(): ExitDialog {
        a.onBackPressed()
        return (ShadowDialog.getLatestDialog() as ExitDialog).also { assertTrue(it.isShowing) }
    }

    @Test fun tabShowsItsFragment() {
        val fs = a.supportFragmentManager.fragments
        val light = fs.first { it is LightFragment }
        val danmu = fs.first { it is DanmuFragment }
        assertTrue(light.isVisible); assertTrue(danmu.isHidden)
        // Child 1 of easy_bars holds the tab buttons, and its child 1 is the second tab.
        val bar = a.findViewById<ViewGroup>(R.id.easy_bars).getChildAt(1) as ViewGroup
        bar.getChildAt(1).performClick()
        assertTrue(danmu.isVisible); assertTrue(light.isHidden)
    }

    @Test fun cancelAndCloseDismissExitDialog() {
        // Both buttons must dismiss the dialog without finishing the activity; a fresh dialog is
        // opened for each.
        for (id in listOf(R.id.btn_cancel, R.id.btn_close)) {
            val d = exitDialog()
            d.findViewById<View>(id).performClick()
            assertFalse(d.isShowing)
            assertFalse(a.isFinishing)
        }
    }

    @Test fun exitFinishesAndEndsProcess() {
        val d = exitDialog()
        val old = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            // Allows every other permission so only the exit is blocked. The old manager is
            // restored in finally so later code can exit normally.
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            val e = assertThrows(SecurityException::class.java) { d.findViewById<View>(R.id.btn_exit).performClick() }
            assertEquals("exit 0", e.message)
        } finally {
            System.setSecurityManager(old)
        }
        // These still hold after the blocked exit, so the dialog is dismissed and the activity
        // finished before System.exit(0) is called.
        assertFalse(d.isShowing)
        assertTrue(a.isFinishing)
    }
}
