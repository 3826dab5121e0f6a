package com.dalvono.flashlightjiguang.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient
import com.brivatec.gremorelib.outmanager.StepProcessor
import com.dalvono.flashlightjiguang.databinding.ActivityWebViewBinding

/**
 * Shows the "url" extra under a title bar with the "title" extra.
 */
class WebViewActivity : BaseActivity() {

    private lateinit var viewBinding: ActivityWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        viewBinding.ivBack.setOnClickListener { finish() }
        viewBinding.tvTitle.text = intent.getStringExtra("title")
        viewBinding.webView.webViewClient = WebViewClient()
        StepProcessor.stepListenerWebPage(viewBinding.webView)
        viewBinding.webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun onDestroy() {
        StepProcessor.stepWebPageEnd()
        super.onDestroy()
    }

    companion object {
        fun action(context: Context, url: String, title: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }
}
