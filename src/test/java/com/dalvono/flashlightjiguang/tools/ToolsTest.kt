/*
 * Tests the tools tab: the eight-item grid, and each tool activity opened the way a user would,
 * from a tap on the grid through the intent it starts. A tall 400×1000 dp screen keeps all grid
 * items laid out, and the CameraRig shadows let the camera tools bind CameraX to the fake back and
 * front cameras. Sensor values are pushed straight to registered listeners. Timed effects are
 * advanced on the main looper, or frame by frame with vsync paused. Private state such as the
 * bound camera is read by reflection. Every controller built is torn down in reverse order after
 * each test, and CameraX is shut down only if the test used it.
 */
package com.dalvono.flashlightjiguang.tools

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.TorchState
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.dalvono.flashlightjiguang.MainActivity
import com.dalvono.flashlightjiguang.R
import com.dalvono.flashlightjiguang.tools.ui.*
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import java.time.Duration
import kotlin.math.cos
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp", shadows = [AnsweringSessionShadow::class, JpegImageReaderShadow::class])
class ToolsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * Newest last, so tearDown destroys an opened tool before the MainActivity that launched it.
     */
    private val controllers = mutableListOf<ActivityController<*>>()
    /**
     * Set by openWithCamera; tests that never bind a camera skip the CameraX shutdown wait.
     */
    private var usedCamera = false
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        // The cameras and the two sensor types the tests send are registered before any activity
        // looks them up.
        addCameras(app)
        val sm = shadowOf(app.getSystemService(SensorManager::class.java))
        sm.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        sm.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD))
    }

    @After
    fun tearDown() {
        controllers.reversed().forEach { it.pause().stop().destroy() }
        if (usedCamera) stopCameraX(app)
    }

    private fun grid(): RecyclerView {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().also { controllers += it }.get()
        (main.findViewById<ViewGroup>(R.id.easy_bars).getChildAt(1) as ViewGroup).getChildAt(2).performClick()
        // Gives the RecyclerView looper time to lay out its items after the tab switch.
        looper.idleFor(Duration.ofMillis(20))
        return main.findViewById(R.id.tool_recycle)
    }

    private fun nameOf(item: View) = item.findViewById<TextView>(R.id.tv_tools_name).text.toString()

    /** Opens a tool as a user does: third tab, tap its grid item, then the started intent's activity. */
    private fun <T : Activity> open(name: String): T {
        // grid builds a new MainActivity on each call, so main always refers to the one that
        // started the tool.
        grid().children.first { nameOf(it) == name }.performClick()
        val intent: Intent = shadowOf(main).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().also { controllers += it }.get()
    }

    private fun <T : Activity> openWithCamera(name: String): Pair<T, Camera> {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        usedCamera = true
        val a = open<T>(name)
        // The tool binds on CameraX's own threads, so each step is awaited in turn: the private
        // camera field being set, then the preview surface, then the OPEN state. The field is read
        // by its name, so renaming it in an activity breaks this helper.
        waitFor("bound camera") { ReflectionHelpers.getField<Camera?>(a, "camera") != null }
        feedPreview(a.findViewById(R.id.view_finder))
        val cam = ReflectionHelpers.getField<Camera>(a, "camera")
        waitFor("camera open") { cam.cameraInfo.cameraState.value?.type == CameraState.Type.OPEN }
        // A hidden permission layer confirms that the activity took the granted path.
        assertEquals(View.GONE, a.findViewById<View>(R.id.layer_permission).visibility)
        return a to cam
    }

    private fun sense(type: Int, vararg v: Float) {
        val sm = app.getSystemService(SensorManager::class.java)
        // Sends the event through the default sensor of that type, which is the one added in
        // setUp.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sm.getDefaultSensor(type)).setValues(v).build())
    }

    /** A flat device turned so that the dial must turn by [deg]. */
    private fun heading(deg: Double) {
        // For example, 90.4° gives about (40, -0.28, -30). With the accelerometer flat, this
        // reading alone decides the heading.
        val r = Math.toRadians(deg)
        sense(Sensor.TYPE_MAGNETIC_FIELD, (sin(r) * 40).toFloat(), (cos(r) * 40).toFloat(), -30f)
    }

    /** With vsync paused, animators advance frame by frame instead of jumping to their end. */
    private fun play(ms: Int) = repeat(ms / 16) { looper.idleFor(Duration.ofMillis(16)) }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    private fun colorOf(v: View) = (v.background as ColorDrawable).color
    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()

    @Test
    fun gridShowsTheEightToolsInTwoColumnsAndEachTapOpensItsActivity() {
        val tools = listOf(
            Triple("夜间拍摄", R.mipmap.ic_night_photo, NightPhotoActivity::class), Triple("警报", R.mipmap.ic_alarm, AlarmActivity::class),
            Triple("多彩灯", R.mipmap.ic_colorful_lights, ColorfulActivity::class), Triple("红绿灯", R.mipmap.ic_traffic_light, TrafficLightActivity::class),
            Triple("放大镜", R.mipmap.ic_magnifier, MagnifierActivity::class), Triple("镜子", R.mipmap.ic_mirror, MirrorActivity::class),
            Triple("水平仪", R.mipmap.ic_level, GradienterActivity::class), Triple("指南针", R.mipmap.ic_compass, CompassActivity::class))
        val rv = grid()
        assertEquals(8, rv.childCount)
        // The same top for the first two items means there are two items per row.
        assertEquals(rv.getChildAt(0).top, rv.getChildAt(1).top)
        val (first, second, third) = (0..2).map(rv::getChildAt)
        // The second item starts right of the first, and the third starts a new row aligned with
        // the first.
        assertTrue(second.left > first.right && third.top > first.bottom && third.left == first.left)
        tools.forEachIndexed { i, (name, icon, type) ->
            val item = rv.getChildAt(i)
            assertEquals(name, nameOf(item))
            // The tool name is passed as the assertion message, so a failure names the item.
            assertEquals(name, icon, shadowOf(item.findViewById<ImageView>(R.id.iv_tools).drawable).createdFromResId)
            item.performClick()
            assertEquals(name, type.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun levelShowsTiltAnglesAndMovesTheBall() {
        val a = open<GradienterActivity>("水平仪")
        // Fractional angles are fed so the display must truncate toward zero, showing 20 and -10
        // rather than 21 and -11.
        val p = Math.toRadians(20.5)
        val r = Math.toRadians(-10.5)
        sense(Sensor.TYPE_MAGNETIC_FIELD, 0f, 30f, -30f)
        sense(Sensor.TYPE_ACCELEROMETER, (-sin(r) * cos(p) * 9.81).toFloat(), (-sin(p) * 9.81).toFloat(), (cos(r) * cos(p) * 9.81).toFloat())
        assertEquals("20", text(a, R.id.tv_h))
        assertEquals("-10", text(a, R.id.tv_v))
        val level = a.findViewById<CocoLevelView>(R.id.iv_level)
        // disc 320, ball 64: centred at 128; roll -10 moves x by -128/3, pitch 20 moves y by 2 * 128/3
        assertEquals(86 to 213, level.ballX to level.ballY)
    }

    @Test
    fun levelBallSticksToTheRimBeyondSensitivityAndDropsPositionsOutsideTheDisc() {
        // Built directly with an empty attribute set, without an activity.
        val level = CocoLevelView(app, Robolectric.buildAttributeSet().build())
        // 45 lies beyond the sensitivity, so the ball stops at the rim: x 256 is the centre of 128
        // plus the full 128 of travel.
        level.onChangeXY(0, 0, 45)
        assertEquals(256 to 128, level.ballX to level.ballY)
        level.onChangeXY(0, -45, 0)
        assertEquals(128 to 0, level.ballX to level.ballY)
        // With both axes at the rim, the ball would sit about 181 from the centre (√(128²+128²)),
        // outside the disc, so the update is dropped and (128, 0) stays.
        level.onChangeXY(0, 45, -45)
        assertEquals(128 to 0, level.ballX to level.ballY)
    }

    @Test
    fun compassTurnsTheDialAgainstTheHeadingAndIgnoresSmallChanges() {
        val a = open<CompassActivity>("指南针")
        // A flat device, so the heading depends only on the magnetic reading.
        sense(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.81f)
        heading(90.4)
        val dial = a.findViewById<View>(R.id.iv_compass).animation as RotateAnimation
        // The first turn animates from 0 to the heading, while the degree text shows the truncated
        // value.
        assertEquals(0f, ReflectionHelpers.getField<Float>(dial, "mFromDegrees"), 0.01f)
        assertEquals(90.4f, ReflectionHelpers.getField<Float>(dial, "mToDegrees"), 0.01f)
        assertEquals("90°", text(a, R.id.tv_degree))
        assertEquals("西", text(a, R.id.tv_loc))
        heading(92.0)
        // A 1.6° change is ignored: the same animation stays and the text does not change.
        assertSame(dial, a.findViewById<View>(R.id.iv_compass).animation)
        assertEquals("90°", text(a, R.id.tv_degree))
    }

    @Test
    fun compassSectorsRoundAtTheirEdgesAndWrapToNorth() {
        val a = open<CompassActivity>("指南针")
        sense(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.81f)
        // The sector edge lies 22.5° either side of 0. 22.4 and 337.6 still fall in the sector
        // holding 0, while 22.6 and 337.4 fall in the neighbouring ones.
        for ((deg, dir) in listOf(22.4 to "北", 337.6 to "北", 22.6 to "西北", 337.4 to "东北")) {
            heading(deg)
            assertEquals("$deg", dir, text(a, R.id.tv_loc))
        }
    }

    @Test
    fun alarmLoopsItsToneFlashesAndKeepsTheVolumeWithinRange() {
        // A 2000 ms duration, registered so the shadow player can prepare the alarm tone.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.voice}"), ShadowMediaPlayer.MediaInfo(2000, 0))
        var player: MediaPlayer? = null
        ShadowMediaPlayer.setCreateListener { p, _ -> player = p }
        app.getSystemService(AudioManager::class.java).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        // Paused vsync makes the flashing animation advance only through play.
        ShadowChoreographer.setPaused(true)
        val a = open<AlarmActivity>("警报")
        assertTrue(player!!.isLooping && player!!.isPlaying)
        // play(100) runs 96 ms and play(400) a further 400 ms, and the two lamp colours must have
        // swapped between the checks.
        play(100)
        assertEquals(0xff0000ff.toInt() to Color.RED, colorOf(a.findViewById(R.id.iv_one)) to colorOf(a.findViewById(R.id.iv_two)))
        play(400)
        assertEquals(Color.RED to 0xff0000ff.toInt(), colorOf(a.findViewById(R.id.iv_one)) to colorOf(a.findViewById(R.id.iv_two)))

        val am = a.getSystemService(AudioManager::class.java)
        val bar = a.findViewById<SeekBar>(R.id.sb_voice)
        // The stream volume and the seek bar must always agree.
        fun volume(v: Int) = assertEquals(v to v, am.getStreamVolume(AudioManager.STREAM_MUSIC) to bar.progress)
        fun key(code: Int) = assertTrue(a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code)))
        assertEquals(15, bar.max)
        volume(5)
        bar.progress = 3
        volume(3)
        // Four steps down from 3 stop at 0 instead of going negative.
        repeat(4) { click(a, R.id.iv_voice_sub) }
        volume(0)
        click(a, R.id.iv_voice_add)
        volume(1)
        // Fifteen steps up from 1 stop at the bar's maximum of 15. The volume keys must be
        // consumed, since dispatchKeyEvent has to return true.
        repeat(15) { key(KeyEvent.KEYCODE_VOLUME_UP) }
        volume(15)
        key(KeyEvent.KEYCODE_VOLUME_DOWN)
        volume(14)

        // Removed from the list so tearDown does not destroy it a second time.
        controllers.removeLast().pause().stop().destroy()
        val shown = colorOf(a.findViewById(R.id.iv_one))
        play(400)
        // After destroy the lamp keeps its colour through another 400 ms, which shows the flashing
        // stopped.
        assertEquals(shown, colorOf(a.findViewById(R.id.iv_one)))
    }

    @Test
    fun colourfulLightChangesPageEveryIntervalAndLoops() {
        val a = open<ColorfulActivity>("多彩灯")
        // Samples are taken at 0, 1.5, 3 … 9 s, six intervals in all. The seventh sample equals
        // the first, so the sequence loops after six colours.
        val seen = (0..6).map {
            if (it > 0) looper.idleFor(Duration.ofMillis(1500))
            colorOf(a.findViewById(R.id.iv_colorful))
        }
        assertEquals(listOf("#FFF001", "#F24A59", "#426FF7", "#4DD0E1", "#426FF7", "#5B6061", "#FFF001").map(Color::parseColor), seen)
    }

    @Test
    fun trafficLightLightsRedGreenYellowInTurnAndLoops() {
        ShadowChoreographer.setPaused(true)
        val a = open<TrafficLightActivity>("红绿灯")
        val lamps = listOf(R.id.iv_red, R.id.iv_green, R.id.iv_yellow).map { a.findViewById<View>(it) }
        val off = 0xff333333.toInt()
        val seen = (0..3).map {
            // The samples at 1, 3, 5 and 7 s must read red, green, yellow and red again, which
            // fits 2 s per lamp and a 6 s cycle.
            play(if (it == 0) 1000 else 2000)
            lamps.map(::colorOf)
        }
        val red = listOf(Color.RED, off, off)
        assertEquals(listOf(red, listOf(off, Color.GREEN, off), listOf(off, off, Color.YELLOW), red), seen)
    }

    @Test
    fun magnifierZoomsTheBackCamera() {
        val (a, cam) = openWithCamera<MagnifierActivity>("放大镜")
        assertEquals(CameraSelector.LENS_FACING_BACK, cam.cameraInfo.lensFacing)
        // One step up from 4 must reach a linear zoom of 0.5. The zoom is applied on CameraX's
        // threads, hence the waitFor.
        a.findViewById<SeekBar>(R.id.sb_focus).progress = 4
        click(a, R.id.iv_focus_add)
        waitFor("linear zoom 0.5") { Math.abs(cam.cameraInfo.zoomState.value!!.linearZoom - 0.5f) < 0.01f }
    }

    @Test
    fun mirrorShowsTheFrontCameraAndSetsZoomAndWindowBrightness() {
        // A system brightness of 100 starts the light bar at 4, and one step up gives a window
        // brightness of 125/255, about 0.49. These figures fit 25 brightness units per step.
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 100)
        val (a, cam) = openWithCamera<MirrorActivity>("镜子")
        assertEquals(CameraSelector.LENS_FACING_FRONT, cam.cameraInfo.lensFacing)
        assertEquals(4, a.findViewById<SeekBar>(R.id.sb_light).progress)
        click(a, R.id.iv_light_add)
        assertEquals(125 / 255f, a.window.attributes.screenBrightness, 0.001f)
        a.findViewById<SeekBar>(R.id.sb_focus).progress = 4
        click(a, R.id.iv_focus_add)
        waitFor("linear zoom 0.5") { Math.abs(cam.cameraInfo.zoomState.value!!.linearZoom - 0.5f) < 0.01f }
    }

    @Test
    fun cameraToolsShowThePermissionLayerAndAskWithoutCameraPermission() {
        // No permission is granted here and usedCamera stays false, so tearDown skips the CameraX
        // shutdown.
        for (name in listOf("夜间拍摄", "放大镜", "镜子")) {
            val a = open<Activity>(name)
            assertEquals(name, View.VISIBLE, a.findViewById<View>(R.id.layer_permission).visibility)
            assertTrue(name, Manifest.permission.CAMERA in shadowOf(a).lastRequestedPermission.requestedPermissions)
            assertNull(name, ReflectionHelpers.getField<Camera?>(a, "camera"))
        }
    }

    @Test
    fun nightPhotoLightsTheTorchOnTheBackCameraAndSavesAJpeg() {
        val (a, cam) = openWithCamera<NightPhotoActivity>("夜间拍摄")
        assertEquals(CameraSelector.LENS_FACING_BACK, cam.cameraInfo.lensFacing)
        // The torch is already on once the tool is open, before any shutter press.
        waitFor("torch on") { cam.cameraInfo.torchState.value == TorchState.ON }
        click(a, R.id.iv_shutter)
        waitFor("saved toast") { ShadowToast.getTextOfLatestToast()?.startsWith("已保存到") == true }
        // The picture must be the only file in the app's external pictures directory, and the
        // toast must name its path.
        val file = a.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!.single()
        assertEquals("已保存到 " + file.path, ShadowToast.getTextOfLatestToast())
        assertEquals(listOf<Byte>(-1, -40), file.readBytes().take(2))
    }
}
