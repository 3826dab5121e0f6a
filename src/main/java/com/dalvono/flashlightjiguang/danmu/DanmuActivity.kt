/*
 * Shows a full-screen scrolling LED banner from a style that the caller passes as JSON in the
 * "content" extra. onCreate parses that JSON into styleBean, loads the animations, then calls
 * initView, which applies colour, drawable, type and size to the LED views. It then picks a layout
 * by style and starts one marquee animation per visible row. styleBean is read by every later
 * step, so it must be parsed before initAnimation and initView run.
 */
package com.dalvono.flashlightjiguang.danmu

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import com.google.gson.Gson
import com.dalvono.flashlightjiguang.R
import com.dalvono.flashlightjiguang.base.BaseActivity
import com.dalvono.flashlightjiguang.beans.DanmuStyleBean
import com.dalvono.flashlightjiguang.databinding.ActivityDanmuBinding
import com.dalvono.flashlightjiguang.utils.FileUtils
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

class DanmuActivity  : BaseActivity() {

    companion object {

        /**
         * The content string is expected to be DanmuStyleBean JSON, because onCreate parses it
         * back into that type.
         */
        fun action(context: Context, content: String) {
            context.startActivity(Intent(context, DanmuActivity::class.java).apply {
                putExtra("content", content)
            })
        }
    }

    private lateinit var viewBinding: ActivityDanmuBinding
    /**
     * Replaced in onCreate by the parsed extra, so only the defaults of this instance exist before
     * that point.
     */
    private var styleBean: DanmuStyleBean = DanmuStyleBean()
    /**
     * Three separate Animation instances are kept so each row can have its own duration; sharing
     * one would let the last duration set apply to every row.
     */
    private var centerAnimation: Animation?=null
    private var topAnimation: Animation?=null
    private var bottomAnimation: Animation?=null

    private fun initAnimation() {
        centerAnimation = AnimationUtils.loadAnimation(this, R.anim.marquee)
        topAnimation = AnimationUtils.loadAnimation(this, R.anim.marquee)
        bottomAnimation = AnimationUtils.loadAnimation(this, R.anim.marquee)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window flags are applied before setContentView so the banner is laid out over the whole
        // screen.
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.isFullScreen(this)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        supportActionBar?.hide()
        viewBinding = ActivityDanmuBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        val content = intent.getStringExtra("content")
        // This must run before initAnimation and initView, since both rely on styleBean.
        styleBean = Gson().fromJson(content, DanmuStyleBean::class.java)
        initAnimation()
        initView()
    }

    /**
     * Applies text and appearance to all five LED views first, then shows and animates only the
     * rows that the chosen style uses.
     */
    private fun initView() {
        viewBinding.ivDanmuClose.setOnClickListener { finish() }
        // With a null bgColor the layout keeps its own background.
        styleBean.bgColor?.let {
            viewBinding.rlBg.setBackgroundColor(it)
        }

        viewBinding.ledViewTop.text = styleBean.topTxt
        viewBinding.ledViewCenter.text = styleBean.centerTxt
        viewBinding.ledViewBottom.text = styleBean.bottomTxt
        viewBinding.ledViewTop1.text = styleBean.top1Txt
        viewBinding.ledViewBottom1.text = styleBean.bottom1Txt

        updateTxtColor(styleBean.txtColor)
        updateTxtStyle()
        updateTxtSize(styleBean.txtSize)

        // A style value other than 1, 2 or 3 starts no animation and changes no visibility.
        when (styleBean.style) {
            // Style 1 shows a single centred row; its start margin is reset to 0 in case it was
            // shifted by style 3.
            1 -> {
                viewBinding.ledViewCenter.visibility = View.VISIBLE
                val layoutParams =
                    viewBinding.ledViewCenter.layoutParams as RelativeLayout.LayoutParams
                layoutParams.marginStart = 0
                viewBinding.ledViewCenter.layoutParams = layoutParams
                viewBinding.ledViewCenter.requestLayout()
                viewBinding.ledViewCenter.invalidate()
                // Duration grows with the drawn width, so longer text scrolls for longer. For
                // example, speed 10 and width 400 give 10 * 400 / 20 = 200 ms, and integer
                // division drops any remainder.
                val duration = styleBean.speed * viewBinding.ledViewCenter.getMDrawableWidth() / 20
                centerAnimation?.duration = duration
                viewBinding.ledViewCenter.startAnimation(centerAnimation)
            }
            // Style 2 shows two rows, top1 and bottom1, and hides the centre one while keeping its
            // space.
            2 -> {
                viewBinding.ledViewTop1.visibility = View.VISIBLE
                viewBinding.ledViewCenter.visibility = View.INVISIBLE
                viewBinding.ledViewBottom1.visibility = View.VISIBLE
                topAnimation?.duration =
                    styleBean.speed * viewBinding.ledViewTop1.getMDrawableWidth() / 20
                viewBinding.ledViewTop1.startAnimation(topAnimation)
                bottomAnimation?.duration =
                    styleBean.speed * viewBinding.ledViewBottom1.getMDrawableWidth() / 20
                viewBinding.ledViewBottom1.startAnimation(bottomAnimation)

            }
            // Style 3 shows three rows, top, centre and bottom, each with its own duration from
            // its own width.
            3 -> {
                viewBinding.ledViewCenter.visibility = View.VISIBLE
                viewBinding.ledViewTop.visibility = View.VISIBLE
                viewBinding.ledViewBottom.visibility = View.VISIBLE

                val layoutParams =
                    viewBinding.ledViewCenter.layoutParams as RelativeLayout.LayoutParams
                // Layout margins are in pixels, so the centre row starts 600 px in from the start
                // edge.
                layoutParams.marginStart = 600
                viewBinding.ledViewCenter.layoutParams = layoutParams
                viewBinding.ledViewCenter.requestLayout()
                viewBinding.ledViewCenter.invalidate()
                centerAnimation?.duration =
                    styleBean.speed * viewBinding.ledViewCenter.getMDrawableWidth() / 20L
                viewBinding.ledViewCenter.startAnimation(centerAnimation)

                topAnimation?.duration =
                    styleBean.speed * viewBinding.ledViewTop.getMDrawableWidth() / 20L
                viewBinding.ledViewTop.startAnimation(topAnimation)

                bottomAnimation?.duration =
                    styleBean.speed * viewBinding.ledViewBottom.getMDrawableWidth() / 20L
                viewBinding.ledViewBottom.startAnimation(bottomAnimation)
            }
        }
    }

    /**
     * Every view gets the same colour and is invalidated so it redraws with it.
     */
    private fun updateTxtColor(code: Int) {
        viewBinding.ledViewCenter.setLedColor(code)
        viewBinding.ledViewCenter.invalidate()
        viewBinding.ledViewBottom.setLedColor(code)
        viewBinding.ledViewBottom.invalidate()
        viewBinding.ledViewTop.setLedColor(code)
        viewBinding.ledViewTop.invalidate()
        viewBinding.ledViewBottom1.setLedColor(code)
        viewBinding.ledViewBottom1.invalidate()
        viewBinding.ledViewTop1.setLedColor(code)
        viewBinding.ledViewTop1.invalidate()
    }

    /**
     * When there is neither a drawable resource nor a non-blank file path, the views keep the
     * drawable they already have; only the LED type is still applied.
     */
    private fun updateTxtStyle() {
        // A file image, when set, takes precedence over the drawable resource
        if (styleBean.ledLightDrawable != null || !styleBean.filePath.isNullOrBlank()) {
            var drawable: Drawable? = styleBean.ledLightDrawable?.let { getDrawable(it) }
            if (styleBean.filePath?.isNotEmpty() == true) {
                drawable = FileUtils.convertFileToDrawable(this@DanmuActivity, styleBean.filePath)
            }
            viewBinding.ledViewTop.setLedLightDrawable(drawable)
            viewBinding.ledViewCenter.setLedLightDrawable(drawable)
            viewBinding.ledViewBottom.setLedLightDrawable(drawable)
            viewBinding.ledViewTop1.setLedLightDrawable(drawable)
            viewBinding.ledViewBottom1.setLedLightDrawable(drawable)
        }

        // The type is set on all five views even when they stay hidden, so every row looks the
        // same.
        viewBinding.ledViewTop.setLedType(styleBean.txtStyle)
        viewBinding.ledViewCenter.setLedType(styleBean.txtStyle)
        viewBinding.ledViewBottom.setLedType(styleBean.txtStyle)
        viewBinding.ledViewTop1.setLedType(styleBean.txtStyle)
        viewBinding.ledViewBottom1.setLedType(styleBean.txtStyle)

        viewBinding.ledViewTop.invalidate()
        viewBinding.ledViewCenter.invalidate()
        viewBinding.ledViewBottom.invalidate()
        viewBinding.ledViewTop1.invalidate()
        viewBinding.ledViewBottom1.invalidate()
    }

    /**
     * Only the centre view takes this size; the other rows keep whatever size they already have.
     */
    private fun updateTxtSize(size: Int) {
        viewBinding.ledViewCenter.setLedTextSize(size)
        viewBinding.ledViewCenter.invalidate()
    }

    /**
     * The transition is requested here when the screen closes, and the animations are cancelled
     * and released.
     */
    override fun onDestroy() {
        super.onDestroy()
        overridePendingTransition(R.anim.push_bottom_out, 0)
        centerAnimation?.cancel()
        centerAnimation = null
        topAnimation?.cancel()
        topAnimation = null
        bottomAnimation?.cancel()
        bottomAnimation = null
    }
}
