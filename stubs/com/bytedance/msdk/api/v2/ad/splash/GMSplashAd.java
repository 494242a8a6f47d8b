// Stand-in for the GroMore mediation SDK's GMSplashAd. loadAd answers onSplashAdLoadSuccess on the
// main looper, or onAdLoadTimeout at the slot's time-out when the network takes longer to answer
// (setAnswerMillisForTest); showAd puts the placeholder "Ad" block and the SDK's "跳过" (skip) in the
// container, answers onAdShow, a tap onAdClicked, the skip onAdSkip, and onAdDismiss once the
// splash's 3 s are up. It reports no eCPM.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import standin.ads.AdPlaceholder;

public class GMSplashAd {
    private static final long SHOW_MILLIS = 3000L;
    /** How long the ad network takes to answer a load; 0 unless a test sets it. */
    private static long answerMillis;
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
    }

    public static void setAnswerMillisForTest(long millis) {
        answerMillis = millis;
    }

    public void loadAd(GMAdSlotSplash adSlot, final GMSplashAdLoadCallback callback) {
        if (answerMillis > adSlot.getTimeOut()) {
            handler.postDelayed(callback::onAdLoadTimeout, adSlot.getTimeOut());
        } else {
            handler.postDelayed(callback::onSplashAdLoadSuccess, answerMillis);
        }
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
        TextView skip = new TextView(activity);
        skip.setText("跳过");
        skip.setOnClickListener(v -> {
            handler.removeCallbacksAndMessages(null);
            if (listener != null) {
                listener.onAdSkip();
            }
        });
        container.addView(skip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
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
