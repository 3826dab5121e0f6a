/*
 * Shows an auto-playing, looping banner of solid color pages, one for each hex string in dataList,
 * drawn through ColorfulAdapter. onCreate sets the translucent status bar and the layout, builds
 * the banner, then calls OutIntAdProcessor.showSingleIntAd with the tag "ColorfulLight".
 */
package com.dalvono.flashlightjiguang.tools.ui

import android.os.Bundle
import com.dalvono.flashlightjiguang.base.BaseActivity
import com.dalvono.flashlightjiguang.databinding.ActivityColorfulBinding
import com.dalvono.flashlightjiguang.tools.adapter.ColorfulAdapter
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.brivatec.gremorelib.outmanager.OutIntAdProcessor

class ColorfulActivity : BaseActivity() {
    /**
     * Each entry must be a string Color.parseColor accepts; repeated colors simply show up as
     * repeated pages.
     */
    private val dataList = mutableListOf(
        "#FFF001",
        "#F24A59",
        "#426FF7",
        "#4DD0E1",
        "#426FF7",
        "#5B6061"
    )

    private lateinit var viewBinding: ActivityColorfulBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityColorfulBinding.inflate(layoutInflater)
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        setContentView(viewBinding.root)
        initView()
        OutIntAdProcessor.showSingleIntAd(this,"ColorfulLight")
    }

    private fun initView() {
        viewBinding.ivBack.setOnClickListener { finish() }
        viewBinding.bannerView.let {
            it.setAutoPlay(true)
            it.setCanLoop(true)
            // Moves to the next page every 1500 ms, so the six pages cycle in 9 seconds.
            it.setInterval(1500)
            it.setIndicatorSlideMode(2)
            it.setAdapter(ColorfulAdapter())
            // The settings are applied before create(), and the pages are supplied afterward
            // through refreshData.
            it.create()
        }
        viewBinding.bannerView.refreshData(dataList)
    }
}
