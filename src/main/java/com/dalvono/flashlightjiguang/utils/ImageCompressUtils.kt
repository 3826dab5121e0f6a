package com.dalvono.flashlightjiguang.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ImageCompressUtils {
    private const val MAX_SIDE = 1280

    /**
     * Scales down (longer side at most about MAX_SIDE) and writes a JPEG into the cache folder.
     */
    fun compress(context: Context, path: String, listener: OnCompressListListener) {
        listener.onStart()
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
        if (bitmap == null) {
            listener.onFiled()
            return
        }
        val file = File(FileUtils.getSaveImageToCacheDir(context), "compress_${System.currentTimeMillis()}.jpg")
        val written = try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        } catch (e: IOException) {
            false
        }
        if (written) listener.onSuccess(file) else listener.onFiled()
    }
}
