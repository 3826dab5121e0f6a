package com.dalvono.flashlightjiguang.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object OtherUtils {
    fun openPrivacy(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
