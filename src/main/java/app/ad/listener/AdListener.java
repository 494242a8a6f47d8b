package app.ad.listener;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

/**
 * What the ad managers (GroMore AdManager, GdtAdManager, KsAdManager, BaiduAdLoader) tell the screen
 * about its feed, native, draw, banner and interstitial ads. Every callback is optional: each does
 * nothing unless the screen overrides it. Java screens that spell out every callback hand the ones
 * they do not use to DefaultImpls (or its alias AdListenerDefaults).
 *
 * Each manager and screen named the same event its own way, so several callbacks below are one
 * event under different names (for example onAdClick and onAdClicked); see the grouping.
 *
 * Parameters: ecpm is the ad's price as a whole number (0 when unknown); adPlat the ad network
 * (5 Kuaishou, 12 GDT, 14 Baidu, else GroMore's network id, -1 when unknown); adCode the app's ad
 * slot; adEvent the kind of ad (10051 feed/native, 10061 interstitial); adPlatCode the network's
 * own slot id ("0" when unknown); view the rendered ad view to place; ad the GroMore ad object,
 * null for the other networks; position, fragment, activity and container say where a list ad
 * sits.
 */
public interface AdListener extends AdErrorListener {

    // Loads
    default void onAdLoaded(int ecpm, int adPlat, String adPlatCode) {
    }

    default void onAdLoaded(int ecpm, int adPlat, String adPlatCode, GMInterstitialAd ad) {
    }

    default void onNativeLoaded(int ecpm, int adPlat, String adPlatCode) {
    }

    default void onNativeLoaded(int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
    }

    default void onNativeAdLoaded(int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
    }

    default void onNativeAdLoaded(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, GMNativeAd ad) {
    }

    default void onNativeExpressAdLoaded(int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
    }

    default void onFeedAdLoaded(int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
    }

    default void onFeedAdReady(int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
    }

    default void onSecondFeedAdReady(int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
    }

    default void onDrawFeedAdLoad(int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
    }

    default void onDrawFeedAdLoaded(int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
    }

    default void onNativeAdPreload(int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
    }

    default void onNativeAdPreloaded(int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
    }

    default void onPreLoadAdLoaded(int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
    }

    default void onAdViewReady(int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
    }

    default void onNativeAdReady(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, GMNativeAd ad) {
    }

    default void onNativeAdReceived(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, GMNativeAd ad) {
    }

    default void onInterstitialLoaded(int ecpm, int adPlat, String adPlatCode, GMInterstitialAd ad) {
    }

    default void onInterstitialAdLoaded(int ecpm, int adPlat, String adPlatCode, GMInterstitialAd ad) {
    }

    default void onInterstitialAdLoaded(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, GMNativeAd ad) {
    }

    default void onAdLoadFailed() {
    }

    // Rendered views to place in the screen
    default void onNativeRender(int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
    }

    default void onNativeRendered(int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
    }

    default void onNativeAdRendered(int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
    }

    default void onDrawAdRendered(int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
    }

    default void showNativeAd(int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
    }

    default void addNativeAdView(int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
    }

    default void showBannerAd(int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
    }

    default void addBannerView(int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
    }

    default void showInterstitialAd(int ecpm, int adPlat, String adPlatCode, GMInterstitialAd ad) {
    }

    default void showHomeAd(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, int position, Fragment fragment, Activity activity, FrameLayout container) {
    }

    // Shown (exposure)
    default void onAdShow(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
    }

    default void onAdExposed(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
    }

    default void onNativeShow(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
    }

    default void onDrawAdShow(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
    }

    default void onNativeAdShow(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, GMNativeAd ad) {
    }

    default void onNativeVideoShow(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, GMNativeAd ad) {
    }

    default void onInterstitialShow(int ecpm, int adPlat, String adPlatCode, GMInterstitialAd ad) {
    }

    default void onInterstitialShow(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, GMInterstitialAd ad) {
    }

    default void onInterstitialExposed(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, GMInterstitialAd ad) {
    }

    default void onInterstitialFullShow(int ecpm, int adPlat, String adPlatCode, GMInterstitialFullAd ad) {
    }

    default void onBannerShown() {
    }

    default void onSplashShown() {
    }

    // Clicked
    default void onAdClick(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
    }

    default void onAdClicked(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
    }

    default void onNativeClick(int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
    }

    // Closed, dismissed or disliked
    default void onAdClosed() {
    }

    default void onAdClosed(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
    }

    default void onAdClose(int ecpm, int adPlat, String adPlatCode) {
    }

    default void onAdDismissed() {
    }

    default void onAdRemoved() {
    }

    default void onAdDislike(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
    }

    default void onDislikeClicked(int ecpm, int adPlat, String adPlatCode) {
    }

    default void onInteractionClose(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
    }

    default void onInteractionDismiss(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
    }

    default void onInterstitialClose(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
    }

    default void onInterstitialFullAdClosed() {
    }

    default void onDrawFeedAdClosed() {
    }

    default void onBannerRemoved() {
    }

    default void onNativeAdDislike(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, int position, Fragment fragment, Activity activity, FrameLayout container) {
    }

    default void onNativeDismiss(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, int position, Fragment fragment, Activity activity, FrameLayout container) {
    }

    default void onHomeAdClosed(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, int position, Fragment fragment, Activity activity, FrameLayout container) {
    }

    default void onHomeAdDismissed(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, int position, Fragment fragment, Activity activity, FrameLayout container) {
    }

    default void onItemAdClosed(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, int position, Fragment fragment, Activity activity, FrameLayout container) {
    }

    default void onAdItemClosed(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, int position, Fragment fragment, Activity activity, FrameLayout container) {
    }

    // Ad facts for the screen to keep or report (price, network, slot)
    default void onAdInfoReceived(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
    }

    default void setAdInfo(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
    }

    default void recordAdInfo(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
    }

    default void onAdCached(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
    }

    default void onAdLoadEvent(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
    }

    default void onAdShowEvent(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
    }

    default void onAdClickEvent(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
    }

    default void onBannerAdEvent(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
    }

    default void onBannerEvent(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
    }

    default void onSplashAdEvent(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
    }

    default void onSplashEvent(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
    }

    default void onRewardAdEvent(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
    }

    default void onRewardVideoEvent(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
    }

    default void onFullVideoAdEvent(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
    }

    default void onFullVideoEvent(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
    }

    default void onDrawFeedAdEvent(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
    }

    default void onNativeAdEvent(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, GMNativeAd ad) {
    }

    default void onInterstitialAdEvent(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, GMInterstitialAd ad) {
    }

    default void onHomeAdEvent(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, int position, Fragment fragment, Activity activity, FrameLayout container) {
    }

    default void onHomeFeedAdEvent(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, int position, Fragment fragment, Activity activity, FrameLayout container) {
    }

    // State
    default void onAdInit() {
    }

    default void onAdTypeChanged(int type) {
    }

    default void onAdTypeEvent(int type) {
    }

    default void clearBanner() {
    }

    default void clearBannerAd() {
    }

    default void clearAdView() {
    }

    /**
     * The default bodies, for Java screens that declare a callback and leave it as the default
     * (the form Kotlin gives an interface's defaults).
     */
    class DefaultImpls {

        // Loads
        public static void onAdLoaded(AdListener self, int ecpm, int adPlat, String adPlatCode) {
        }

        public static void onAdLoaded(AdListener self, int ecpm, int adPlat, String adPlatCode, GMInterstitialAd ad) {
        }

        public static void onNativeLoaded(AdListener self, int ecpm, int adPlat, String adPlatCode) {
        }

        public static void onNativeLoaded(AdListener self, int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
        }

        public static void onNativeAdLoaded(AdListener self, int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
        }

        public static void onNativeAdLoaded(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, GMNativeAd ad) {
        }

        public static void onNativeExpressAdLoaded(AdListener self, int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
        }

        public static void onFeedAdLoaded(AdListener self, int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
        }

        public static void onFeedAdReady(AdListener self, int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
        }

        public static void onSecondFeedAdReady(AdListener self, int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
        }

        public static void onDrawFeedAdLoad(AdListener self, int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
        }

        public static void onDrawFeedAdLoaded(AdListener self, int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
        }

        public static void onNativeAdPreload(AdListener self, int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
        }

        public static void onNativeAdPreloaded(AdListener self, int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
        }

        public static void onPreLoadAdLoaded(AdListener self, int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
        }

        public static void onAdViewReady(AdListener self, int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
        }

        public static void onNativeAdReady(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, GMNativeAd ad) {
        }

        public static void onNativeAdReceived(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, GMNativeAd ad) {
        }

        public static void onInterstitialLoaded(AdListener self, int ecpm, int adPlat, String adPlatCode, GMInterstitialAd ad) {
        }

        public static void onInterstitialAdLoaded(AdListener self, int ecpm, int adPlat, String adPlatCode, GMInterstitialAd ad) {
        }

        public static void onInterstitialAdLoaded(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, GMNativeAd ad) {
        }

        public static void onAdLoadFailed(AdListener self) {
        }

        // Rendered views to place in the screen
        public static void onNativeRender(AdListener self, int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
        }

        public static void onNativeRendered(AdListener self, int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
        }

        public static void onNativeAdRendered(AdListener self, int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
        }

        public static void onDrawAdRendered(AdListener self, int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
        }

        public static void showNativeAd(AdListener self, int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
        }

        public static void addNativeAdView(AdListener self, int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
        }

        public static void showBannerAd(AdListener self, int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
        }

        public static void addBannerView(AdListener self, int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
        }

        public static void showInterstitialAd(AdListener self, int ecpm, int adPlat, String adPlatCode, GMInterstitialAd ad) {
        }

        public static void showHomeAd(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, int position, Fragment fragment, Activity activity, FrameLayout container) {
        }

        // Shown (exposure)
        public static void onAdShow(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        }

        public static void onAdExposed(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        }

        public static void onNativeShow(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        }

        public static void onDrawAdShow(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        }

        public static void onNativeAdShow(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, GMNativeAd ad) {
        }

        public static void onNativeVideoShow(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, GMNativeAd ad) {
        }

        public static void onInterstitialShow(AdListener self, int ecpm, int adPlat, String adPlatCode, GMInterstitialAd ad) {
        }

        public static void onInterstitialShow(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, GMInterstitialAd ad) {
        }

        public static void onInterstitialExposed(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, GMInterstitialAd ad) {
        }

        public static void onInterstitialFullShow(AdListener self, int ecpm, int adPlat, String adPlatCode, GMInterstitialFullAd ad) {
        }

        public static void onBannerShown(AdListener self) {
        }

        public static void onSplashShown(AdListener self) {
        }

        // Clicked
        public static void onAdClick(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        }

        public static void onAdClicked(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        }

        public static void onNativeClick(AdListener self, int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
        }

        // Closed, dismissed or disliked
        public static void onAdClosed(AdListener self) {
        }

        public static void onAdClosed(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        }

        public static void onAdClose(AdListener self, int ecpm, int adPlat, String adPlatCode) {
        }

        public static void onAdDismissed(AdListener self) {
        }

        public static void onAdRemoved(AdListener self) {
        }

        public static void onAdDislike(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        }

        public static void onDislikeClicked(AdListener self, int ecpm, int adPlat, String adPlatCode) {
        }

        public static void onInteractionClose(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        }

        public static void onInteractionDismiss(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        }

        public static void onInterstitialClose(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        }

        public static void onInterstitialFullAdClosed(AdListener self) {
        }

        public static void onDrawFeedAdClosed(AdListener self) {
        }

        public static void onBannerRemoved(AdListener self) {
        }

        public static void onNativeAdDislike(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, int position, Fragment fragment, Activity activity, FrameLayout container) {
        }

        public static void onNativeDismiss(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, int position, Fragment fragment, Activity activity, FrameLayout container) {
        }

        public static void onHomeAdClosed(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, int position, Fragment fragment, Activity activity, FrameLayout container) {
        }

        public static void onHomeAdDismissed(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, int position, Fragment fragment, Activity activity, FrameLayout container) {
        }

        public static void onItemAdClosed(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, int position, Fragment fragment, Activity activity, FrameLayout container) {
        }

        public static void onAdItemClosed(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, int position, Fragment fragment, Activity activity, FrameLayout container) {
        }

        // Ad facts for the screen to keep or report (price, network, slot)
        public static void onAdInfoReceived(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        }

        public static void setAdInfo(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        }

        public static void recordAdInfo(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        }

        public static void onAdCached(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        }

        public static void onAdLoadEvent(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        }

        public static void onAdShowEvent(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        }

        public static void onAdClickEvent(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        }

        public static void onBannerAdEvent(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        }

        public static void onBannerEvent(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        }

        public static void onSplashAdEvent(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        }

        public static void onSplashEvent(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        }

        public static void onRewardAdEvent(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        }

        public static void onRewardVideoEvent(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        }

        public static void onFullVideoAdEvent(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        }

        public static void onFullVideoEvent(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        }

        public static void onDrawFeedAdEvent(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        }

        public static void onNativeAdEvent(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, GMNativeAd ad) {
        }

        public static void onInterstitialAdEvent(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, GMInterstitialAd ad) {
        }

        public static void onHomeAdEvent(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, int position, Fragment fragment, Activity activity, FrameLayout container) {
        }

        public static void onHomeFeedAdEvent(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, int position, Fragment fragment, Activity activity, FrameLayout container) {
        }

        // State
        public static void onAdInit(AdListener self) {
        }

        public static void onAdTypeChanged(AdListener self, int type) {
        }

        public static void onAdTypeEvent(AdListener self, int type) {
        }

        public static void clearBanner(AdListener self) {
        }

        public static void clearBannerAd(AdListener self) {
        }

        public static void clearAdView(AdListener self) {
        }

        // Inherited from AdErrorListener
        public static void onAdLoadError(AdListener self, int type) {
        }

        public static void onAdFailed(AdListener self, int type) {
        }
    }

    /**
     * The same default bodies under the name some screens use.
     */
    final class AdListenerDefaults extends DefaultImpls {
    }
}
