package com.dalvono.flashlightjiguang.utils

import android.content.Context

object LocalDataUtils {
    private const val SP_NAME = "local_data"

    fun putBoolean(key: String, value: Boolean, context: Context) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
    }
}
