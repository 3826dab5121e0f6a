package com.dalvono.flashlightjiguang

import android.content.Context
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

object PermissionUtil {
    /**
     * Requests camera and all-files storage access in one request. back(true) comes from onGranted
     * without checking allGranted, so true can also mean only part of the request was granted.
     */
    fun checkMediaImages(context: Context, back: (Boolean) -> (Unit)) {
        XXPermissions.with(context)
            .permission(Permission.CAMERA)
            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    back(true)
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                }
            })
    }
}
