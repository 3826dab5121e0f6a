/*
 * Wraps camera and storage permission handling. Two methods ask the user through XXPermissions and
 * report the outcome later through a Boolean callback. The third reads the current camera grant at
 * once, without prompting.
 */
package com.dalvono.flashlightjiguang.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

object PermissionUtil {
    /**
     * Requests camera and all-files storage access in one request. back(true) only when both are
     * granted; a refusal of either calls back(false).
     */
    fun checkMediaImages(context: Context, back: (Boolean) -> (Unit)) {
        XXPermissions.with(context)
            .permission(Permission.CAMERA)
            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) back(true)
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    back(false)
                }
            })
    }

    /**
     * Reads the current camera grant without showing a prompt; storage access is not checked here.
     */
    fun isGrantedCameraPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    fun checkCameraImages(activity: Activity, back: (Boolean) -> (Unit)) {
        XXPermissions.with(activity)
            .permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    // Reports true without looking at allGranted, since camera is the only
                    // permission in this request.
                    back(true)
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // doNotAskAgain is ignored, so a permanent refusal and a one-time refusal both
                    // reach the caller as false.
                    back(false)
                }
            })
    }
}
