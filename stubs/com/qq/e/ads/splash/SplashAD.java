// Stand-in for the Tencent GDT ad SDK's SplashAD. fetchAndShowIn puts the placeholder "Ad" block in
// the container and answers, on the main looper, onADLoaded, onADPresent and onADExposure; a tap
// answers onADClicked; onADDismissed once the splash's 3 s are up. eCPM 0.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import standin.ads.AdPlaceholder;

public class SplashAD {
    private static final long SHOW_MILLIS = 3000L;
    private final Activity activity;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        handler.removeCallbacksAndMessages(null);
        container.addView(AdPlaceholder.view(activity, listener::onADClicked),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(() -> {
            // The expiry is always now plus 30 minutes here, not the ad's own.
            listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
            listener.onADPresent();
            listener.onADExposure();
        });
        handler.postDelayed(listener::onADDismissed, SHOW_MILLIS);
    }

    public int getECPM() {
        return 0;
    }
}
