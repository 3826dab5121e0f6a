/*
 * Runs a front-camera mirror screen with sliders and plus/minus buttons for window brightness and
 * zoom. onCreate inflates the layout, then asks for camera permission; only a grant starts
 * CameraX, which binds preview and capture use cases to this activity's lifecycle and syncs the
 * zoom slider to the camera's current zoom. The brightness slider starts from the system
 * brightness divided by ratio, and each later change is scaled back and applied to this window
 * only. Camera and control references are shared fields that stay null until binding finishes, so
 * zoom changes made earlier are ignored.
 */
package com.dalvono.flashlightjiguang.tools.ui

import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.dalvono.flashlightjiguang.base.BaseActivity
import com.dalvono.flashlightjiguang.databinding.ActivityMirrorBinding
import com.dalvono.flashlightjiguang.utils.PermissionUtil
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.brivatec.gremorelib.outmanager.OutIntAdProcessor
import java.util.concurrent.ExecutionException
import kotlin.math.roundToInt

class MirrorActivity : BaseActivity() {
    private lateinit var viewBinding : ActivityMirrorBinding
    /**
     * Set on the main thread once the provider future completes; used in onDestroy to release the
     * bindings.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    private var imageCapture: ImageCapture? = null
    private var camera: Camera? = null
    private var cameraControl: CameraControl? = null
    /**
     * Last brightness in system units (system brightness when the screen opens, then slider
     * progress times ratio).
     */
    private var mScreenBrightness = 0
    // Brightness units per seek bar step
    private val ratio = 25
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityMirrorBinding.inflate(layoutInflater)
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        setContentView(viewBinding.root)
        checkPermission()
        initView()
        OutIntAdProcessor.showSingleIntAd(this, "MirrorLight")
    }

    private fun initView() {
        viewBinding.ivBack.setOnClickListener { finish() }
        // Seeding the slider before its listener is attached moves the thumb without overriding
        // the window brightness; after that, any progress change, including the buttons below,
        // goes through onProgressChanged.
        mScreenBrightness = screenBrightness
        updateBrightnessNum(mScreenBrightness)
        viewBinding.sbLight.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Example: progress 5 gives 125, which setWindowBrightness turns into about 0.49.
                mScreenBrightness = progress * ratio
                setWindowBrightness(mScreenBrightness)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })
        viewBinding.ivLightSub.setOnClickListener {
            // The buttons stop at 0 and 10, matching the ten zoom steps and the ratio scaling.
            if (viewBinding.sbLight.progress == 0) return@setOnClickListener
            viewBinding.sbLight.progress = viewBinding.sbLight.progress-1
        }
        viewBinding.ivLightAdd.setOnClickListener {
            if (viewBinding.sbLight.progress == 10) return@setOnClickListener
            viewBinding.sbLight.progress = viewBinding.sbLight.progress+1
        }
        viewBinding.sbFocus.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Linear zoom runs from 0 to 1, so progress 10 gives 1.0.
                camera?.cameraControl?.setLinearZoom(progress * 1f / 10)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })
        viewBinding.ivFocusSub.setOnClickListener {
            if (viewBinding.sbFocus.progress == 0) return@setOnClickListener
            viewBinding.sbFocus.progress = viewBinding.sbFocus.progress-1
        }
        viewBinding.ivFocusAdd.setOnClickListener {
            if (viewBinding.sbFocus.progress == 10) return@setOnClickListener
            viewBinding.sbFocus.progress = viewBinding.sbFocus.progress+1
        }
    }

    /**
     * Depends on viewBinding, so it must run after inflation in onCreate.
     */
    private fun checkPermission(){
        // The overlay shows only while the permission is missing, and only a grant hides it.
        if(!PermissionUtil.isGrantedCameraPermission(this)) viewBinding.layerPermission.setVisibility(View.VISIBLE)
        // The callback gets true on grant; a denial keeps the overlay and shows a short toast.
        PermissionUtil.checkCameraImages(this@MirrorActivity) {
            if(it){
                viewBinding.layerPermission.setVisibility(View.GONE)
                startCamera()
            }else{
                viewBinding.layerPermission.setVisibility(View.VISIBLE)
                Toast.makeText(this, "请开启相机权限", Toast.LENGTH_SHORT).show()

            }
        }
    }

    private fun setZoomByScaleGesture() {

    }

    private fun startCamera() {
        // The provider arrives asynchronously; the listener runs on the main executor, so it may
        // touch views and bind to the lifecycle.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener({
            try {
                cameraProvider = cameraProviderFuture.get()
                val cameraSelector: CameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
                val preview: Preview = Preview.Builder().build()
                preview.setSurfaceProvider(viewBinding.viewFinder.surfaceProvider)
                cameraControl = preview.camera?.cameraControl
                imageCapture = ImageCapture.Builder().build()
                // Clears use cases bound earlier so a repeated grant does not bind a second set.
                cameraProvider?.unbindAll()
                // Binding to this activity lets CameraX open and close the camera with its
                // lifecycle.
                camera = cameraProvider?.bindToLifecycle(this, cameraSelector, preview, imageCapture!!)
                val zoomState = camera?.cameraInfo?.zoomState?.value?.linearZoom
                // toInt truncates, so a linear zoom of 0.37 shows as step 3.
                if(zoomState != null) viewBinding.sbFocus.progress = (zoomState * 10).toInt()
            } catch (e: ExecutionException) {
                // A failed or interrupted provider lookup is rethrown unchecked on the main thread
                // rather than handled.
                throw RuntimeException(e)
            } catch (e: InterruptedException) {
                throw RuntimeException(e)
            }
        }, ContextCompat.getMainExecutor(this))
    }


    fun setWindowBrightness(value: Int) {
        val window = window
        val lp = window.attributes
        // Window brightness is a 0 to 1 fraction, so system-style values are divided by 255; this
        // affects only this window, not the system setting.
        val brightness = value / 255f
        lp.screenBrightness = brightness
        window.setAttributes(lp)
    }

    private val screenBrightness: Int
        get() {
            try {
                return Settings.System.getInt(
                    this.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS
                )
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
            }
            // Falls back to 0 when the setting is missing, so the slider then starts at its lowest
            // step.
            return 0
        }

    private fun updateBrightnessNum(brightness: Int) {
        // Example: a system brightness of 128 gives 128 / 25 = 5.12, rounded to step 5.
        val value = (brightness / ratio.toFloat()).roundToInt()
        viewBinding.sbLight.progress = value
    }

    override fun onDestroy() {
        super.onDestroy()
        if (camera != null) {
            camera = null
        }
        // Releases the camera; the references are cleared so no stale camera is kept after
        // destruction.
        cameraProvider?.unbindAll()
        cameraProvider = null
        imageCapture = null
    }
}
