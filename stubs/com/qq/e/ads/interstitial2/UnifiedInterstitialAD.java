// Stand-in for the Tencent GDT ad SDK's UnifiedInterstitialAD. loadAD/loadFullScreenAD answer
// onADReceive and onRenderSuccess on the main looper; each show puts the placeholder "Ad" full
// screen: onADOpened and onADExposure, a tap onADClicked, closing onADClosed. An image ad
// (pattern 1), eCPM 0.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;

import com.qq.e.ads.cfg.VideoOption;

import standin.ads.AdPlaceholder;

public class UnifiedInterstitialAD {
    private UnifiedInterstitialADListener listener;
    private boolean loaded;
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
    }

    public void loadAD() {
        AdPlaceholder.post(() -> {
            if (listener != null) {
                loaded = true;
                listener.onADReceive();
                listener.onRenderSuccess();
            }
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public int getAdPatternType() {
        return 1;
    }

    /**
     * Once shown, false for good here, even after a new loadAD; the SDK's turns true again for a
     * fresh ad.
     */
    public boolean isValid() {
        return loaded && dialog == null;
    }

    public void show(Activity activity) {
        final UnifiedInterstitialADListener l = listener;
        if (l == null) {
            return;
        }
        dialog = AdPlaceholder.showFullScreen(activity, () -> {
            l.onADOpened();
            l.onADExposure();
        }, l::onADClicked, l::onADClosed);
    }

    public void showAsPopupWindow(Activity activity) {
        show(activity);
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
    }

    public int getECPM() {
        return 0;
    }

    public void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void destroy() {
        listener = null;
    }
}
