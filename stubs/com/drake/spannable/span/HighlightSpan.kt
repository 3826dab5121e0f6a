// Stand-in for com.drake.spannable's HighlightSpan (not served on Maven Central): a small replacement written for this app, coloured clickable text without underline.
package com.drake.spannable.span

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class HighlightSpan(color: String, private val click: ((View) -> Unit)? = null) : ClickableSpan() {
    private val textColor = Color.parseColor(color)

    override fun updateDrawState(ds: TextPaint) {
        ds.color = textColor
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        click?.invoke(widget)
    }
}
