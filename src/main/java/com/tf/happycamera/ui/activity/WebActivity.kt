/*
 * Shows a web page inside a WebView under a status-bar spacer and a title bar with a back button.
 * Callers go through start(), which puts the url, title and flag into intent extras. initData
 * reads the url and title, configures the WebView, attaches a WebViewChromeClient that updates the
 * title and progress bar, then loads the url. Back presses walk the WebView history before
 * closing, and onDestroy tears the WebView down.
 */
package com.tf.happycamera.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.LinearLayout
import app.ad.AdPlatformPresenter
import app.dialog.LoadingDialog
import app.dialog.ShareDialog
import app.util.AppConfig2
import com.tf.happycamera.R
import com.tf.happycamera.base.YXBaseActivity
import kotlinx.android.synthetic.main.activity_web.*

class WebActivity : YXBaseActivity() {

    // This layout supplies the synthetic views used below: web_statusBar, web_back, web_title,
    // webView, webViewStrategyP and progress.
    override fun getLayoutId(): Int {
        return R.layout.activity_web
    }

    override fun initView() {
    }

    val helper:AdPlatformPresenter =AdPlatformPresenter()

    @SuppressLint("SetJavaScriptEnabled")
    override fun initData(savedInstanceState: Bundle?) {
        // Dark status-bar icons, for a light background behind the status bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        // The spacer matches the parent's width and takes the status bar's height, so the title
        // bar sits just below the status bar.
        val sp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        sp.height = AppConfig2.getStatusBarHeight(this)
        web_statusBar.layoutParams = sp

        web_back.setOnClickListener {
            finish()
        }

        // A missing extra becomes "", so title is never null here; an empty title lets the page's
        // own title fill web_title later.
        val title =intent.getStringExtra("title") ?: ""
        if (!title.isNullOrEmpty()){
            web_title.text =title
            webView.getSettings().setDomStorageEnabled(true);
            webViewStrategy.getSettings().setDomStorageEnabled(true)
        }
        // Network images and loads are allowed, so remote pages render fully.
        webView.settings.blockNetworkImage = false
        webView.settings.blockNetworkLoads = false
        //允许WebView使用JavaScript
        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        // A wide viewport plus overview mode fits the page to the screen width.
        webView.getSettings().setUseWideViewPort(true)
        webView.getSettings().setLoadWithOverviewMode(true)
        webView.getSettings().setDomStorageEnabled(true)
        // Zoom is turned off both as a gesture and as on-screen controls.
        webView.getSettings().setBuiltInZoomControls(false)
        webView.getSettings().setSupportZoom(false)
        webView.getSettings().setDisplayZoomControls(false)
        //声明WebView可以加载网页的文件
        webView.getSettings().setAllowFileAccess(true)
        //开启数据库存储功能
        webView.getSettings().setDatabaseEnabled(true)
        //开启应用缓存功能
        webView.getSettings().setAppCacheEnabled(true)
        //DOM存储功能,LocalStorage是DOM存储的一种
        webView.getSettings().setDomStorageEnabled(true)
        webView.getSettings().setDatabaseEnabled(true)

        webView.visibility =View.VISIBLE
        // Only webView is shown; webViewStrategyP stays hidden.
        webViewStrategyP.visibility =View.GONE
        val url =intent.getStringExtra("url")
        // The client gets the same title so it knows whether to replace it, and it is set before
        // loadUrl so the first title and progress events reach it.
        webView.webChromeClient = WebViewChromeClient(title, this)
            webView.loadUrl(url!!)
        Log.i("DDDD","DDD:loadADVideo:url:"+url)
    }

    private val loading by lazy { LoadingDialog(this) }

    override fun onResume() {
        super.onResume()

    }
    // After two link clicks, the first two presses go back a page each, and the third closes the
    // activity.
    override fun onBackPressed() {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                super.onBackPressed()
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Child views are cleared and the WebView is destroyed, so it does not outlive the
        // activity.
        webView?.removeAllViews()
        webView?.destroy()
    }

    private val shareDialog by lazy { ShareDialog(this) }

    companion object {
        /**
         * The extra keys here must match the ones initData reads.
         */
        fun start(context: Context, url: String, title: String, isloadADFlag: Boolean) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("isloadADFlag", isloadADFlag)
            context.startActivity(intent)
        }
    }

}
