/*
 * Shows a live back-camera preview as a magnifier, with zoom driven by a ten-step seek bar.
 * onCreate sets up the layout, then checkPermission either reveals the permission layer or, once
 * camera access is granted, calls startCamera, which binds preview and still-capture use cases to
 * this activity's lifecycle and stores the resulting camera. The seek bar listener and the plus
 * and minus buttons all act through that stored camera, so zoom changes have no effect until
 * binding has finished. onDestroy unbinds everything and clears the held references.
 */
package com.dalvono.flashlightjiguang.tools.ui

import android.os.Bundle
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
import com.dalvono.flashlightjiguang.databinding.ActivityMagnifierBinding
import com.dalvono.flashlightjiguang.utils.PermissionUtil
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.brivatec.gremorelib.outmanager.OutIntAdProcessor
import java.util.concurrent.ExecutionException

class MagnifierActivity : BaseActivity() {
    private lateinit var viewBinding: ActivityMagnifierBinding
    private var camera: Camera? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var imageCapture: ImageCapture? = null
    private var cameraControl: CameraControl? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityMagnifierBinding.inflate(layoutInflater)
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        setContentView(viewBinding.root)
        checkPermission()
        initView()
        OutIntAdProcessor.showSingleIntAd(this, "MagnifierLight")
    }

    private fun initView() {
        viewBinding.ivBack.setOnClickListener {
            finish()
        }
        //缩放
        viewBinding.sbFocus.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Maps progress in tenths onto CameraX linear zoom, where 0 is the minimum and 1
                // the maximum, so progress 3 gives 0.3. This also fires for programmatic progress
                // changes, so the buttons below and the initial sync in startCamera reach the
                // camera through here.
                camera?.cameraControl?.setLinearZoom(progress.toFloat()/10)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })
        viewBinding.ivFocusSub.setOnClickListener{
            // The lower bound of 0 matches the linear-zoom floor of 0.0, and changing progress
            // here re-enters onProgressChanged, which applies the zoom.
            if (viewBinding.sbFocus.progress == 0) return@setOnClickListener
            viewBinding.sbFocus.progress = viewBinding.sbFocus.progress - 1
        }
        viewBinding.ivFocusAdd.setOnClickListener{
            // The upper bound of 10 corresponds to a linear zoom of 1.0, the maximum.
            if (viewBinding.sbFocus.progress == 10) return@setOnClickListener
            viewBinding.sbFocus.progress = viewBinding.sbFocus.progress + 1
        }
    }

    private fun checkPermission() {
        //相机权限
        if (!PermissionUtil.isGrantedCameraPermission(this)) viewBinding.layerPermission.visibility =
            View.VISIBLE
        // The callback result decides the overlay: granted hides it and starts the camera, while
        // denied keeps it shown and prompts with a toast.
        PermissionUtil.checkCameraImages(this) {
            if (it) {
                viewBinding.layerPermission.visibility = View.GONE
                startCamera()
            } else {
                viewBinding.layerPermission.visibility = View.VISIBLE
                Toast.makeText(this, "请开启相机权限", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The provider future completes asynchronously, and this listener runs on the main
        // executor, so the view and lifecycle calls below happen on the UI thread.
        cameraProviderFuture.addListener({
            // A failure to obtain the provider is rethrown unchecked rather than handled.
            cameraProvider = try {
                cameraProviderFuture.get()
            } catch (e: ExecutionException) {
                throw RuntimeException(e)
            } catch (e: InterruptedException) {
                throw RuntimeException(e)
            }

            // 用于设置相机用例的选择器
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

            // 通过setSurfaceProvider方法展示预览
            val preview = Preview.Builder().build().also {
                it.setSurfaceProvider(viewBinding.viewFinder.surfaceProvider)
                cameraControl = it.camera?.cameraControl
            }
            // ImageCapture用例
            imageCapture = ImageCapture.Builder().build()
            // 将Preview用例和ImageCapture用例绑定上
            // 在每次绑定之前，先解绑之前的绑定
            cameraProvider?.unbindAll()
            // Binding returns the Camera whose control the seek bar uses, and the unbindAll just
            // before clears any use cases bound earlier.
            camera = cameraProvider?.bindToLifecycle(this, cameraSelector,
                preview, imageCapture)
            //设置初始值
            camera?.cameraInfo?.zoomState?.value?.linearZoom?.let {
                // Syncs the bar to the current zoom. toInt truncates, so 0.25 becomes 2, and
                // because setting progress triggers onProgressChanged, the camera is then set to
                // 0.2.
                viewBinding.sbFocus.progress = (it * 10).toInt()
            }
        }, ContextCompat.getMainExecutor(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        if (camera != null) {
            camera = null
        }
        //停止 相机
        cameraProvider?.unbindAll()
        // Unbinding before dropping the reference releases the bound use cases, and a later
        // startCamera fetches the provider again.
        cameraProvider = null
        imageCapture = null
    }

}
