package com.tf.happycamera.ui.activity

import android.os.Bundle
import android.view.View
import app.ad.AdPlatformPresenter
import app.ad.listener.SplashAdListener
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.tf.happycamera.R
import com.tf.happycamera.base.YXBaseActivity
import kotlinx.android.synthetic.main.activity_splash.*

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
            splash_container, splash_skip_layout_layout,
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
        splash_container.removeAllViews()
        ad.showAd(splash_container)
    }

    override fun onSplashShow(ecpm: Int, adPlat: Int, adPlatCode: String) {
        splash_slogan_tag.visibility = View.VISIBLE
    }

    override fun onSplashClicked(ecpm: Int, adPlat: Int, adPlatCode: String) {
        clickedFlag = true
    }

    override fun onSplashSkip(ecpm: Int, adPlat: Int, adPlatCode: String) = finish()

    override fun onSplashDismiss(ecpm: Int, adPlat: Int, adPlatCode: String) {
        if (!clickedFlag) finish()
    }

    override fun onSplashAdTimeOver(ecpm: Int, adPlat: Int, adPlatCode: String) {
        if (!clickedFlag) finish()
    }

    override fun onAdLoadError(type: Int) = finish()
}
