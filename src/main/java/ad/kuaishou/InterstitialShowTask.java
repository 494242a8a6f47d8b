/*
 * Runs on the UI thread after an interstitial has loaded and decides whether to show it now or
 * keep it. With the manager's interaction flag at 1 the ad stays stored in the manager and a
 * RetryTask is scheduled 4 seconds out; otherwise showInterstitialAd2 shows it at once.
 */
package ad.kuaishou;

import app.util.AppConfig2;

import java.util.Timer;

public class InterstitialShowTask implements Runnable {
    public final InterstitialLoadListener loadListener;

    public InterstitialShowTask(InterstitialLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void run() {
        AppConfig2.Companion.setSplashTimeout(-1);
        if (KsAdManager.getInteractionFlag(loadListener.adManager) == 1) {


            // A cancelled java.util.Timer takes no new tasks and a TimerTask can be scheduled only
            // once, so both are replaced after any pending retry is dropped.
            if (loadListener.adManager.retryTask != null) {
                loadListener.adManager.retryTask.cancel();
            }
            if (loadListener.adManager.timer != null) {
                loadListener.adManager.timer.cancel();
            }

            loadListener.adManager.retryTask = null;
            loadListener.adManager.timer = null;
            loadListener.adManager.timer = new Timer();
            loadListener.adManager.retryTask = loadListener.adManager.new RetryTask();

            if (loadListener.adManager.timer != null && loadListener.adManager.retryTask != null) {

                loadListener.adManager.timer.schedule(loadListener.adManager.retryTask, 4000);
            }


            AppConfig2.Companion.setNativeAdStatus(5);

        } else {

            // Shows the ad stored by onInterstitialAdLoad.
            loadListener.adManager.showInterstitialAd2(loadListener.activity);
        }
    }
}
