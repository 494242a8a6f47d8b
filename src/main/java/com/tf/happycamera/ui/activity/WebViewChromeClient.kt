/*
 * Mirrors the page load into WebActivity's views. The page title is used only when the caller gave
 * no title, and the progress bar tracks loading until it is hidden.
 */
package com.tf.happycamera.ui.activity

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import kotlinx.android.synthetic.main.activity_web.*

class WebViewChromeClient (
    private val title: String,
    private val activity: WebActivity
) : WebChromeClient() {
    override fun onReceivedTitle(view: WebView?, titleV: String?) {
        if (title.isNullOrEmpty()){
            activity.web_title.text =titleV
        }
    }
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        activity.progress.progress =newProgress
        // At 100 the bar is hidden, and nothing here shows it again.
        if (newProgress>=100){
            activity.progress.visibility = View.GONE
        }
    }
}
