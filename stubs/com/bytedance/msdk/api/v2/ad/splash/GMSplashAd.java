// Stand-in for the GroMore mediation SDK's GMSplashAd. loadAd answers onSplashAdLoadSuccess on the
// main looper; showAd puts the placeholder "Ad" block in the container, answers onAdShow, a tap
// onAdClicked, and onAdDismiss once the splash's 3 s are up. It reports no eCPM.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import standin.ads.AdPlaceholder;

public class GMSplashAd {
    private static final long SHOW_MILLIS = 3000L;
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
    }

    public void loadAd(GMAdSlotSplash adSlot, final GMSplashAdLoadCallback callback) {
        handler.post(callback::onSplashAdLoadSuccess);
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void showAd(ViewGroup container) {
        handler.removeCallbacksAndMessages(null);
        container.addView(AdPlaceholder.view(activity, () -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        }), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        handler.postDelayed(() -> {
            if (listener != null) {
                listener.onAdDismiss();
            }
        }, SHOW_MILLIS);
    }

    public GMAdEcpmInfo getShowEcpm() {
        return null;
    }

    public int getAdNetworkPlatformId() {
        return 0;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
