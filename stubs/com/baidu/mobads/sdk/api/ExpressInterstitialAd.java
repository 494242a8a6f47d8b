// Stand-in for the Baidu mobads SDK's ExpressInterstitialAd. load() answers onADLoaded and
// onAdCacheSuccess on the main looper; show(activity) puts the placeholder "Ad" full screen:
// onADExposed, a tap onAdClick, closing onAdClose. No eCPM level ("").
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import standin.ads.AdPlaceholder;

public class ExpressInterstitialAd {
    private ExpressInterstitialListener listener;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
    }

    public void setAdDislikeListener(InterstitialAdDislikeListener listener) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setDialogFrame(boolean frame) {
    }

    /**
     * Never fails here; a real load can end in onAdFailed or onNoAd.
     */
    public void load() {
        AdPlaceholder.post(() -> {
            if (listener != null) {
                listener.onADLoaded();
                listener.onAdCacheSuccess();
            }
        });
    }

    public void show(Activity activity) {
        final ExpressInterstitialListener l = listener;
        if (l != null) {
            AdPlaceholder.showFullScreen(activity, l::onADExposed, l::onAdClick, l::onAdClose);
        }
    }

    public String getECPMLevel() {
        return "";
    }

    public interface InterstitialAdDislikeListener {
        void interstitialAdDislikeClick();
    }
}
