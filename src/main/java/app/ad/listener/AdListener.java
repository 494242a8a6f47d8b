package app.ad.listener;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

/**
 * What the ad managers (GroMore AdManager, GdtAdManager, KsAdManager, BaiduAdLoader) tell the screen
 * about its feed, native, draw, banner and interstitial ads. Every callback is optional: each does
 * nothing unless the screen overrides it. Java screens that spell out every callback hand the ones
 * they do not use to DefaultImpls.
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
    default void onNativeAdLoaded(int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
    }

    /**
     * Interstitials come with no view; the screen receives only the GroMore interstitial object,
     * or null.
     */
    default void onInterstitialAdLoaded(int ecpm, int adPlat, String adPlatCode, GMInterstitialAd ad) {
    }

    // Rendered views to place in the screen
    default void onNativeRender(int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
    }

    // Shown (exposure)
    default void onNativeShow(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
    }

    /**
     * Carries the same ad object that onInterstitialAdLoaded delivered for that load.
     */
    default void onInterstitialShow(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, GMInterstitialAd ad) {
    }

    // Clicked
    default void onAdClick(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
    }

    // Closed, dismissed or disliked
    default void onAdClosed() {
    }

    /**
     * Has no position or container. onNativeAdDislike is the form that says which list slot held
     * the ad.
     */
    default void onDislikeClicked(int ecpm, int adPlat, String adPlatCode) {
    }

    /**
     * Close and dismiss are separate callbacks. A screen that must react to either has to override
     * both.
     */
    default void onInteractionClose(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
    }

    default void onInteractionDismiss(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
    }

    /**
     * Has no arguments, so it does not say which network's ad closed.
     */
    default void onInterstitialFullAdClosed() {
    }

    default void onNativeAdDislike(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, int position, Fragment fragment, Activity activity, FrameLayout container) {
    }

    // Ad facts for the screen to keep or report (price, network, slot)
    default void onNativeAdEvent(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, GMNativeAd ad) {
    }

    // State
    default void clearBanner() {
    }

    /**
     * The default bodies, for Java screens that declare a callback and leave it as the default
     * (the form Kotlin gives an interface's defaults).
     */
    class DefaultImpls {
        // Loads
        public static void onNativeAdLoaded(AdListener self, int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
        }

        /**
         * self is the calling listener and is never used. Each body is empty, exactly like the
         * interface default it stands for.
         */
        public static void onInterstitialAdLoaded(AdListener self, int ecpm, int adPlat, String adPlatCode, GMInterstitialAd ad) {
        }

        // Rendered views to place in the screen
        public static void onNativeRender(AdListener self, int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
        }

        // Shown (exposure)
        public static void onNativeShow(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        }

        public static void onInterstitialShow(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, GMInterstitialAd ad) {
        }

        // Clicked
        public static void onAdClick(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        }

        // Closed, dismissed or disliked
        public static void onAdClosed(AdListener self) {
        }

        public static void onDislikeClicked(AdListener self, int ecpm, int adPlat, String adPlatCode) {
        }

        public static void onInteractionClose(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        }

        public static void onInteractionDismiss(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        }

        public static void onInterstitialFullAdClosed(AdListener self) {
        }

        /**
         * Keep every signature here identical to its interface default plus the leading self, so a
         * Java screen can forward its arguments unchanged.
         */
        public static void onNativeAdDislike(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, int position, Fragment fragment, Activity activity, FrameLayout container) {
        }

        // Ad facts for the screen to keep or report (price, network, slot)
        public static void onNativeAdEvent(AdListener self, int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, GMNativeAd ad) {
        }

        // State
        public static void clearBanner(AdListener self) {
        }

        // Inherited from AdErrorListener
        public static void onAdLoadError(AdListener self, int type) {
        }
    }
}
