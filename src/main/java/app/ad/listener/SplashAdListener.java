package app.ad.listener;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;

/**
 * What the ad managers tell the launch screen about its splash ad. Every callback is optional and
 * does nothing unless the screen overrides it. ecpm, adPlat and adPlatCode are as in
 * AdListener.
 */
public interface SplashAdListener extends AdErrorListener {

    // Loaded (GroMore's ad object; null when none came)
    default void onSplashAdLoad(GMSplashAd ad) {
    }

    // The managers report a splash that came to no ad as load error 2: that is the null load.
    @Override
    default void onAdLoadError(int type) {
        // Other types do nothing here. A screen that overrides onAdLoadError loses this null
        // onSplashAdLoad unless it also calls SplashAdListener.super.onAdLoadError(type).
        if (type == 2) onSplashAdLoad(null);
    }

    // Shown
    default void onSplashShow(int ecpm, int adPlat, String adPlatCode) {
    }

    // Clicked
    default void onSplashClicked(int ecpm, int adPlat, String adPlatCode) {
    }

    // Closed at its end
    default void onSplashDismiss(int ecpm, int adPlat, String adPlatCode) {
    }

    // Skipped by the user, or timed out while loading
    default void onSplashSkip(int ecpm, int adPlat, String adPlatCode) {
    }

    /**
     * Takes the same ecpm, adPlat and adPlatCode as the other splash callbacks.
     */
    default void onSplashAdTimeOver(int ecpm, int adPlat, String adPlatCode) {
    }

    // A skip that asks the screen to confirm first (KsAdManager, first session)
    default void onSplashSkipConfirm() {
    }
}
