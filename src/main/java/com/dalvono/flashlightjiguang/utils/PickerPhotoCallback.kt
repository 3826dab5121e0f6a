package com.dalvono.flashlightjiguang.utils

import com.huantansheng.easyphotos.models.album.entity.Photo

interface PickerPhotoCallback {
    fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean)
    fun onCancel()
}
