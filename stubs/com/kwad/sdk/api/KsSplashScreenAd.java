// Stand-in for the Kuaishou ad SDK's KsSplashScreenAd: its view is the placeholder "Ad" block; the
// first attach answers onAdShowStart, a tap onAdClicked, and onAdShowEnd comes once the splash's
// 3 s are up. eCPM 0.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import standin.ads.AdPlaceholder;

public class KsSplashScreenAd {
    private static final long SHOW_MILLIS = 3000L;

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        View view = AdPlaceholder.view(context, listener::onAdClicked);
        AdPlaceholder.onFirstAttach(view, () -> {
            listener.onAdShowStart();
            new Handler(Looper.getMainLooper()).postDelayed(listener::onAdShowEnd, SHOW_MILLIS);
        });
        return view;
    }

    public int getECPM() {
        return 0;
    }

    public boolean isAdEnable() {
        return true;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
