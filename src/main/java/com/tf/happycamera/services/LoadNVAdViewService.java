/*
 * Loads a native feed ad from a background service and hands the loaded view and ad object to
 * AppConfig2, where other code can pick them up. Each start command requests one native ad with
 * this service as the listener. Only onNativeAdLoaded does work of its own; every other AdListener
 * callback forwards to the interface's DefaultImpls.
 */
package com.tf.happycamera.services;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.tf.happycamera.App;

import app.ad.listener.AdListener;
import app.util.AppConfig2;
import app.util.ToastUtils;

public final class LoadNVAdViewService extends Service implements AdListener {
    @Override
    public void onInteractionClose(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        // Java classes do not inherit Kotlin interface default bodies, so each override passes
        // itself to the generated DefaultImpls method to get the default behaviour.
        AdListener.DefaultImpls.onInteractionClose(this, ecpm, adPlat, adCode, adEvent, adPlatCode);
    }

    @Override
    public void onInterstitialFullAdClosed() {
        AdListener.DefaultImpls.onInterstitialFullAdClosed(this);
    }

    @Override
    public void onInteractionDismiss(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        AdListener.DefaultImpls.onInteractionDismiss(this, ecpm, adPlat, adCode, adEvent, adPlatCode);
    }

    @Override
    public void onNativeShow(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        AdListener.DefaultImpls.onNativeShow(this, ecpm, adPlat, adCode, adEvent, adPlatCode);
    }

    @Override
    public void onNativeRender(int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
        AdListener.DefaultImpls.onNativeRender(this, ecpm, adPlat, adPlatCode, view, ad);
    }

    @Override
    public void onNativeAdEvent(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, GMNativeAd ad) {
        AdListener.DefaultImpls.onNativeAdEvent(this, ecpm, adPlat, adCode, adEvent, adPlatCode, ad);
    }

    @Override
    public void onDislikeClicked(int ecpm, int adPlat, String adPlatCode) {
        AdListener.DefaultImpls.onDislikeClicked(this, ecpm, adPlat, adPlatCode);
    }

    @Override
    public void onAdClosed() {
        AdListener.DefaultImpls.onAdClosed(this);
    }

    @Override
    public void clearBanner() {
        AdListener.DefaultImpls.clearBanner(this);
    }

    @Override
    public void onInterstitialAdLoaded(int ecpm, int adPlat, String adPlatCode, GMInterstitialAd ad) {
        AdListener.DefaultImpls.onInterstitialAdLoaded(this, ecpm, adPlat, adPlatCode, ad);
    }

    @Override
    public void onInterstitialShow(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, GMInterstitialAd ad) {
        AdListener.DefaultImpls.onInterstitialShow(this, ecpm, adPlat, adCode, adEvent, adPlatCode, ad);
    }

    @Override
    public void onNativeAdDislike(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, int position, Fragment fragment, Activity activity, FrameLayout home_attired_ad) {
        AdListener.DefaultImpls.onNativeAdDislike(this, ecpm, adPlat, adCode, adEvent, adPlatCode, position, fragment, activity, home_attired_ad);
    }

    @Override
    public void onAdLoadError(int type) {
        AdListener.DefaultImpls.onAdLoadError(this, type);
    }

    @Override
    public void onAdClick(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        AdListener.DefaultImpls.onAdClick(this, ecpm, adPlat, adCode, adEvent, adPlatCode);
    }

    @Override
    @SuppressLint("InvalidWakeLockTag")
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The width is given as 162 dp and converted to pixels for this device, so the ad keeps
        // its physical size across screen densities; the height 160 is passed unconverted.
        int width = ToastUtils.dpToPx(this, 162.0f);
        // Passing this as the last argument routes the load result back to onNativeAdLoaded below.
        App.Companion.getFeedAds().showNativeAd(this,
                100151, null, 10002, width, 160, this);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNativeAdLoaded(int ecpm, int adPlat, String adPlatCode,
                              View view, GMNativeAd ad) {
        // Both values are logged before they are stored, so a null view or ad shows up in the log.
        Log.i("NARSCCD", "LoadNVAdViewService load view : " + view );
        Log.i("NARSCCD", "LoadNVAdViewService load ad : " + ad);
        // Storing through AppConfig2 is the only way the loaded ad leaves this service; nothing
        // here displays it.
        AppConfig2.Companion.setAdView(view);
        AppConfig2.Companion.setNativeAd(ad);
    }
}
