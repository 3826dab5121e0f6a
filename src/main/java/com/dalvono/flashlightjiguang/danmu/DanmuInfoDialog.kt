/*
 * Shows a bottom-anchored settings panel that edits one DanmuStyleBean in place: each option tap
 * writes a field of the bean, then reports a tag such as "TXTCOLOR" or "TXTSIZE" through the
 * callback with true. The caller therefore reads the new values straight from the bean it passed
 * in. Listeners read `callback` when tapped, so setCallBack may come before or after showDialog.
 * Speed changes from the seek bar are written to the bean with no callback. The custom text-size
 * option hands off to a DanmuTxtDialog and maps its level through sizeMap.
 */
package com.dalvono.flashlightjiguang.danmu

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.Toast
import com.github.dhaval2404.colorpicker.ColorPickerDialog
import com.github.dhaval2404.colorpicker.model.ColorShape
import com.dalvono.flashlightjiguang.R
import com.dalvono.flashlightjiguang.beans.DanmuStyleBean
import com.dalvono.flashlightjiguang.databinding.DialogDanmuSettBinding

/**
 * danmuStyleBean is never copied, so every change made here is visible to the caller's own
 * reference at once. canShowSize only controls whether the size row is shown.
 */
class DanmuInfoDialog(private val mContext: Context, private var danmuStyleBean: DanmuStyleBean, private var canShowSize: Boolean) :
    Dialog(mContext, R.style.MyDialogStyle) {

    private lateinit var binding: DialogDanmuSettBinding
    /**
     * Only onProgressChanged writes this value, and it writes it back into the bean at the same
     * time. The 500 start value never reaches the bean.
     */
    private var speed: Long = 500
    /**
     * While this is null, taps still change the bean but nobody is told.
     */
    private var callback: ((Boolean, String) -> Unit)? = null
    val rateValue = 50
    /**
     * Keys are strings because DanmuTxtDialog reports its level as a String. Levels "1".."10" map
     * to 50..500, so "4" gives 4 * 50 = 200.
     */
    val sizeMap = mutableMapOf<String, Int>(
        "1" to rateValue * 1,
        "2" to rateValue * 2,
        "3" to rateValue * 3,
        "4" to rateValue * 4,
        "5" to rateValue * 5,
        "6" to rateValue * 6,
        "7" to rateValue * 7,
        "8" to rateValue * 8,
        "9" to rateValue * 9,
        "10" to rateValue * 10
    )
    /**
     * Each custom-size tap replaces this with a new dialog.
     */
    var inputDialog: DanmuTxtDialog? = null

    fun setCallBack(back: (Boolean, String) -> Unit) {
        callback = back
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view has to exist before the window attributes below are changed; otherwise
        // Dialog would build its decor later with its own defaults.
        initView()
        // Without the dim flag, the screen behind stays at full brightness, so style changes can
        // be watched live.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.attributes?.apply {
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    private fun initView() {
        val layoutInflater = LayoutInflater.from(mContext)
        // Inflating with a null parent drops the root view's layout_* params. The window
        // attributes set in onCreate supply the width and height instead.
        binding = DialogDanmuSettBinding.bind(layoutInflater.inflate(R.layout.dialog_danmu_sett, null))
        setContentView(binding.root)
        setTxtColor()
        setBgColor()
        setTxtStyle()
        setTxtSize()

        // Hiding the row does not remove its listeners; they simply cannot be reached while it is
        // GONE.
        if (canShowSize) {
            binding.hsTxtSize.visibility = View.VISIBLE
        } else {
            binding.hsTxtSize.visibility = View.GONE
        }
        binding.sbSpeed.max = 100
        // This is the inverse of the mapping in the listener: bean speed 60 gives progress 40.
        // SeekBar clamps out-of-range results into 0..100. The progress is set before the listener
        // is attached, so opening the dialog does not rewrite the bean's speed.
        binding.sbSpeed.progress = (100 - danmuStyleBean.speed.toInt())

        binding.sbSpeed.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress is mapped back to a speed clamped to 10..90: progress 0..10 gives 90,
                // 90..100 gives 10, and anything between gives 100 - progress (progress 40 gives
                // 60).
                speed = if (progress <= 10) {
                    90
                } else if (progress >= 90) {
                    10
                } else {
                    100 - progress.toLong()
                }
                // fromUser is not checked, so a programmatic progress change would also overwrite
                // the bean.
                danmuStyleBean.speed = speed
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

    }

    private fun setTxtColor() {
        binding.txtColorOne.setOnClickListener {
            danmuStyleBean.txtColor = mContext.resources.getColor(R.color.danmu_txt_color_one)
            callback?.invoke(true, "TXTCOLOR")
        }
        binding.txtColorTwo.setOnClickListener {
            danmuStyleBean.txtColor = mContext.resources.getColor(R.color.danmu_txt_color_two)
            callback?.invoke(true, "TXTCOLOR")
        }
        binding.txtColorThree.setOnClickListener {
            danmuStyleBean.txtColor = mContext.resources.getColor(R.color.danmu_txt_color_three)
            callback?.invoke(true, "TXTCOLOR")
        }
        binding.txtColorFour.setOnClickListener {
            danmuStyleBean.txtColor = mContext.resources.getColor(R.color.danmu_txt_color_four)
            callback?.invoke(true, "TXTCOLOR")
        }
        binding.txtColorCustom.setOnClickListener {
            // The picker opens on the current text color, and only the int color is stored.
            ColorPickerDialog
                .Builder(mContext)
                .setTitle("设置文本颜色")
                .setColorShape(ColorShape.SQAURE)
                .setDefaultColor(danmuStyleBean.txtColor)
                .setColorListener { color, colorHex ->
                    danmuStyleBean.txtColor = color
                    callback?.invoke(true, "TXTCOLOR")
                }
                .show()
        }
    }

    /**
     * The background presets use the same four danmu_txt_color_* resources as the text presets.
     */
    private fun setBgColor() {
        binding.bgColorOne.setOnClickListener {
            danmuStyleBean.bgColor = mContext.resources.getColor(R.color.danmu_txt_color_one)
            callback?.invoke(true, "BGCOLOR")
        }
        binding.bgColorTwo.setOnClickListener {
            danmuStyleBean.bgColor = mContext.resources.getColor(R.color.danmu_txt_color_two)
            callback?.invoke(true, "BGCOLOR")
        }
        binding.bgColorThree.setOnClickListener {
            danmuStyleBean.bgColor = mContext.resources.getColor(R.color.danmu_txt_color_three)
            callback?.invoke(true, "BGCOLOR")
        }
        binding.bgColorFour.setOnClickListener {
            danmuStyleBean.bgColor = mContext.resources.getColor(R.color.danmu_txt_color_four)
            callback?.invoke(true, "BGCOLOR")
        }
        binding.bgColorCustom.setOnClickListener {
            ColorPickerDialog
                .Builder(mContext)
                .setTitle("设置背景颜色")
                .setColorShape(ColorShape.SQAURE)
                .setDefaultColor(danmuStyleBean.bgColor ?: mContext.resources.getColor(R.color.black))
                .setColorListener { color, colorHex ->
                    danmuStyleBean.bgColor = color
                    callback?.invoke(true, "BGCOLOR")
                }
                .show()
        }
    }

    /**
     * Styles "0".."2" clear both the drawable and filePath, so an icon or file chosen earlier
     * stops applying. Styles four and five share code "3" and differ only in ledLightDrawable.
     */
    private fun setTxtStyle() {
        binding.txtStyleOne.setOnClickListener {
            danmuStyleBean.txtStyle = "0"
            danmuStyleBean.ledLightDrawable = null
            danmuStyleBean.filePath = null
            callback?.invoke(true, "TXTSTYLE")
        }
        binding.txtStyleTwo.setOnClickListener {
            danmuStyleBean.txtStyle = "1"
            danmuStyleBean.ledLightDrawable = null
            danmuStyleBean.filePath = null
            callback?.invoke(true, "TXTSTYLE")
        }
        binding.txtStyleThree.setOnClickListener {
            danmuStyleBean.txtStyle = "2"
            danmuStyleBean.ledLightDrawable = null
            danmuStyleBean.filePath = null
            callback?.invoke(true, "TXTSTYLE")
        }
        binding.txtStyleFour.setOnClickListener {
            danmuStyleBean.ledLightDrawable = R.drawable.ic_star_black_24dp
            danmuStyleBean.filePath = null
            danmuStyleBean.txtStyle = "3"
            callback?.invoke(true, "TXTSTYLE")
        }
        binding.txtStyleFive.setOnClickListener {
            danmuStyleBean.ledLightDrawable = R.mipmap.ic_dm_love
            danmuStyleBean.filePath = null
            danmuStyleBean.txtStyle = "3"
            callback?.invoke(true, "TXTSTYLE")
        }
        binding.txtStyleCustom.setOnClickListener {
            // The bean is left untouched here; any custom style is up to whoever receives
            // "TXTSTYLE_CUSTOM".
            callback?.invoke(true, "TXTSTYLE_CUSTOM")
        }
    }

    private fun setTxtSize() {
        // The fixed sizes fall on sizeMap's scale: 150 is level "3" and 400 is level "8". The
        // custom path can also reach 50 to 500.
        binding.txtSizeOne.setOnClickListener {
            danmuStyleBean.txtSize = 150
            callback?.invoke(true, "TXTSIZE")
        }
        binding.txtSizeTwo.setOnClickListener {
            danmuStyleBean.txtSize = 200
            callback?.invoke(true, "TXTSIZE")
        }
        binding.txtSizeThree.setOnClickListener {
            danmuStyleBean.txtSize = 250
            callback?.invoke(true, "TXTSIZE")
        }
        binding.txtSizeFour.setOnClickListener {
            danmuStyleBean.txtSize = 300
            callback?.invoke(true, "TXTSIZE")
        }
        binding.txtSizeFive.setOnClickListener {
            danmuStyleBean.txtSize = 400
            callback?.invoke(true, "TXTSIZE")
        }
        binding.txtSizeCustom.setOnClickListener {
            inputDialog = DanmuTxtDialog(mContext, "", true)
            // When canInput is false, nothing happens and no toast is shown.
            inputDialog!!.setCallBack { canInput, level ->
                // 此callback参数:表示是否可用,值:level 1~10
                if (canInput) {
                    // The level must match a key exactly. "5" gives 250, while "05" or "11" only
                    // shows the toast and leaves txtSize as it was.
                    if (sizeMap.containsKey(level)) {
                        danmuStyleBean.txtSize = sizeMap[level]!!
                        callback?.invoke(true, "TXTSIZE")
                    } else {
                        Toast.makeText(mContext, "请输入正确的值", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            inputDialog!!.showDialog()
        }
    }

    fun showDialog() {
        // Calls show(), which on first display runs onCreate and so builds the views and
        // listeners.
        show()
    }

    private fun dismissDialog() {
        dismiss()
    }
}
