/*
 * Turns fixed phrases in a TextView's text into colored spans: labSpan links the two agreement
 * titles to bundled HTML pages opened through WebViewActivity, and labTitle only colors the
 * app-name phrase.
 */
package com.dalvono.flashlightjiguang.utils

import android.content.Context
import android.widget.TextView
import com.drake.spannable.movement.ClickableMovementMethod
import com.drake.spannable.replaceSpan
import com.drake.spannable.span.HighlightSpan
import com.dalvono.flashlightjiguang.base.WebViewActivity

object TextSpanUtils {
    fun labSpan(textView: TextView, lastContent: String, context: Context) {
        // Without this movement method, taps on the text would not reach the HighlightSpan click
        // lambdas below.
        textView.movementMethod = ClickableMovementMethod.getInstance()
        textView.isFocusable = false
        textView.text = lastContent.replaceSpan(Regex("《用户服务协议》")) {
            HighlightSpan(color = "#66A8FF") {
                WebViewActivity.action(
                    context,
                    "file:///android_asset/user_policy.html", "用户服务协议"
                )
            }
        }
            .replaceSpan(Regex("《隐私政策》")) {
                HighlightSpan(color = "#66A8FF") {
                    WebViewActivity.action(
                        context,
                        "file:///android_asset/privacy_policy.html", "隐私政策"
                    )
                }
            }
    }

    fun labTitle(textView: TextView, lastContent: String) {
        textView.movementMethod = ClickableMovementMethod.getInstance()
        textView.isFocusable = false
        textView.text = lastContent.replaceSpan(Regex("极光手电筒")) {
            // Highlight only; clicking the title does nothing
            HighlightSpan(color = "#66A8FF") {
            }
        }
    }
}
