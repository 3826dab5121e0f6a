/*
 * Tests the flashlight screen inside MainActivity against Robolectric's camera, media and audio
 * services. A shadow camera "0" provides the torch, and a torch callback logs every on/off change
 * with its wall-clock time. Clicks go to views of the first fragment, and the switch picture is
 * read back by the resource id it was created from. Blink and SOS flips arrive in real time, so
 * waitFlips polls the log with real sleeps instead of idling the looper. SOS plays the raw voice
 * resource, which is registered with the shadow player before the activity is built, and the
 * created player is captured for inspection.
 */
package com.dalvono.flashlightjiguang

import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.media.AudioManager.STREAM_MUSIC
import android.media.MediaPlayer
import android.view.View
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class LightFragmentTest {
    private val app = getApplication()
    private val cams = app.getSystemService(CameraManager::class.java)
    private val audio = app.getSystemService(AudioManager::class.java)
    private var player: MediaPlayer? = null
    /**
     * Pairs of timestamp and torch state. The list is copy-on-write because the callback may add
     * entries while the test reads them.
     */
    private val flips = CopyOnWriteArrayList<Pair<Long, Boolean>>()
    private lateinit var ctl: ActivityController<MainActivity>
    private lateinit var act: MainActivity

    @Before
    fun setUp() {
        shadowOf(cams).addCamera("0", newCameraCharacteristics())
        cams.registerTorchCallback(object : CameraManager.TorchCallback() {
            override fun onTorchModeChanged(id: String, on: Boolean) { flips += System.currentTimeMillis() to on }
        }, null)
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.voice}"),
            ShadowMediaPlayer.MediaInfo(1000, 0)
        )
        ShadowMediaPlayer.setCreateListener { p, _ -> player = p }
        // Starting at 7 lets one step up and two steps down be checked as 8 and then 6.
        audio.setStreamVolume(STREAM_MUSIC, 7, 0)
        ctl = Robolectric.buildActivity(MainActivity::class.java).setup()
        act = ctl.get()
    }

    @After
    fun switchOff() {
        // Leaves the light off so a running blink or tone does not keep flipping the torch after
        // the test. It is skipped when the test has already destroyed the activity.
        if (!act.isDestroyed && pic() == R.mipmap.ic_light_open) click(R.id.iv_light_switch)
    }

    private fun view(id: Int): View = act.supportFragmentManager.fragments[0].requireView().findViewById(id)
    private fun click(id: Int) = assertTrue(view(id).performClick())
    private fun pic() = shadowOf(view(R.id.iv_light_switch).background).createdFromResId
    private fun torch() = flips.lastOrNull()?.second == true

    /**
     * Gives up after 5 s, and the assertion then fails if there are fewer than n entries. It
     * returns every logged timestamp, not just the first n.
     */
    private fun waitFlips(n: Int): List<Long> {
        val end = System.currentTimeMillis() + 5000
        while (flips.size < n && System.currentTimeMillis() < end) Thread.sleep(10)
        assertTrue(flips.size >= n)
        return flips.map { it.first }
    }

    @Test
    fun switchTogglesTorchAndPicture() {
        assertFalse(torch())
        click(R.id.iv_light_switch)
        assertTrue(torch())
        assertEquals(R.mipmap.ic_light_open, pic())
        click(R.id.iv_light_switch)
        assertFalse(torch())
        assertEquals(R.mipmap.ic_light_close, pic())
    }

    @Test
    fun switchWorksOnADeviceWithoutFlash() {
        // With no camera left, both clicks must still be handled and the picture must end up
        // closed.
        shadowOf(cams).removeCamera("0")
        click(R.id.iv_light_switch)
        click(R.id.iv_light_switch)
        assertEquals(R.mipmap.ic_light_close, pic())
    }

    @Test
    fun leavingTheScreenStopsTheBlink() {
        click(R.id.iv_shan)
        click(R.id.iv_light_switch)
        waitFlips(2)
        ctl.pause().stop().destroy()
        // Lets a flip that is already under way land before the count is taken. The 1.2 s with no
        // new entries then shows that the blink stopped.
        Thread.sleep(50)
        val n = flips.size
        Thread.sleep(1200)
        assertEquals(n, flips.size)
    }

    @Test
    fun blinkFollowsSetRate() {
        click(R.id.iv_shan)
        repeat(4) { click(R.id.iv_set_big) }
        click(R.id.iv_light_switch)
        val t = waitFlips(6)
        // Four steps up on the rate. Six flips span five gaps, so 450..2000 ms in total allows
        // about 90 to 400 ms per gap.
        assertTrue("5 gaps: ${t[5] - t[0]} ms", t[5] - t[0] in 450..2000)
        click(R.id.iv_light_switch)
        // After 250 ms the last logged state must be off, so stopping the blink does not leave the
        // torch lit.
        Thread.sleep(250)
        assertFalse(torch())
    }

    @Test
    fun sosLoopsToneBlinksAndSetsVolume() {
        click(R.id.iv_sos)
        click(R.id.iv_light_switch)
        val p = player!!
        // The captured player must be both playing and looping, and waitFlips(2) shows that SOS
        // blinks as well.
        assertTrue(p.isPlaying && p.isLooping)
        waitFlips(2)
        click(R.id.iv_voice_big)
        assertEquals(8, audio.getStreamVolume(STREAM_MUSIC))
        click(R.id.iv_voice_small)
        click(R.id.iv_voice_small)
        assertEquals(6, audio.getStreamVolume(STREAM_MUSIC))
        click(R.id.iv_light_switch)
        assertFalse(p.isPlaying)
    }
}
