package com.tf.happycamera.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.ad.AdPlatformPresenter
import app.ad.listener.SplashAdListener
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.tf.happycamera.R
import com.tf.happycamera.base.YXBaseActivity

/**
 * The hot-start splash: SplashActivity's splash ad (100001) on its layout, shown over the app when
 * it comes back to the front; whatever ends the ad (no ad, skip, close, countdown, or the return
 * from the ad's page) finishes this screen and uncovers the one below.
 */
class SplashHotActivity : YXBaseActivity(), SplashAdListener {

    private val adManager = AdPlatformPresenter()
    private var clickedFlag = false

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initView() {
    }

    override fun initData(bundle: Bundle?) {
        adManager.loadSplashAd(
            this, 100001, 10000,
            findViewById(R.id.splash_container), findViewById(R.id.splash_skip_layout_layout),
            3000, this
        )
    }

    override fun onResume() {
        super.onResume()
        // Back from the page the ad opened
        if (clickedFlag) finish()
    }

    override fun onSplashAdLoad(ad: GMSplashAd?) {
        if (ad == null) {
            finish()
            return
        }
        val splashContainer: FrameLayout = findViewById(R.id.splash_container)
        splashContainer.removeAllViews()
        ad.showAd(splashContainer)
    }

    override fun onSplashAdShow(ecpm: Int, adPlat: Int, adPlatCode: String) {
        findViewById<FrameLayout>(R.id.splash_slogan_tag).visibility = View.VISIBLE
    }

    override fun onSplashAdClick(type: Int) {
        clickedFlag = true
    }

    override fun onSplashAdSkip() = finish()

    override fun onSplashAdDismiss() {
        if (!clickedFlag) finish()
    }

    override fun onSplashAdTimeOver() {
        if (!clickedFlag) finish()
    }

    override fun onAdLoadError(type: Int) = finish()
}
