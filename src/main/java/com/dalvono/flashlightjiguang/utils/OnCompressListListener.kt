package com.dalvono.flashlightjiguang.utils

import java.io.File

interface OnCompressListListener {
    fun onStart()
    fun onSuccess(file: File?)
    fun onFiled()
}
