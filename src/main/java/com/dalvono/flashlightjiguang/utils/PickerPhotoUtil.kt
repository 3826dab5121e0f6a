package com.dalvono.flashlightjiguang.utils

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.huantansheng.easyphotos.models.album.entity.Photo

object PickerPhotoUtil {
    /**
     * Opens the system's picker for images; it returns one image, whatever count asks.
     */
    fun startPicker(fragment: Fragment, count: Int, callback: PickerPhotoCallback) {
        lateinit var launcher: ActivityResultLauncher<String>
        launcher = fragment.requireActivity().activityResultRegistry.register(
            "picker_${System.nanoTime()}", ActivityResultContracts.GetContent()
        ) { uri ->
            launcher.unregister()
            uri?.let { callback.onResult(arrayListOf(Photo(it)), false) } ?: callback.onCancel()
        }
        launcher.launch("image/*")
    }
}
