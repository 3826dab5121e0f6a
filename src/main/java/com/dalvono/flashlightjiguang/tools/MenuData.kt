/*
 * Holds the tool menu entries and opens the matching screen for a tool name. The grid shows
 * getToolMenu's list. A selected entry's name comes back to showToolsContent, which maps it to an
 * Activity class by exact string match and starts that class with a plain intent.
 */
package com.dalvono.flashlightjiguang.tools

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.dalvono.flashlightjiguang.R
import com.dalvono.flashlightjiguang.beans.MenuToolBean
import com.dalvono.flashlightjiguang.tools.ui.AlarmActivity
import com.dalvono.flashlightjiguang.tools.ui.ColorfulActivity
import com.dalvono.flashlightjiguang.tools.ui.CompassActivity
import com.dalvono.flashlightjiguang.tools.ui.GradienterActivity
import com.dalvono.flashlightjiguang.tools.ui.MagnifierActivity
import com.dalvono.flashlightjiguang.tools.ui.MirrorActivity
import com.dalvono.flashlightjiguang.tools.ui.NightPhotoActivity
import com.dalvono.flashlightjiguang.tools.ui.TrafficLightActivity

object MenuData {
    /**
     * getToolMenu returns this same mutable list, not a copy, so every caller shares one instance.
     */
    private val toolList = mutableListOf(
        MenuToolBean("夜间拍摄", R.mipmap.ic_night_photo),
        MenuToolBean("警报", R.mipmap.ic_alarm),
        MenuToolBean("多彩灯",  R.mipmap.ic_colorful_lights),
        MenuToolBean("红绿灯",  R.mipmap.ic_traffic_light),
        MenuToolBean("放大镜",  R.mipmap.ic_magnifier),
        MenuToolBean("镜子",  R.mipmap.ic_mirror),
        MenuToolBean("水平仪",  R.mipmap.ic_level),
        MenuToolBean("指南针", R.mipmap.ic_compass)
    )

    @JvmStatic
    fun getToolMenu(): List<MenuToolBean> {
        return toolList
    }

    fun showToolsContent(context: FragmentActivity, resIdName: String?) {
        // Nothing starts for a null or empty name, or for any name that no branch below matches.
        if (resIdName.isNullOrEmpty()) return

        // Labels must match the names in toolList character for character. If an entry is renamed
        // in one place but not the other, that tool silently stops opening.
        val activityClass: Class<*>? = when (resIdName) {
            "夜间拍摄" -> NightPhotoActivity::class.java
            "警报" -> AlarmActivity::class.java
            "多彩灯" -> ColorfulActivity::class.java
            "红绿灯" -> TrafficLightActivity::class.java
            "放大镜" -> MagnifierActivity::class.java
            "镜子" -> MirrorActivity::class.java
            "水平仪" -> GradienterActivity::class.java
            "指南针" -> CompassActivity::class.java
            else -> null
        }

        activityClass?.let {
            val intent = Intent(context, it)
            context.startActivity(intent)
        }
    }
}
