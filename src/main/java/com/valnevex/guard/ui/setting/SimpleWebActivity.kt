/*
 * Reads everything from the launching intent, so the same screen serves each page that
 * AboutActivity opens.
 */
package com.valnevex.guard.ui.setting

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.space.rocket.lotus.R
import core.common.ui.base.BaseActivity

/**
 * Shows the "title" extra and loads the "url" extra in a WebView.
 */
class SimpleWebActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_web)
        findViewById<View>(R.id.btn_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")
        // Without a url extra, onCreate returns here and the WebView stays empty; a missing title
        // leaves the heading blank.
        findViewById<WebView>(R.id.web_view).loadUrl(intent.getStringExtra("url") ?: return)
    }
}
