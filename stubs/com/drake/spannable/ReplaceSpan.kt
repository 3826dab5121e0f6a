// Stand-in for com.drake.spannable's replaceSpan (not served on Maven Central): a small replacement written for this app.
package com.drake.spannable

import android.text.SpannableStringBuilder
import android.text.Spanned

/** Returns the text with the span [replacement] gives set over each match of [regex]. */
fun CharSequence.replaceSpan(regex: Regex, replacement: MatchResult.() -> Any?): CharSequence {
    val text = SpannableStringBuilder(this)
    regex.findAll(this).forEach { m ->
        m.replacement()?.let { text.setSpan(it, m.range.first, m.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }
    return text
}
