/*
 * Shows a centered exit confirmation dialog with three buttons and a native ad slot, and reports
 * which button was tapped as an integer callback. A button tap always closes the dialog first and
 * then calls the callback. If setCallBack was never called, the tap only closes it. The view is
 * inflated in onCreate, so binding exists only after show has run.
 */
package com.dalvono.flashlightjiguang

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import com.dalvono.flashlightjiguang.databinding.DialogExitBinding
import com.dalvono.flashlightjiguang.utils.PixelUtil
import com.brivatec.gremorelib.outmanager.OutNativeProcessor

class ExitDialog(private val mContext: Context) : Dialog(mContext, R.style.MyDialogStyle) {
    private lateinit var binding: DialogExitBinding
    /**
     * Receives 1, 2 or 3, and stays null until setCallBack assigns it.
     */
    private var callback: ((Int) -> (Unit))? = null

    fun setCallBack(back: (Int) -> (Unit)) {
        this.callback = back
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        val attributes = window?.attributes
        attributes?.let {
            it.gravity = Gravity.CENTER
        }
        // Back presses cannot close the dialog, so one of the three buttons is the only way out.
        setCancelable(false)
    }

    private fun adjustHeight(): Float {
        return PixelUtil.getScreenHeight(mContext) * 0.6875f
    }

    private fun initView() {
        val from = LayoutInflater.from(mContext)
        val view = from.inflate(R.layout.dialog_exit, null)
        binding = DialogExitBinding.bind(view)
        setContentView(binding.root)

        // Callback codes: 1 = exit, 2 = cancel, 3 = close
        binding.btnExit.setOnClickListener {
            // Dismissing before invoking means the dialog is already gone when the caller reacts,
            // for example by finishing the activity.
            dismissDialog(false)
            callback?.invoke(1)
        }

        binding.btnCancel.setOnClickListener {
            dismissDialog(true)
            callback?.invoke(2)
        }

        binding.btnClose.setOnClickListener {
            dismissDialog(true)
            callback?.invoke(3)
        }

        // The ad is requested each time the view is built. The cast needs an Activity as mContext,
        // or it throws ClassCastException.
        OutNativeProcessor.showNativeAd(mContext as Activity, binding.adContainer, "exit_dialog")
    }

    fun showDialog() {
        this.show()
    }

    private fun dismissDialog(needSend: Boolean) {
        dismiss()
    }

}
