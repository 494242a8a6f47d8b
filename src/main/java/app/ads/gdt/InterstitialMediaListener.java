/*
 * Do-nothing implementation of the SDK's interstitial media listener. GdtAdManager attaches one
 * shared instance to video interstitials, and each of its nine callbacks ignores its arguments.
 */
package app.ads.gdt;

import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

public final class InterstitialMediaListener implements UnifiedInterstitialMediaListener {
    @Override public void onVideoInit() {}

    @Override public void onVideoLoading() {}

    @Override public void onVideoReady(long l) {}

    @Override public void onVideoStart() {}

    @Override public void onVideoPause() {}

    @Override public void onVideoComplete() {}

    @Override public void onVideoError(AdError adError) {}

    @Override public void onVideoPageOpen() {}

    @Override public void onVideoPageClose() {}
}
