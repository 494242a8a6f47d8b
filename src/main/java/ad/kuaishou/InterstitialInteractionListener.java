/*
 * Forwards the ad SDK's interstitial interaction events to the listener held by the manager. Show,
 * click and close each report the current interstitial's eCPM, the fixed values 5 and 10061, the
 * interstitial slot id from AppConfig2 and the ad id that started the load; the other events are
 * only logged. Everything is read through the InterstitialLoadListener this is built with, so the
 * manager's interstitialAd must already be set, which onInterstitialAdLoad does before attaching
 * this listener.
 */
package ad.kuaishou;

import android.util.Log;

import com.kwad.sdk.api.KsInterstitialAd;

import app.util.AppConfig2;

public class InterstitialInteractionListener implements KsInterstitialAd.AdInteractionListener {

    /**
     * Source of the manager, the request's adId and the log tag; one listener is created per
     * successful load.
     */
    public final InterstitialLoadListener loadListener;

    public InterstitialInteractionListener(InterstitialLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdShow() {
        Log.i(loadListener.adManager.tag, "Splash:loadInterstitialAd-onAdShow:");
        AppConfig2.Companion appConfig = AppConfig2.Companion;
        int adCode = appConfig.getInterstitialAdSlotId();
        if (loadListener.adManager.interAdType == 1) {
            adCode = appConfig.getInterstitialAdSlotId();
        }
        // Only the outer listener is null-checked; the ad read here is the manager's current
        // interstitialAd, stored by onInterstitialAdLoad before this listener was attached.
        if (KsAdManager.getInterstitialListener(loadListener.adManager) != null) {
            KsAdManager.getInterstitialListener(loadListener.adManager).onInterstitialShow(KsAdManager.getInterstitialAd(loadListener.adManager).getECPM(), 5, adCode, 10061, loadListener.adId, null);
        }

    }

    @Override
    public void onAdClicked() {
        AppConfig2.Companion appConfig = AppConfig2.Companion;
        int adCode = appConfig.getInterstitialAdSlotId();
        if (loadListener.adManager.interAdType == 1) {
            adCode = appConfig.getInterstitialAdSlotId();
        }
        Log.i(loadListener.adManager.tag, "Splash:loadInterstitialAd-onAdClicked:");
        if (KsAdManager.getInterstitialListener(loadListener.adManager) != null) {
            KsAdManager.getInterstitialListener(loadListener.adManager).onAdClick(KsAdManager.getInterstitialAd(loadListener.adManager).getECPM(), 5, adCode, 10061, loadListener.adId);
        }


    }

    @Override
    public void onAdClosed() {
        Log.i(loadListener.adManager.tag, "Splash:loadInterstitialAd-onAdClosed:");
        AppConfig2.Companion appConfig = AppConfig2.Companion;
        int adCode = appConfig.getInterstitialAdSlotId();
        if (loadListener.adManager.interAdType == 1) {
            adCode = appConfig.getInterstitialAdSlotId();
        }
        if (KsAdManager.getInterstitialListener(loadListener.adManager) != null) {
            KsAdManager.getInterstitialListener(loadListener.adManager).onInteractionClose(KsAdManager.getInterstitialAd(loadListener.adManager).getECPM(), 5, adCode, 10061, loadListener.adId);
        }

    }

    /**
     * Only logged; the close report is sent from onAdClosed.
     */
    @Override
    public void onPageDismiss() {
        Log.i(loadListener.adManager.tag, "Splash:loadInterstitialAd-onPageDismiss:");
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        // The playback and skip events from here down are logged and not forwarded.
        Log.i(loadListener.adManager.tag, "Splash:loadInterstitialAd-VideoPlayError-error:code:" + code + " ::extra::" + extra);

    }

    @Override
    public void onVideoPlayEnd() {
        Log.i(loadListener.adManager.tag, "Splash:loadInterstitialAd-onVideoPlayEnd:");
    }

    @Override
    public void onVideoPlayStart() {
        Log.i(loadListener.adManager.tag, "Splash:loadInterstitialAd-onVideoPlayStart:");
    }

    @Override
    public void onSkippedAd() {
        Log.i(loadListener.adManager.tag, "Splash:loadInterstitialAd-onSkippedAd:");
    }
}
