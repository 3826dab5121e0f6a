package com.dalvono.flashlightjiguang.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import java.io.File

object FileUtils {
    fun getSaveImageToCacheDir(context: Context): String {
        val dir = File(context.cacheDir, "images")
        if (!dir.exists()) dir.mkdirs()
        return dir.absolutePath
    }

    /**
     * Null when the file can't be decoded.
     */
    fun convertFileToDrawable(context: Context, path: String?): Drawable? {
        val bitmap = BitmapFactory.decodeFile(path) ?: return null
        return BitmapDrawable(context.resources, bitmap)
    }
}
