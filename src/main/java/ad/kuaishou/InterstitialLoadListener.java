/*
 * Receives the result of one interstitial request and either hands the first returned ad on for
 * display or moves on to the next configured fallback id. The constructor keeps every argument of
 * loadInterstitialAd2 so a failed request can be repeated with the same container, size, activity
 * and listener but another id. Failures step the manager's interErrorCount, and a success stores
 * the ad in the manager, posts an InterstitialShowTask to the UI thread and attaches an
 * InterstitialInteractionListener.
 */
package ad.kuaishou;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;

import app.ad.listener.AdListener;
import app.util.AppConfig2;

import java.math.BigDecimal;
import java.util.List;

public class InterstitialLoadListener implements KsLoadManager.InterstitialAdListener {
    public final KsAdManager adManager;
    public final int adType;
    public final FrameLayout contView;
    public final int width;
    public final int height;
    public final Activity activity;
    public final AdListener listener;
    /**
     * Id of this request; InterstitialInteractionListener reports it with each forwarded event.
     */
    public final String adId;

    public InterstitialLoadListener(KsAdManager adManager, int adType, FrameLayout contView, int width, int height, Activity activity, AdListener listener, String adId) {
        this.adManager = adManager;
        this.adType = adType;
        this.contView = contView;
        this.width = width;
        this.height = height;
        this.activity = activity;
        this.listener = listener;
        this.adId = adId;
    }

    @Override
    public void onError(int code, String msg) {
        Log.i(adManager.tag, "Splash:loadInterstitialAd-onError-error:code:" + code + " ::msg::" + msg);
        Log.i(adManager.tag, "Splash:loadInterstitialAd-onError:adLoadErrorNum:" + adManager.interErrorCount + " KSADSSIZE:::" + AppConfig2.Companion.getKsAdIds().size());

        AppConfig2.Companion appConfig = AppConfig2.Companion;
        // interErrorCount indexes AppConfig2's ksAdIds list and starts at 1. With 3 ids and the
        // counter at 1, this error retries with ids[1] and leaves the counter at 2; the next
        // retries ids[2] (counter 3); the one after finds 3 not below 3, resets to 0, reports the
        // error, and the increment below leaves 1 for the next chain.
        if (adManager.interErrorCount < appConfig.getKsAdIds().size()) {
            double adId = appConfig.getKsAdIds().get(adManager.interErrorCount);
            // The ids are held as doubles; BigDecimal.longValue turns 1234.0 into "1234", which
            // Long.parseLong in loadInterstitialAd2 accepts, whereas plain string conversion would
            // give "1234.0" or exponent form for large values.
            BigDecimal decimal = new BigDecimal(adId);

            adManager.loadInterstitialAd2(adType,contView,width,height,decimal.longValue() + "" ,activity,listener);
        } else {
            adManager.interErrorCount = 0;
            // Error code is 3, or 8 when the manager's current interstitial type is 1.
            int errorCode = 3;
            if (adManager.interAdType == 1) {
                errorCode = 8;
            }
            if (KsAdManager.getInterstitialListener(adManager) != null) {
                KsAdManager.getInterstitialListener(adManager).onAdLoadError(errorCode);
            }
        }

        // Runs after both branches, so a reset to 0 ends up as 1.
        adManager.interErrorCount++;

    }

    @Override
    public void onRequestResult(int adNumber) {
        Log.i(adManager.tag, "Splash:loadInterstitialAd-onRequestResult:adNumber:" + adNumber);
    }

    @Override
    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> adList) {
        // Only the first ad of the list is used.
        if (adList != null && adList.size() > 0) {
            KsAdManager.setInterstitialAd(adManager, adList.get(0));
            Log.i(adManager.tag, "Splash:loadInterstitialAd-AdLoad-success:isShowInteractionAdFlag:" + KsAdManager.getInteractionFlag(adManager));

            // Whether the ad is shown now or kept is decided by InterstitialShowTask on the UI
            // thread.
            activity.runOnUiThread(new InterstitialShowTask(this));

            KsAdManager.getInterstitialAd(adManager).setAdInteractionListener(new InterstitialInteractionListener(this));

        } else {
            // A null or empty list is handled like onError, except the retry passes the manager's
            // interAdType instead of this listener's adType.
            Log.i(adManager.tag, "Splash:loadInterstitialAd-AdLoad-error:code:" );
            Log.i(adManager.tag, "Splash:loadInterstitialAd-onError:adLoadErrorNum:" + adManager.interErrorCount + " KSADSSIZE:::" + AppConfig2.Companion.getKsAdIds().size());

            AppConfig2.Companion appConfig = AppConfig2.Companion;
            if (adManager.interErrorCount < appConfig.getKsAdIds().size()) {
                double adId = appConfig.getKsAdIds().get(adManager.interErrorCount);
                BigDecimal decimal = new BigDecimal(adId);

                adManager.loadInterstitialAd2(adManager.interAdType, contView,width,height,decimal.longValue() + "",activity,listener);
            } else {
                adManager.interErrorCount = 0;
                int errorCode =3;
                if (adManager.interAdType == 1) {
                    errorCode = 8;
                }
                if (KsAdManager.getInterstitialListener(adManager) != null) {
                    KsAdManager.getInterstitialListener(adManager).onAdLoadError(errorCode);
                }
            }

            adManager.interErrorCount++;

        }

    }
}
