/*
 * Hosts one interstitial ad and closes itself once that ad is over. On data setup it finishes at
 * once if the shared show count has reached the retry limit. Otherwise it marks an ad as shown,
 * gives the interstitial manager the slot's merge code, the screen width and a container frame,
 * and asks it to show the ad with this activity as the listener. The ad's close, a
 * HomeInsertAdExitEvent or reaching the limit each end in finish(). When the activity is
 * destroyed, onDestroy passes 0 and the activity to the manager's setInteractionListener.
 */
package com.tf.happycamera.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.tf.happycamera.App;
import com.tf.happycamera.R;
import com.tf.happycamera.base.NBaseMVPActivity;
import com.tf.happycamera.entity.event.CommonEvent;
import com.tf.happycamera.presenter.MainPresenter;
import com.tf.happycamera.utils.CommonInfo;

import app.ad.listener.AdListener;
import app.base.FragmentCallback;
import app.util.AppConfig2;
import app.util.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ADOverTimeDActivity extends NBaseMVPActivity implements FragmentCallback, AdListener {

    /**
     * Container frame handed to the interstitial manager; it is looked up in initData only after
     * the limit check passes.
     */
    public FrameLayout dialog_player_parent;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public ADOverTimeDActivity() {
        super();
    }

    @Override
    public void onInteractionClose(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        // The managers report the interstitial's close (or a failed show) under this name.
        onInterstitialFullAdClosed();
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
    public void onNativeAdLoaded(int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
        AdListener.DefaultImpls.onNativeAdLoaded(this, ecpm, adPlat, adPlatCode, view, ad);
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
    public int getLayoutId() {
        return R.layout.activity_ad_over_time;
    }

    @Override
    public void initView() {
        setPresenter(new MainPresenter());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Close right away once the allowed number of ad shows is reached
        if (AppConfig2.Companion.getAdShowCount() >= AppConfig2.Companion.getRetryLimit()) {
            // For example, a count of 3 against a limit of 3 finishes here, before any view lookup
            // or ad request, while a count of 2 goes on. finish() does not end this method, so the
            // return is what stops the ad request.
            finish();
            return;
        }
        dialog_player_parent = (FrameLayout) findViewById(R.id.dialog_player_parent);
        if(getIntent().getIntExtra("adType", 1) != 3) {
            // Marks in the shared AppConfig2 state that an ad is on screen; onResume sets the flag
            // again.
            AppConfig2.Companion.setAdShown(true);
        } else {
            AppConfig2.Companion.setAdShown(true);
        }
        // The manager is configured before the show call that follows: it gets the merge code of
        // the slot's ad code from the app config, the full screen width in pixels and the
        // container frame.
        App.Companion.getInterstitialAds().setInteractionAdView(CommonInfo.INSTANCE.getAppConfig().getSingleAdCode(AppConfig2.Companion.getInterstitialAdSlotId()).getCsjMergeCode(), ToastUtils.getScreenWidth(this), dialog_player_parent, 0);
        // With this activity as the listener, a close reported through onInteractionClose or
        // onInterstitialFullAdClosed ends the screen.
        App.Companion.getInterstitialAds().showInterstitialAd(this, 10020, AppConfig2.Companion.getInterstitialAdSlotId(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the flag again on every resume, so the shared state reads true whenever this screen
        // comes back to the foreground.
        if(getIntent().getIntExtra("adType", 1) != 3) {
            AppConfig2.Companion.setAdShown(true);
        } else {
            AppConfig2.Companion.setAdShown(true);
        }
    }

    /**
     * Lets other code close this screen by posting a HomeInsertAdExitEvent; EventBus only delivers
     * it while the activity is registered as a subscriber.
     */
    @Subscribe
    public final void homeInsertAdExitEvent(CommonEvent.HomeInsertAdExitEvent homeInsertAdExitEvent) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        App.Companion.getInterstitialAds().setInteractionListener(0, this);
    }

    @Override
    public void onInterstitialFullAdClosed() {
        finish();
    }
}
