package app.ad.listener;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;

/**
 * What the ad managers tell the launch screen about its splash ad. Every callback is optional and
 * does nothing unless the screen overrides it. The managers and SplashActivity named the same
 * events differently, so each group below is one event. ecpm, adPlat and adPlatCode are as in
 * AdListener.
 */
public interface SplashAdListener extends AdErrorListener {

    // Loaded (GroMore's ad object; null when none came)
    default void onSplashAdLoad(GMSplashAd ad) {
    }

    // Shown
    default void onSplashShow(int ecpm, int adPlat, String adPlatCode) {
    }

    default void onSplashPresent(int ecpm, int adPlat, String adPlatCode) {
    }

    default void onSplashAdShow(int ecpm, int adPlat, String adPlatCode) {
    }

    // Clicked (clickType as GdtAdManager reports it)
    default void onSplashClick(int ecpm, int adPlat, String adPlatCode) {
    }

    default void onSplashClick(int ecpm, int adPlat, String adPlatCode, int clickType) {
    }

    default void onSplashClicked(int ecpm, int adPlat, String adPlatCode) {
    }

    default void onSplashAdClick(int type) {
    }

    // Closed at its end
    default void onSplashDismiss(int ecpm, int adPlat, String adPlatCode) {
    }

    default void onSplashDismissed(int ecpm, int adPlat, String adPlatCode) {
    }

    default void onSplashAdDismiss() {
    }

    // Back from the page the ad opened
    default void onSplashLpClosed(int ecpm, int adPlat, String adPlatCode) {
    }

    // Skipped by the user, or timed out while loading
    default void onSplashSkip(int ecpm, int adPlat, String adPlatCode) {
    }

    default void onSplashAdSkip() {
    }

    default void onSplashAdTimeOver() {
    }

    default void onSplashAdTimeOver(int ecpm, int adPlat, String adPlatCode) {
    }

    // A skip that asks the screen to confirm first (KsAdManager, first session)
    default void onSplashSkipConfirm() {
    }

    // Failed to show (error: the network's message, when it gives one)
    default void onSplashError(int ecpm, int adPlat, String adPlatCode, String error) {
    }
}
