/*
 * Bottom-anchored dialog that collects one line of text and reports it through a callback.
 * onCreate builds the layout through initView, then focuses the input and asks for the soft
 * keyboard. In size mode the field takes only digits, and confirm accepts only integers from 1 to
 * 10; otherwise the field is prefilled with the current text minus trailing whitespace. Confirm
 * passes (true, text) to the callback set by setCallBack and then dismisses, while cancel
 * dismisses without calling it.
 */
package com.dalvono.flashlightjiguang.danmu

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import com.dalvono.flashlightjiguang.R
import com.dalvono.flashlightjiguang.databinding.DialogDanmuTxtBinding

class DanmuTxtDialog(
    private val mContext: Context,
    private var mCurrentTxt: String,
    private val isSize: Boolean
) : Dialog(mContext, R.style.MyDialogStyle) {
    private lateinit var binding: DialogDanmuTxtBinding


    /**
     * Null until setCallBack is called; a confirm before that still dismisses the dialog but
     * reports nothing.
     */
    private var callback: ((Boolean, String) -> Unit)? = null

    fun setCallBack(back: (confirm: Boolean, text: String) -> Unit) {
        this.callback = back
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        binding.etInput.requestFocus()
        // Returning false leaves every key, including back, to the default handling, so back still
        // cancels the dialog.
        setOnKeyListener { dialog, keyCode, event ->
            false
        }
        setCancelable(true)
        val window = window
        if (window != null) {
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
        }
        window?.run {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
        //弹出键盘
        val inputManager = mContext
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(binding.etInput, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun initView() {
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_danmu_txt, null)
        binding = DialogDanmuTxtBinding.bind(contentView)
        setContentView(binding.root)
        binding.btnAgree.setOnClickListener {
            val txt = binding.etInput.text.toString()
            if (txt.isBlank()) {
                return@setOnClickListener
            } else {
                if (isSize) {
                    // Non-numeric text maps to 0, which fails the range check below; for example,
                    // "12" and "abc" both show the toast and keep the dialog open.
                    val size = txt.toIntOrNull() ?: 0
                    if (size > 10 || size < 1) {
                        Toast.makeText(mContext, "请输入正确的数字", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                }
                callback?.invoke(true, txt)
                dismiss()
            }
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        if (isSize) {
            binding.etInput.hint = "输入1-10"
            binding.etInput.inputType = InputType.TYPE_CLASS_NUMBER

        } else {
            binding.etInput.setText(mCurrentTxt.trimEnd())

        }
    }

    fun showDialog() {
        show()
    }

    private fun dismissDialog(needSend: Boolean) {
        dismiss()
    }

}
