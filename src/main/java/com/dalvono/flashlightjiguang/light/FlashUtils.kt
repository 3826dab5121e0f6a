/*
 * Turns the torch of camera id "0" on and off through CameraManager and tracks the last requested
 * state in status; init must run before open or close.
 */
package com.dalvono.flashlightjiguang.light

import android.content.Context
import android.graphics.Camera
import android.hardware.camera2.CameraManager

class FlashUtils {

    private var mCamera: Camera? = null

    var status = false

    private lateinit var mContext: Context

    private lateinit var manager: CameraManager

    fun init(context: Context) {
        mContext = context
        manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    }

    fun open() {
        if (status) return
        try {
            manager.setTorchMode("0", true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // status becomes true even when setTorchMode threw, so a later open is skipped until close
        // runs.
        status = true
    }

    fun close() {
        if (!status) return
        try {
            manager.setTorchMode("0", false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        status = false
    }

}
