/*
 * Lets CameraX run under Robolectric: it registers two fake camera devices, answers every capture
 * request and fills ImageReader images with real JPEG bytes. addCameras must run before CameraX is
 * first used, feedPreview gives PreviewView a surface, and stopCameraX shuts down the process-wide
 * provider so the next test starts fresh. The two shadows share the stamp counter. Each answered
 * request raises it and uses stamp * 1000 as its sensor timestamp, and the reader shadow stamps
 * the next image with the same value, so an image and its capture result carry one timestamp.
 * waitFor bounds each asynchronous step.
 */
package com.dalvono.flashlightjiguang.tools

import android.content.Context
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCaptureSession.CaptureCallback
import android.hardware.camera2.CameraCharacteristics as CC
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.media.Image
import android.media.ImageReader
import android.os.Looper
import android.util.Range
import android.util.Rational
import android.util.Size
import android.util.SizeF
import android.view.Surface
import android.view.TextureView
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowImageReader
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.robolectric.shadows.TotalCaptureResultBuilder
import org.robolectric.util.ReflectionHelpers
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import javax.imageio.ImageIO

/** Stands in for the camera device: back "0" (with flash) and front "1", both LEGACY. */
fun addCameras(app: Context) {
    val cm = shadowOf(app.getSystemService(CameraManager::class.java))
    cm.addCamera("0", characteristics(CC.LENS_FACING_BACK))
    cm.addCamera("1", characteristics(CC.LENS_FACING_FRONT))
}

/**
 * Offers each of the four sizes for three output formats, the plain addOutputSize(z) call being
 * the third. The hardware level, capability, sensor geometry, zoom and control ranges give CameraX
 * a full set of characteristics to read.
 */
private fun characteristics(facing: Int) = ShadowCameraCharacteristics.newCameraCharacteristics().also {
    val s = Shadow.extract<ShadowCameraCharacteristics>(it)
    val map = StreamConfigurationMapBuilder.newBuilder()
    for (z in listOf(Size(1920, 1080), Size(1280, 720), Size(640, 480), Size(320, 240)))
        map.addOutputSize(0x21, z).addOutputSize(ImageFormat.YUV_420_888, z).addOutputSize(z)
    s.set(CC.LENS_FACING, facing)
    s.set(CC.INFO_SUPPORTED_HARDWARE_LEVEL, CC.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY)
    s.set(CC.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CC.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
    s.set(CC.SCALER_STREAM_CONFIGURATION_MAP, map.build())
    s.set(CC.SENSOR_ORIENTATION, 90)
    s.set(CC.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 1920, 1080))
    s.set(CC.SENSOR_INFO_PIXEL_ARRAY_SIZE, Size(1920, 1080))
    s.set(CC.SENSOR_INFO_PHYSICAL_SIZE, SizeF(5.6f, 3.2f))
    s.set(CC.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, floatArrayOf(4f))
    s.set(CC.CONTROL_ZOOM_RATIO_RANGE, Range(1f, 4f))
    s.set(CC.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4f)
    // Only the back camera reports a flash, so torch use is possible only on camera "0".
    s.set(CC.FLASH_INFO_AVAILABLE, facing == CC.LENS_FACING_BACK)
    s.set(CC.CONTROL_AE_AVAILABLE_MODES, intArrayOf(0, 1, 2, 3))
    s.set(CC.CONTROL_AF_AVAILABLE_MODES, intArrayOf(0, 1, 3, 4))
    s.set(CC.CONTROL_AWB_AVAILABLE_MODES, intArrayOf(0, 1))
    s.set(CC.CONTROL_AE_COMPENSATION_RANGE, Range(-2, 2))
    s.set(CC.CONTROL_AE_COMPENSATION_STEP, Rational(1, 2))
    s.set(CC.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, arrayOf(Range(15, 30), Range(30, 30)))
    s.set(CC.CONTROL_MAX_REGIONS_AE, 1)
    s.set(CC.CONTROL_MAX_REGIONS_AF, 1)
    s.set(CC.CONTROL_MAX_REGIONS_AWB, 1)
    s.set(CC.SENSOR_INFO_TIMESTAMP_SOURCE, CC.SENSOR_INFO_TIMESTAMP_SOURCE_REALTIME)
}

/** Bounded wait: CameraX works on its own threads and posts to the main looper. */
fun waitFor(what: String, ok: () -> Boolean) {
    // Runs at most 3000 rounds of idle plus a 5 ms sleep, so it waits at least 15 s before
    // failing. The check comes first, so a condition that already holds returns without idling.
    repeat(3000) {
        if (ok()) return
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    throw AssertionError("timed out waiting for $what")
}

/** Hands PreviewView's TextureView a surface, as the display would. */
fun feedPreview(view: PreviewView) {
    // PreviewView creates its TextureView child asynchronously, so this waits for the listener to
    // exist before calling it.
    waitFor("preview TextureView") { (view.getChildAt(0) as? TextureView)?.surfaceTextureListener != null }
    (view.getChildAt(0) as TextureView).surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(false), 640, 480)
}

fun stopCameraX(app: Context) {
    // shutdownAsync returns a future; waiting until it is done keeps the next test's provider from
    // meeting this one's state.
    val done = ProcessCameraProvider.getInstance(app).get().shutdownAsync()
    waitFor("CameraX shutdown") { done.isDone }
}

/**
 * Shared by both shadows; nothing here resets it.
 */
private var stamp = 0L
@Suppress("UNCHECKED_CAST")
private val copied = listOf(
    CaptureRequest.CONTROL_ZOOM_RATIO to CaptureResult.CONTROL_ZOOM_RATIO, CaptureRequest.FLASH_MODE to CaptureResult.FLASH_MODE,
    CaptureRequest.CONTROL_MODE to CaptureResult.CONTROL_MODE, CaptureRequest.CONTROL_AE_MODE to CaptureResult.CONTROL_AE_MODE,
    CaptureRequest.CONTROL_AF_MODE to CaptureResult.CONTROL_AF_MODE, CaptureRequest.CONTROL_AWB_MODE to CaptureResult.CONTROL_AWB_MODE,
).map { (q, k) -> q to k as CaptureResult.Key<Any> }
/**
 * A black 640×480 RGB image, encoded once with ImageIO and shared by every image plane.
 */
private val jpeg by lazy {
    ByteArrayOutputStream().also { ImageIO.write(BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", it) }.toByteArray()
}

/** Answers every request: capture started and completed, and a frame for an ImageReader target. */
@Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
class AnsweringSessionShadow : ShadowCameraCaptureSessionImpl() {
    @RealObject lateinit var session: CameraCaptureSession

    /**
     * Runs the callbacks on the caller's executor and returns the counter as the sequence id. With
     * a synchronous executor, that id is the number of the last request answered.
     */
    private fun answer(requests: List<CaptureRequest>, cb: CaptureCallback?, ex: Executor): Int {
        ex.execute {
            for (r in requests) {
                // For example, the third answered request gets stamp 3 and timestamp 3000, which
                // is reported both to onCaptureStarted and in the result.
                val ts = ++stamp * 1000
                val b = TotalCaptureResultBuilder.newBuilder().set(CaptureResult.SENSOR_TIMESTAMP, ts)
                // Keys absent from the request are skipped rather than set to null.
                for ((q, k) in copied) b.set(k, r.get(q) ?: continue)
                val result = b.build()
                // The builder offers no way to attach the request, so it is set by reflection, and
                // result.request then returns r.
                ReflectionHelpers.setField(CaptureResult::class.java, result, "mRequest", r)
                cb?.onCaptureStarted(session, r, ts, stamp)
                // Posting a canvas produces a frame on that surface. Targets whose class is
                // exactly Surface get no frame.
                for (s in r.targets) if (s.javaClass != Surface::class.java) s.unlockCanvasAndPost(s.lockCanvas(null))
                // Completion is reported after the start and after the frame is posted, in the
                // order a device reports them.
                cb?.onCaptureCompleted(session, r, result)
            }
        }
        return stamp.toInt()
    }

    @Implementation override fun captureSingleRequest(r: CaptureRequest, ex: Executor, cb: CaptureCallback?) = answer(listOf(r), cb, ex)
    @Implementation fun captureBurstRequests(rs: List<CaptureRequest>, ex: Executor, cb: CaptureCallback?) = answer(rs, cb, ex)
    /**
     * A repeating request is answered once, not over and over, which is why stopRepeating has
     * nothing to stop.
     */
    @Implementation override fun setSingleRepeatingRequest(r: CaptureRequest, ex: Executor, cb: CaptureCallback?) = answer(listOf(r), cb, ex)
    @Implementation fun setRepeatingBurstRequests(rs: List<CaptureRequest>, ex: Executor, cb: CaptureCallback?) = answer(rs, cb, ex)
    @Implementation fun stopRepeating() {}
    @Implementation fun abortCaptures() {}
}

/** Gives each image one plane holding a real JPEG and the capture's timestamp. */
@Implements(ImageReader::class)
class JpegImageReaderShadow : ShadowImageReader() {
    /**
     * Replaces the native image setup on API 34 and up. The super call does the shadow's own
     * setup, and a non-zero result is passed back untouched.
     */
    @Implementation(minSdk = 34, methodName = "nativeImageSetup")
    override fun nativeImageSetupFromU(image: Image): Int {
        val r = super.nativeImageSetupFromU(image)
        if (r != 0) return r
        // stamp * 1000 equals the timestamp of the latest answered request, because that request
        // raised stamp before posting its frame.
        ReflectionHelpers.setField(image, "mTimestamp", stamp * 1000)
        // SurfacePlane is a non-public nested class, so the plane and its one-element array are
        // built by reflection and stored in mPlanes.
        val planeClass = Class.forName(image.javaClass.name + "\$SurfacePlane")
        val plane = planeClass.getDeclaredConstructor(image.javaClass, Int::class.java, Int::class.java, ByteBuffer::class.java)
            .apply { isAccessible = true }.newInstance(image, 0, 0, ByteBuffer.wrap(jpeg))
        val planes = java.lang.reflect.Array.newInstance(planeClass, 1)
        java.lang.reflect.Array.set(planes, 0, plane)
        ReflectionHelpers.setField(image, "mPlanes", planes)
        return r
    }
}
