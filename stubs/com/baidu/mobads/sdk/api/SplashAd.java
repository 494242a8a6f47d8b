// Stand-in for the Baidu mobads SDK's SplashAd. loadAndShow puts the placeholder "Ad" block in the
// container and answers, on the main looper, onADLoaded and onAdPresent; a tap answers onAdClick;
// onAdDismissed once the splash's 3 s are up. No eCPM level ("").
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import standin.ads.AdPlaceholder;

public class SplashAd {
    private static final long SHOW_MILLIS = 3000L;
    private final Context context;
    private final SplashInteractionListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public String getECPMLevel() {
        return "";
    }

    public void loadAndShow(ViewGroup container) {
        container.addView(AdPlaceholder.view(context, listener::onAdClick),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(() -> {
            listener.onADLoaded();
            listener.onAdPresent();
        });
        // Dismissal comes only after the fixed 3 s, as there is no skip button to end the splash
        // early.
        handler.postDelayed(listener::onAdDismissed, SHOW_MILLIS);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
