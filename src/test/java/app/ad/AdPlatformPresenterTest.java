package app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.FrameLayout;

import com.tf.happycamera.entity.common.AdCode;
import com.tf.happycamera.utils.CommonInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.ad.listener.AdListener;
import app.ad.listener.SplashAdListener;
import app.ads.gdt.GdtAdManager;

/** The facade picks the platform of an ad code from the app config and hands the call to its manager. */
@RunWith(RobolectricTestRunner.class)
public class AdPlatformPresenterTest {

    @Before
    public void storeConfig() {
        // 100151 has csjMergeCode and ylhCode and still gives GROMORE; 10002 gives GDT over KS;
        // 10003 KS over Baidu. 10005's bdCode "0" counts as no platform.
        CommonInfo.INSTANCE.setAppConfig("{\"allAdInfoList\":["
                + "{\"selfCode\":100151,\"csjMergeCode\":\"gm-1\",\"ylhCode\":\"ylh-1\"},"
                + "{\"selfCode\":10002,\"ylhCode\":\"ylh-2\",\"ksCode\":\"3002\"},"
                + "{\"selfCode\":10003,\"ksCode\":\"3003\",\"bdCode\":\"bd-3\"},"
                + "{\"selfCode\":10004,\"bdCode\":\"bd-4\"},"
                + "{\"selfCode\":10005,\"bdCode\":\"0\"}]}");
    }

    @Test
    public void eachCodeGetsThePlatformItsConfigNames() {
        AdPlatformPresenter ads = new AdPlatformPresenter();
        assertEquals(AdPlatformPresenter.PLATFORM_GROMORE, ads.getPlatform(100151));
        assertEquals(AdPlatformPresenter.PLATFORM_GDT, ads.getPlatform(10002));
        assertEquals(AdPlatformPresenter.PLATFORM_KS, ads.getPlatform(10003));
        assertEquals(AdPlatformPresenter.PLATFORM_BAIDU, ads.getPlatform(10004));
        assertEquals(AdPlatformPresenter.PLATFORM_NONE, ads.getPlatform(10005));
        // A code missing from the list, like an empty AdCode, gives PLATFORM_NONE.
        assertEquals(AdPlatformPresenter.PLATFORM_NONE, ads.getPlatform(99999));
        assertEquals(AdPlatformPresenter.PLATFORM_NONE, AdPlatformPresenter.platformOf(new AdCode()));
        // A code without a platform gives way to the fallback code.
        assertEquals(10002, ads.pickCode(99999, 10002));
        assertEquals(100151, ads.pickCode(100151, 10002));
        assertEquals("ylh-2", ads.getUnitId(10002, AdPlatformPresenter.PLATFORM_GDT));
    }

    @Test
    public void aFeedAdOfAGdtCodeGoesToTheGdtManager() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdListener listener = new AdListener() {
        };
        // 99999 has no platform, so the feed ad falls back to 10002 and its ylh unit.
        new AdPlatformPresenter().showFeedAd(activity, 99999, new FrameLayout(activity), 10002, 300, 160, listener);
        assertEquals("ylh-2", GdtAdManager.instance.nativeId);
        assertSame(listener, GdtAdManager.nativeListener);
    }

    @Test
    public void aKuaishouSplashReportsItsEndOnceShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        final int[] dismissedBy = {0};
        new AdPlatformPresenter().loadSplashAd(activity, 10003, 10003, container, container, 3000, new SplashAdListener() {
            @Override
            public void onSplashDismiss(int ecpm, int adPlat, String adPlatCode) {
                dismissedBy[0] = adPlat;
            }
        });
        // Idles past the 3000 ms timeout so the splash is shown and its dismissal reported.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(1, container.getChildCount());
        assertEquals(AdPlatformPresenter.PLATFORM_KS, dismissedBy[0]);
    }
}
