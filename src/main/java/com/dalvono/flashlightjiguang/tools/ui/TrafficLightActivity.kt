package com.dalvono.flashlightjiguang.tools.ui

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.animation.LinearInterpolator
import com.dalvono.flashlightjiguang.base.BaseActivity
import com.dalvono.flashlightjiguang.databinding.ActivityTrafficLightBinding
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.brivatec.gremorelib.outmanager.OutIntAdProcessor

class TrafficLightActivity : BaseActivity() {
    private lateinit var viewBinding: ActivityTrafficLightBinding
    private var animator: ValueAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityTrafficLightBinding.inflate(layoutInflater)
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        setContentView(viewBinding.root)
        initView()
        OutIntAdProcessor.showSingleIntAd(this, "TrafficLight")
    }

    private fun initView() {
        viewBinding.ivBack.setOnClickListener { finish() }
        //红、绿、黄依次亮起
        val lamps = arrayOf(viewBinding.ivRed, viewBinding.ivGreen, viewBinding.ivYellow)
        val colors = intArrayOf(Color.RED, Color.GREEN, Color.YELLOW)
        animator = ValueAnimator.ofInt(0, lamps.size).apply {
            addUpdateListener {
                // The end value (lamps.size) shows only at the very end of a cycle; it wraps to red.
                val index = (animatedValue as Int) % lamps.size
                lamps.forEachIndexed { i, lamp ->
                    lamp.setBackgroundColor(if (i == index) colors[i] else 0xff333333.toInt())
                }
            }
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            duration = 6000
            start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        animator?.cancel()
        animator = null
    }
}
