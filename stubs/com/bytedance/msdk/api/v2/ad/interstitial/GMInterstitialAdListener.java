// Stand-in for the GroMore mediation SDK's GMInterstitialAdListener.
package com.bytedance.msdk.api.v2.ad.interstitial;

import com.bytedance.msdk.api.AdError;

public interface GMInterstitialAdListener {
    void onInterstitialShow();

    void onInterstitialAdClick();

    void onInterstitialShowFail(AdError adError);

    void onAdOpened();

    void onAdLeftApplication();

    void onInterstitialClosed();
}
