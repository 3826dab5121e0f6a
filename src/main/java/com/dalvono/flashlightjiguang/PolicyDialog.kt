/*
 * Shows a bottom-anchored privacy consent sheet at full width and 0.6875 of the screen height, and
 * reports the choice as a Boolean callback. Agreeing stores sp_show_privacy as true in local data,
 * then dismisses and calls back with true. Declining only dismisses and calls back with false. The
 * view is inflated in onCreate, and back presses cannot close the sheet, so one of the buttons
 * must decide.
 */
package com.dalvono.flashlightjiguang

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.dalvono.flashlightjiguang.databinding.DialogPolicyBinding
import com.dalvono.flashlightjiguang.utils.LocalDataUtils
import com.dalvono.flashlightjiguang.utils.PixelUtil
import com.dalvono.flashlightjiguang.utils.TextSpanUtils

class PolicyDialog(private val mContext: Context) : Dialog(mContext, R.style.MyDialogStyle) {
    private lateinit var binding: DialogPolicyBinding
    private var callback: ((Boolean) -> (Unit))? = null

    fun setCallBack(back: (Boolean) -> (Unit)) {
        this.callback = back
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        val attributes = window?.attributes
        attributes?.let {
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            // For example, a screen height of 1920 gives 1920 × 0.6875 = 1320, and toInt drops any
            // fraction.
            it.height = adjustHeight().toInt()
            it.gravity = Gravity.BOTTOM
        }
        setCancelable(false)
    }


    private fun adjustHeight(): Float {
        return PixelUtil.getScreenHeight(mContext) * 0.6875f
    }

    private fun initView() {
        val from = LayoutInflater.from(mContext)
        val view = from.inflate(R.layout.dialog_policy, null)
        binding = DialogPolicyBinding.bind(view)
        setContentView(binding.root)

        TextSpanUtils.labTitle(binding.tvTitle, mContext.getString(R.string.str_welecome))
        // The description is built from a string resource by TextSpanUtils, which also receives
        // the context.
        TextSpanUtils.labSpan(binding.tvDesc, mContext.getString(R.string.str_desc_policy), mContext)

        binding.btnAgree.setOnClickListener {
            // Stored before the callback runs, so code reacting to true already finds consent
            // saved.
            LocalDataUtils.putBoolean("sp_show_privacy", true, mContext)

            dismissDialog(true)
            callback?.invoke(true)
        }

        binding.btnCancel.setOnClickListener {
            // Declining writes nothing, so any stored flag stays as it was.
            dismissDialog(false)
            callback?.invoke(false)
        }
    }

    fun showDialog() {
        this.show()
    }

    private fun dismissDialog(needSend: Boolean) {
        dismiss()
    }

}
