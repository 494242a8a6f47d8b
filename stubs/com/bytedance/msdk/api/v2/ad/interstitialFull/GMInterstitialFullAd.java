// Stand-in for the GroMore mediation SDK's GMInterstitialFullAd. loadAd answers
// onInterstitialFullAdLoad and onInterstitialFullCached on the main looper; showAd shows the
// placeholder "Ad" full screen: onInterstitialFullShow, a tap onInterstitialFullClick, closing
// onInterstitialFullClosed. It reports no eCPM.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import standin.ads.AdPlaceholder;

public class GMInterstitialFullAd {
    private GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotInterstitialFull adSlot, final GMInterstitialFullAdLoadCallback callback) {
        // Never fails here; a real load can answer onInterstitialFullLoadFail.
        AdPlaceholder.post(() -> {
            callback.onInterstitialFullAdLoad();
            callback.onInterstitialFullCached();
        });
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        AdPlaceholder.showFullScreen(activity, () -> {
            if (listener != null) {
                listener.onInterstitialFullShow();
            }
        }, () -> {
            if (listener != null) {
                listener.onInterstitialFullClick();
            }
        }, () -> {
            if (listener != null) {
                listener.onInterstitialFullClosed();
            }
        });
    }

    public GMAdEcpmInfo getShowEcpm() {
        return null;
    }

    public void destroy() {
    }
}
