/*
 * Receives the result of one splash request made by loadSplashAd. A loaded ad is copied into the
 * manager together with the container and activity given at request time and shown by
 * showSplashAd, at once or, when AppConfig2 reports a pending splash, 2.5 seconds later through
 * SplashShowTask. A load error is not retried and reaches the splash listener as a dismiss.
 */
package ad.kuaishou;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

import app.util.AppConfig2;

public class SplashLoadListener implements KsLoadManager.SplashScreenAdListener {
    public final KsAdManager adManager;
    public final FrameLayout contView;
    public final Activity activity;

    public SplashLoadListener(KsAdManager adManager, FrameLayout contView, Activity activity) {
        this.adManager = adManager;
        this.contView = contView;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        KsAdManager kAdManager = adManager;
        Log.i(kAdManager.tag, "Splash:loadSplashAd-onError-error:code:" + code + " ::msg::" + msg);

        Log.i(kAdManager.tag, "Splash:loadSplashAd-onError:adLoadErrorNum:" + adManager.splashErrorCount + " KSADSSIZE:::" + AppConfig2.Companion.getKsAdIds().size());


        if (KsAdManager.getSplashListener(adManager) != null) {

            // A load error is reported as a dismiss so the caller can move on. The eCPM is read
            // from the manager's current splashAd, 0 when none is held (a failed first load).
            KsSplashScreenAd current = KsAdManager.getSplashAd(adManager);
            KsAdManager.getSplashListener(adManager).onSplashDismiss(current == null ? 0 : current.getECPM(), 5, adManager.splashAdId);

        }
    }

    @Override
    public void onRequestResult(int adNumber) {
        Log.i(adManager.tag, "Splash:loadSplashAd-onRequestResult");

    }

    @Override
    public void onSplashScreenAdLoad(@NonNull KsSplashScreenAd splashScreenAd) {
        Log.i(adManager.tag, "Splash:loadSplashAd-AdLoad:isAdEnable==:" + splashScreenAd.isAdEnable());
        // The pending check is made once, here; SplashShowTask does not repeat it before showing.
        if (!AppConfig2.Companion.isSplashPending()) {
            KsAdManager.setSplashContainer(adManager,contView);
            adManager.activity = activity;
            KsAdManager.setSplashAd(adManager,splashScreenAd);
            adManager.showSplashAd();
        } else {
            // View.postDelayed runs the task on the UI thread after 2500 ms.
            contView.postDelayed(new SplashShowTask(this, splashScreenAd), 2500);
        }
    }

}
