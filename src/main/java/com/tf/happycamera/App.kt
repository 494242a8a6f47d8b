/*
 * Sets up the application process: attachBaseContext installs MultiDex, then onCreate stores the
 * static instance, initializes Fresco with downsampling enabled, sets AppConfig2.appStarted, sets
 * the statistics authorized state to false and pre-initializes UMeng. The companion object holds
 * state shared across the app: the instance, a lazily created single-thread executor and six
 * separate AdPlatformPresenter holders.
 */
package com.tf.happycamera

import android.content.Context
import android.util.Log
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import app.ad.AdPlatformPresenter
import app.util.AppConfig2
import com.umeng.commonsdk.UMConfigure
import core.stats.sdk.StatisticsHelper
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import java.util.concurrent.Executors

class App : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        // Assigned before anything else so that code run later in onCreate can already read
        // App.app.
        instance = this
        ImagePipelineConfig
            .newBuilder(this)
            .setDownsampleEnabled(true)
            .build().let {
                Fresco.initialize(this, it)
            }

        try {
            AppConfig2.appStarted = true
        } catch (e: Exception) {
        }
        StatisticsHelper.setAuthorizedState(this, false)
        UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", getString(R.string.app_name))
    }

    companion object {
        @get:Synchronized
        var instance: App? = null
            private set

        /**
         * Throws NullPointerException if read before onCreate has assigned instance.
         */
        val app: App
            get() = instance!!

        /**
         * Built on first access and shared; submitted tasks run one at a time, in the order they
         * were submitted.
         */
        val newThreadPool by lazy {
            Executors.newSingleThreadExecutor()
        }
        var rewardAds =  AdPlatformPresenter()
        var secondaryStore = AdPlatformPresenter()
        var tertiaryStore = AdPlatformPresenter()
        var feedAds = AdPlatformPresenter()
        var bannerAds = AdPlatformPresenter()
        var interstitialAds = AdPlatformPresenter()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // attachBaseContext runs before onCreate, so MultiDex is installed before onCreate uses
        // any library classes.
        MultiDex.install(base)//最先执行
        Log.i("DDDOSFDD","DDDD:===isAppKeepSuccessFlag===55======:")
    }
}
