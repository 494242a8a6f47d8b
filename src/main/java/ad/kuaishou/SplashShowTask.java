/*
 * Delayed splash display posted by SplashLoadListener: stores the container, activity and loaded
 * ad in the manager, then calls showSplashAd, which reads all three, so the assignments must come
 * first.
 */
package ad.kuaishou;

import com.kwad.sdk.api.KsSplashScreenAd;

public class SplashShowTask implements Runnable {

    public final SplashLoadListener loadListener;
    public final KsSplashScreenAd splashScreenAd;

    public SplashShowTask(SplashLoadListener loadListener, KsSplashScreenAd splashScreenAd) {
        this.loadListener = loadListener;
        this.splashScreenAd = splashScreenAd;
    }

    @Override
    public void run() {
        KsAdManager.setSplashContainer(loadListener.adManager,loadListener.contView);

        loadListener.adManager.activity = loadListener.activity;
        KsAdManager.setSplashAd(loadListener.adManager,splashScreenAd);
        loadListener.adManager.showSplashAd();
    }
}
